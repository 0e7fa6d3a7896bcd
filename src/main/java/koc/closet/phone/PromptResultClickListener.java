/*
 * Closes the prompt with a result: the left button reports cancel, the right reports OK, and both
 * return an empty intent.
 */
package koc.closet.phone;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class PromptResultClickListener implements View.OnClickListener {

    final Dialog_Prompt a;
	PromptResultClickListener(Dialog_Prompt prompt) {
		a = prompt;
	}

	@Override
	public void onClick(View v) {
	    a.intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_left:
                a.setResult(Activity.RESULT_CANCELED, a.intent);
                break;
            case R.id.btn_right:
                a.setResult(Activity.RESULT_OK, a.intent);
                break;
        }
        // Any other view id sets no result and still finishes, so the caller gets Android's
        // default canceled result.
        a.finish();
	}
}
