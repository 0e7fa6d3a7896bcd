/*
 * Callback for the camera dialog whose onCallEarliest hook is empty, so invoking it takes no
 * action.
 */
package koc.closet.phone;

import koc.common.asynctask.CallEarliest;

class CameraNoopCallback implements CallEarliest {

    final Dialog_Camera a;
	CameraNoopCallback(Dialog_Camera camera) {
		a = camera;
	}

	@Override
	public void onCallEarliest() {
	}
}
