/*
 * Starts the picture source chosen in the camera dialog. The capture button opens the camera app
 * and has it write to a fresh output URI. The album button opens a picker for any image type.
 * Android hands request code 901 or 902 back to the dialog with the matching result.
 */
package koc.closet.phone;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import koc.closet.utils.FileStorage;

class CameraSourceClickListener implements View.OnClickListener {

    final Dialog_Camera a;
	CameraSourceClickListener(Dialog_Camera camera) {
		a = camera;
	}

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_capture:
                a.intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The URI is kept on the dialog so the file location is still known once the
                // camera returns.
                a.imageUri = FileStorage.getOutputMediaUri();
                a.intent.putExtra(MediaStore.EXTRA_OUTPUT, a.imageUri);
                a.startActivityForResult(a.intent, 901);
                break;

            case R.id.phone_album:
                a.intent = new Intent(Intent.ACTION_GET_CONTENT);
                a.intent.setType("image/*");
                a.startActivityForResult(a.intent, 902);
                break;
        }
	}
}
