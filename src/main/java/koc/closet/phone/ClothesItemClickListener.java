/*
 * Handles a tap on a grid item. While any item is selected, a tap toggles that item's selection.
 * Otherwise, in pick mode the item's id and picture path are returned as the result and also
 * stored on the shared app state, and the screen closes. Outside pick mode the tap opens the info
 * screen at that position.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ClothesItemClickListener implements AdapterView.OnItemClickListener {

	final Activity_ClothesList activity;

	ClothesItemClickListener(Activity_ClothesList activityClothesList) {
		activity = activityClothesList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (activity.selectedPositions.size() >= 1) {
			activity.toggleSelection(v, position);
		} else {
			activity.intent = new Intent();

			if (activity.app.pickMode) { // pickMode
				activity.intent.putExtra("GUID", activity.adapter.getClothes(position).title);
				activity.intent.putExtra("PicPath", activity.adapter.getClothes(position).createTime);
				activity.app.pickedGuid = activity.adapter.getClothes(position).title;
				activity.app.pickedPicPath = activity.adapter.getClothes(position).createTime;
				// The result is set before finish so that the caller receives it.
				activity.setResult(Activity_ClothesList.RESULT_OK, activity.intent);
				activity.finish();
			} else {
				activity.intent.putExtra("PositionID", position);
				activity.intent.setClass(activity.context, Activity_ClothesInfo.class);
				activity.startActivity(activity.intent);
				activity.overridePendingTransition(R.anim.center_scale_up,
						R.anim.keep_static);
			}
		}
	}
}
