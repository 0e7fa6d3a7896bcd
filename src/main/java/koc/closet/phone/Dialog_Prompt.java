/*
 * Shows a confirm/cancel prompt whose text, optional title and button labels come from intent
 * extras. Both buttons share one PromptResultClickListener. Leaving by the back key, or by a touch
 * that reaches the activity, instead sets result code 912 with an empty intent.
 */
package koc.closet.phone;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import koc.closet.utils.BaseActivity;

public class Dialog_Prompt extends BaseActivity {

	TextView enterButton, cancelButton;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_prompt);
		this.initBase();
		this.findViewById(R.id.prompt_mode).setOnClickListener(
				new PromptHintClickListener(this));
		this.enterButton = (TextView) this.findViewById(R.id.btn_right);
		this.cancelButton = (TextView) this.findViewById(R.id.btn_left);
		final PromptResultClickListener promptResultClickListener = new PromptResultClickListener(
				this);
		this.enterButton.setOnClickListener(promptResultClickListener);
		this.cancelButton.setOnClickListener(promptResultClickListener);
		final TextView text = (TextView) this.findViewById(R.id.text);
		text.setText(this.getIntent().getStringExtra("Text"));

		final String title = this.getIntent().getStringExtra("Title");
		// A missing or empty title leaves the layout's own title in place.
		if (title != null && title.length() > 0) {
			final TextView titleView = (TextView) this.findViewById(R.id.title);
			titleView.setText(title);
		}

		final String enterText = this.getIntent().getStringExtra("EnterText");
		final String cancelText = this.getIntent().getStringExtra("CancelText");
		// Missing labels fall back to "确定" and "取消"; an empty string is kept as given.
		this.enterButton.setText(enterText == null ? "确定" : enterText);
		this.cancelButton.setText(cancelText == null ? "取消" : cancelText);
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back is consumed here so the default handling does not also run; other keys go to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.intent = new Intent();

			this.setResult(912, this.intent);

			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// Gives the same result as the back key, so callers see one code for every dismissal that
		// bypasses the buttons.
		this.intent = new Intent();
		this.setResult(912, this.intent);
		this.finish();
		return true;
	}

}
