/*
 * Lets the user choose a photo source, then chains activities by request code. Request 901
 * (capture, using the stored imageUri) and 902 (album, using the returned data) both hand the
 * image to Activity_ImageProcess, which reports back under 903 with a "PicPath". For camera type
 * 910 the picture is uploaded in the background. For any other type the path, class id and camera
 * type go back to the caller or on to Activity_ClothesAdd. The extras read in onCreate decide
 * which of these endings runs.
 */
package koc.closet.phone;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import koc.closet.utils.BaseActivity;
import koc.common.asynctask.AsyncTaskUtils;

public class Dialog_Camera extends BaseActivity {

	boolean returnResult;
	private View choiceView;
	private int cameraType,
			classId;
	String errorMessage;
	Uri imageUri;	
	boolean saved;
	String picPath;


	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent intent) {
		// Cancelled or failed results are ignored, and the dialog stays open.
		if (resultCode == RESULT_OK) {
			Uri imgUri;
			switch (requestCode) {
			case 901:
				imgUri = this.imageUri;
				break;
			case 902:
				// An album result with no intent returns here, before imgUri is used.
				if (intent != null) {
					imgUri = intent.getData();
				} else {
					return;
				}
				break;

			case 903:
				this.picPath = intent.getStringExtra("PicPath");
				// Every branch of this inner switch returns, so control never reaches the outer
				// default or the image-processing step below.
				switch (this.cameraType) {
				case 910:
					this.choiceView.setVisibility(View.GONE);
					// The choice panel is hidden and a loading message shown; the upload task and
					// both callbacks are then handed to AsyncTaskUtils together.
					this.showLoadingMessage("图片保存中...", false, false);
					AsyncTaskUtils.execute(new CameraNoopCallback(
							this), new	CameraUploadTask(this), new CameraUploadCallback(
							this));
					return;					
					
				default:
					this.intent = new Intent();
					this.intent.putExtra("Class_ID", this.classId);
					this.intent.putExtra("CameraType", this.cameraType);
					this.intent.putExtra("PicPath", this.picPath);
					// When the "Result" extra is true, a waiting caller receives the data through
					// setResult. Otherwise the clothes-add screen is started directly as a new
					// task.
					if (this.returnResult) {
						this.setResult(RESULT_OK, this.intent);
						this.finish();
					} else {
						this.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						this.intent.setClass(this, Activity_ClothesAdd.class);
						this.startActivity(this.intent);
						this.finish();
						this.overridePendingTransition(R.anim.grow_from_middle,
								R.anim.shrink_from_big);
					}					

					return;
				}
			default:
				return;
			}
			// 选好的图片交给图片处理界面
			this.intent = new Intent();
			this.intent.setClass(this.context, Activity_ImageProcess.class);
			this.intent.setData(imgUri);
			this.startActivityForResult(this.intent, 903);
			this.overridePendingTransition(R.anim.grow_from_middle,
					R.anim.shrink_from_big);
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_camera_select);
		this.initBase();
		// Defaults apply when extras are missing: no result return, camera type 909 and class id
		// -1.
		this.returnResult = this.getIntent().getBooleanExtra("Result", false);
		this.cameraType = this.getIntent().getIntExtra("CameraType",
				909);
		this.classId = this.getIntent().getIntExtra("Class_ID", -1);

		
		// The album and capture buttons share one listener.
		final CameraSourceClickListener cameraSourceClickListener = new CameraSourceClickListener(
				this);

		this.choiceView = this.findViewById(R.id.photo_choice);
		this.choiceView.setOnClickListener(new CameraHintClickListener(
				this));
		this.findViewById(R.id.phone_album).setOnClickListener(
				cameraSourceClickListener);
		this.findViewById(R.id.phone_capture).setOnClickListener(
				cameraSourceClickListener);
	}


	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		this.finish();
		return true;
	}



}
