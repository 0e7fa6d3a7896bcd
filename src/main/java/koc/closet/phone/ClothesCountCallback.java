/*
 * Fills the wardrobe screen's seven category tiles from per-class clothes counts read in the
 * background. onCallback receives the list that ClothesLoadCallable returns and passes it to
 * bindClothes. bindClothes maps each item's class id to one tile's icon and count view. Empty
 * classes keep a padded placeholder icon with a grey count. Non-empty classes use the main
 * background color and, when a cover picture is stored, show that picture cropped to fill the
 * tile. The counts of non-empty classes are summed into the total text.
 */
package koc.closet.phone;

import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import koc.closet.model.ClothesInfo;
import koc.closet.model.ClothesItem;
import koc.closet.utils.ClosetDao;
import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;

class ClothesCountCallback implements Callback {
	final WardrobeFragment owner;

	ClothesCountCallback(WardrobeFragment owner) {
		this.owner = owner;
	}

	@SuppressWarnings("unchecked")
	public void bindClothes(List clothesList) {
		int totalCount = 0;
		int category = 0;
		int defaultImage = 0;
		// Placeholder padding is 20 dp on three sides and 50 dp at the bottom, converted to pixels
		// for the screen density.
		int padding = CommonUtils.dip2px(owner.context, 20.0F);
		ImageView classImgView = null;
		TextView countView = null;
		int paddingBottom = CommonUtils.dip2px(owner.context, 50.0F);

		for (Iterator it = clothesList.iterator(); it.hasNext();) {
			ClothesItem clothesItem = (ClothesItem) it.next();
			// Class ids 2 and 3 map to icon/count 3 and 2, matching the ids sent by
			// WardrobeCategoryClickListener.
			category = clothesItem.classId;
			switch (category) {
			case 1:
				defaultImage = 2130837723;
				classImgView = owner.categoryIcon1;
				countView = owner.categoryCount1;
				break;
			case 2:
				defaultImage = 2130837725;
				classImgView = owner.categoryIcon3;
				countView = owner.categoryCount3;
				break;
			case 3:
				defaultImage = 2130837726;
				classImgView = owner.categoryIcon2;
				countView = owner.categoryCount2;
				break;
			case 4:
				defaultImage = 2130837724;
				classImgView = owner.categoryIcon4;
				countView = owner.categoryCount4;
				break;
			case 5:
				defaultImage = 2130837722;
				classImgView = owner.categoryIcon5;
				countView = owner.categoryCount5;
				break;
			case 6:
				defaultImage = 2130837721;
				classImgView = owner.categoryIcon6;
				countView = owner.categoryCount6;
				break;
			case 7:
				defaultImage = 2130837727;
				classImgView = owner.categoryIcon7;
				countView = owner.categoryCount7;
				break;
			// Class ids outside 1 to 7 clear classImgView, so the item is skipped and adds nothing
			// to the total.
			default:
				classImgView = null;
				break;
			}

			if (classImgView != null) {
				countView.setText(String.valueOf(clothesItem.clothesNum));
				classImgView.setImageResource(defaultImage);
				// The placeholder look is applied first to every matched class; a cover picture
				// found below replaces it.
				classImgView.setPadding(padding, padding, padding,
						paddingBottom);
				classImgView.setScaleType(ScaleType.CENTER_INSIDE);
				classImgView.setVisibility(View.VISIBLE);
				// Counts of zero or less stay grey and are never added to totalCount.
				if (clothesItem.clothesNum <= 0) {
					countView.setTextColor(0xffadadad);
				} else {
					countView.setTextColor(owner.getResources().getColor(
							R.color.main_background_color));

					ClothesInfo cloth = null;
					// The cover is looked up only when the item marks one as set and has a guid; a
					// null lookup keeps the placeholder.
					if (clothesItem.coverPicSet && clothesItem.coverPicGuid != null) {
						// 取得封面图片
						cloth = ClosetDao.getClothesPicByGuid(owner.context,
								clothesItem.coverPicGuid);
					}
					if (cloth != null) {

						// Padding is removed and the scale switched to crop so the photo fills the
						// tile instead of sitting inside the placeholder margins.
						classImgView.setPadding(0, 0, 0, 0);
						classImgView.setScaleType(ScaleType.CENTER_CROP);
						// The requested size is 40% by 50% of the screen width, e.g. 288 by 360 px
						// on a 720 px wide screen.
						owner.loadImage(false, cloth.picPath, classImgView,
								4, null,
								false, (int) (owner.state.screenWidth * 0.4),
								(int) (owner.state.screenWidth * 0.5), true, -1);

					}

					totalCount += clothesItem.clothesNum;
				}
			}
		}
		
		owner.totalCountView.setText("衣橱衣物总数：" + String.valueOf(totalCount));
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCallback(Object result) {
		// The unchecked cast expects the List produced by ClothesLoadCallable.
		bindClothes((List)result);
	}

}
