/*
 * Renders the closet's category tiles from the list produced by the background load. Each
 * ClothesItem with a class id from 1 to 7 selects one image-and-count pair on the activity. That
 * tile gets its default icon, padding and count. Tiles that hold clothes also get a cover photo
 * when one is set and found. The counts of non-empty categories are summed into the activity's
 * total label at the end.
 */
package koc.closet.phone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import koc.closet.model.ClothesInfo;
import koc.closet.model.ClothesItem;
import koc.closet.utils.ClosetDao;
import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;

class ClosetDataCallback implements Callback {

	final Activity_Closet activity;
	ClosetDataCallback(Activity_Closet a){
		activity = a;
	}
	@Override
	public void onCallback(Object result) {
		// The result is cast to a List of ClothesItem without a type check.
		showCategoryCounts((List<ClothesItem>)result);
	}
	public void showCategoryCounts(List<ClothesItem> list) {

	    ImageView temp = null;
	    TextView countText = null;
	    int defaultImage = 0;
	    // Padding in pixels for icon tiles: 20dp on the left, top and right, and 50dp at the
	    // bottom.
	    int vP = CommonUtils.dip2px(activity.context, 20);
	    int padBot = CommonUtils.dip2px(activity.context, 50);
	    int totalCount = 0;
	    ClothesInfo ci = null;

	    // Categories absent from the list leave their tile untouched. Any class id outside 1 to 7
	    // is skipped by the continue below.
	    for (ClothesItem ct : list) {
            switch (ct.classId) {
                case 1:
                    temp = activity.topLeftImage;
                    countText = activity.topLeftText;
                    defaultImage = 2130837723;
                    break;
                case 2:
                    temp = activity.midLeftImage;
                    countText = activity.midLeftText;
                    defaultImage = 2130837725;
                    break;
                case 3:
                    temp = activity.topRightImage;
                    countText = activity.topRightText;
                    defaultImage = 2130837726;
                    break;
                case 4:
                    temp = activity.midRightImage;
                    countText = activity.midRightText;
                    defaultImage = 2130837724;
                    break;
                case 5:
                    temp = activity.lowLeftImage;
                    countText = activity.lowLeftText;
                    defaultImage = 2130837722;
                    break;
                case 6:
                	temp = activity.lowRightImage;
                	countText = activity.lowRightText;
                	defaultImage = 2130837721;
                	break;
                case 7:
                	temp = activity.extraImage;
                	countText = activity.extraText;
                	defaultImage = 2130837727;
                	break;
                default:
                    continue;
            }
	        countText.setText(String.valueOf(ct.clothesNum));
	        temp.setImageResource(defaultImage);
	        // The icon look is applied first on every pass, so a tile that showed a cover photo
	        // earlier loses its zero padding and crop.
	        temp.setPadding(vP, vP, vP, padBot);
	        temp.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	        temp.setVisibility(View.VISIBLE);

	        // Zero or negative counts get a fixed text colour and are left out of the total.
	        if (ct.clothesNum <= 0) {
	            countText.setTextColor(-5395027);
	        } else {
	            countText.setTextColor(activity.getResources().getColor(2131099649));
	            // A cover is looked up only when coverPicSet is true and a guid exists. Otherwise
	            // ci is reset to null, so the previous iteration's cover is not reused for this
	            // tile.
	            if (ct.coverPicSet && ct.coverPicGuid != null) {
	                ci = ClosetDao.getClothesPicByGuid(activity.context, ct.coverPicGuid);
	            } else {
	                ci = null;
	            }
	            if (ci != null) {
	                // A found cover fills the tile edge to edge, cropped, and is requested at 40%
	                // by 50% of the screen width.
	                temp.setPadding(0, 0, 0, 0);
	                temp.setScaleType(ImageView.ScaleType.CENTER_CROP);
	                activity.loadImageFull(false, ci.picPath, temp, 4, null, false, (int)(activity.app.screenWidth*0.4), (int)(activity.app.screenWidth*0.5), true, -1);
	            }
	            // For example, categories with counts 3, 0 and 5 give a total of 8.
	            totalCount += ct.clothesNum;
	        }
        }

		activity.countText.setText("衣物总数："+String.valueOf(totalCount));
	}

}
