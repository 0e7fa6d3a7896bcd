/*
 * Fills the clothes grid from the shared clothesList with square cells, each showing a picture, a
 * month/day date and a selection mark. Cells are recycled through ClothesGridViewHolder. When
 * openOnBind is set, creating the cell for the item whose title matches clothesGuid opens that
 * item's info screen once and clears the flag. ClothesScrollListener sets the scrolling flag,
 * which is passed on to the image loader.
 */
package koc.closet.phone;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import koc.closet.model.Product;
import koc.common.utils.CommonUtils;
import koc.common.utils.DateUtils;

class ClothesListGridAdapter extends BaseAdapter {
	
	final Activity_ClothesList activity;
	private final String dateFormat = "MM/dd";
	private Context context;
	private int itemWidth;
	private int itemHeight;
	private boolean scrolling = false;

	public ClothesListGridAdapter(Activity_ClothesList list, Context c) {
		activity=list;
		context = c;
		// Three columns after 24dp is taken off: a screen width of 1080 with 24dp as 72px gives
		// (1080-72)/3 = 336, and the same value is used for the height.
		itemWidth = (activity.app.screenWidth - CommonUtils
				.dip2px(activity.context, 24)) / 3;
		itemHeight = itemWidth;
	}

	public Product getClothes(int location) {
		return (Product) activity.app.clothesList.get(location);
	}

	public void setScrolling(boolean scrolling) {
		this.scrolling = scrolling;
	}

	public int getCount() {
		return (activity.app.clothesList.size());
	}

	public Object getItem(int i) {
		return getClothes(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup paramViewGroup) {
		Product clothes = (Product) activity.app.clothesList.get(i);

		ClothesGridViewHolder holder;
		if (view == null) {
			// add as a holder
			holder = new ClothesGridViewHolder();

			// create new view
			view = LayoutInflater.from(context).inflate(
					R.layout.elements_grid_clothes_item, null);
			holder.selectIcon = (ImageView) view
					.findViewById(R.id.ci_grid_select);
			holder.pictureView = (ImageView) view.findViewById(R.id.ci_pic);
			holder.pictureView.setLayoutParams(new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
			holder.dateText = (TextView) view.findViewById(R.id.ci_date);

			view.setTag(holder);
			// This check runs only when a new cell is inflated, not for recycled ones, so the
			// match is found only if that item's cell is freshly created.
			if (activity.app.openOnBind) {
				// The title match ignores case.
				if (activity.clothesGuid != null && clothes.title.equalsIgnoreCase(activity.clothesGuid)) {
					Log.d("sign", "select item");
					activity.app.openOnBind = false;
					activity.intent = new Intent();
					activity.intent.putExtra("PositionID", i);
					activity.intent.setClass(activity.context, Activity_ClothesInfo.class);
					activity.startActivity(activity.intent);
				}
			}
		} else {
			// view already defined, retrieve view holder
			holder = (ClothesGridViewHolder) view.getTag();
		}

		// show checked effect on selected items
		if (activity.selectedPositions.contains(i)) {
			view.setBackgroundResource(R.drawable.gray_cube_selected);
			holder.selectIcon.setVisibility(View.VISIBLE);
		} else {
			view.setBackgroundResource(R.drawable.gray_cube);
			holder.selectIcon.setVisibility(View.GONE);
		}

		// updateTime is parsed in the default date format and shown as month/day, for example
		// 03/15.
		holder.dateText.setText(DateUtils.formatDateWithPattern(
				DateUtils.parseDefaultDate(clothes.updateTime), dateFormat));

		// fill picture
		activity.loadImageFull(true, clothes.createTime, holder.pictureView, 4, null,
				scrolling, (int) (itemWidth * 0.6), (int) (itemHeight * 0.6), true, -1);

		return view;

	}
}
