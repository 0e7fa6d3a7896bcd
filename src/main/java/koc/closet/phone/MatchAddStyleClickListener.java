package koc.closet.phone;

import android.graphics.Color;
import android.view.View;

/**
 * Style tabs of Activity_MatchAdd: 1 coat and trousers, 2 coat and short skirt, 3 skirt.
 */
class MatchAddStyleClickListener implements View.OnClickListener {
	
	final Activity_MatchAdd activity;
	
	MatchAddStyleClickListener(Activity_MatchAdd matchAdd) {
		activity = matchAdd;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Matchadd_HeadBar_MatchModel_imgbtn_1_1:
			activity.layoutMode = 1;
			break;
		case R.id.Matchadd_HeadBar_MatchModel_imgbtn_2_1:
			activity.layoutMode = 2;
			break;
		case R.id.Matchadd_HeadBar_MatchModel_imgbtn_3_1:
			activity.layoutMode = 3;
			break;
		default:
			return;
		}
		
		// The chosen tab gets the #ff5a54 background, the others white.
		activity.oneLayoutTab.setBackgroundColor(Color.parseColor(activity.layoutMode == 1 ? "#ff5a54" : "#ffffff"));
		activity.twoLayoutTab.setBackgroundColor(Color.parseColor(activity.layoutMode == 2 ? "#ff5a54" : "#ffffff"));
		activity.threeLayoutTab.setBackgroundColor(Color.parseColor(activity.layoutMode == 3 ? "#ff5a54" : "#ffffff"));
		
		activity.bindApplication();
	}
}
