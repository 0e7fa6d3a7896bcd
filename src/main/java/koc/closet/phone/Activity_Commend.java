/*
 * Screen for writing a message: a text input with a cancel button and a post button that has its
 * own click listener. handler6, progressDialog2 and dismissRunnable are package-visible fields
 * that code outside this class can reach.
 */
package koc.closet.phone;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import koc.closet.utils.BaseActivity;

/**
 * 留言界面
 * 
 */
public class Activity_Commend extends BaseActivity {

	EditText commentInput;
	Handler handler6 = new Handler();
	ProgressDialog progressDialog2;
	Runnable dismissRunnable = new SubmitFinishRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.post_reply);
		initBase();

		commentInput = (EditText) findViewById(R.id.content);

		((TextView) findViewById(R.id.post_reply_cancel))
				.setOnClickListener(new BackClickListener(this));
		((TextView) findViewById(R.id.post_reply_post))
				.setOnClickListener(new CommendSubmitClickListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
