package koc.closet.phone;

import android.content.Intent;
import android.view.View;

/**
 * A tap on a slot opens the clothes list of the slot's class in pick mode. The pick comes back
 * to Activity_MatchAdd.onActivityResult (request 907), which fills selectedSlot.
 */
class MatchAddClassClickListener implements View.OnClickListener {
	
	final Activity_MatchAdd activity;
	
	MatchAddClassClickListener(Activity_MatchAdd matchAdd) {
		activity = matchAdd;
	}

	@Override
	public void onClick(View v) {
		int classId;
		// View suffixes _1~_7 hold slots 0, 1, 3, 2, 6, 5, 4.
		switch (v.getId()) {
		case R.id.matchadd_add_layout_1:
		case R.id.matchadd_picked_img_1:
			activity.selectedSlot = 0;
			classId = 2; // 裙子
			break;
		case R.id.matchadd_add_layout_2:
		case R.id.matchadd_picked_img_2:
			activity.selectedSlot = 1;
			classId = 1; // 上衣
			break;
		case R.id.matchadd_add_layout_3:
		case R.id.matchadd_picked_img_3:
			activity.selectedSlot = 3;
			classId = 3; // 裤子
			break;
		case R.id.matchadd_add_layout_4:
		case R.id.matchadd_picked_img_4:
			activity.selectedSlot = 2;
			classId = 202; // 半身裙
			break;
		case R.id.matchadd_add_layout_5:
		case R.id.matchadd_picked_img_5:
			activity.selectedSlot = 6;
			classId = 6; // 配饰
			break;
		case R.id.matchadd_add_layout_6:
		case R.id.matchadd_picked_img_6:
			activity.selectedSlot = 5;
			classId = 5; // 包包
			break;
		case R.id.matchadd_add_layout_7:
		case R.id.matchadd_picked_img_7:
			activity.selectedSlot = 4;
			classId = 4; // 鞋子
			break;
		default:
			return;
		}
		
		activity.app.pickMode = true;
		activity.intent = new Intent();
		activity.intent.putExtra("Class_ID", classId);
		activity.intent.setClass(activity.context, Activity_ClothesList.class);
		activity.startActivityForResult(activity.intent, 907);
	}
}
