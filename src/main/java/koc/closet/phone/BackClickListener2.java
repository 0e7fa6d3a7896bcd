package koc.closet.phone;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
	final Activity_StarSpecial activity;

	BackClickListener2(Activity_StarSpecial activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		this.activity.finish();
	}
}
