package koc.closet.phone;

import android.view.View;

import koc.common.utils.ImageUtils;

class RotateClickListener implements View.OnClickListener {
	
	final Activity_ImageProcess activity;
	
	RotateClickListener(Activity_ImageProcess process) {
		activity = process;
	}

	@Override
	public void onClick(View v) {
		// Rotation builds on the last result, starting from the source bitmap.
		if (activity.resultBitmap == null) {
			activity.resultBitmap = activity.sourceBitmap;
		}

		float z = 0;
		switch (v.getId()) {
		case R.id.buttonRight:
			z = 90;
			break;

		case R.id.buttonLeft:
			z = -90;
			break;
		}
		// rotation holds the total angle and resets to 0 at a full turn, so 270+90 becomes 0. Other
		// ids rotate by 0.
		activity.rotation += z;

		if (activity.rotation >= 360 || activity.rotation <= -360) {
			activity.rotation = 0;
		}
		
		activity.resultBitmap = ImageUtils
				.rotateBitmap(activity.resultBitmap, z);
		activity.imageView.setImageBitmap(activity.resultBitmap);
	}

}
