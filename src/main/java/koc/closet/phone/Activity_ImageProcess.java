/*
 * Shows an image taken from the intent's data URI and wires the save and left/right rotate buttons
 * to listeners built with this activity. rotation, savePath and resultBitmap are package-private
 * state those listeners can use. When no bitmap can be decoded, the activity shows a toast and
 * finishes.
 */
package koc.closet.phone;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import koc.closet.utils.BaseActivity;
import koc.common.utils.CommonUtils;
import koc.common.utils.ImageUtils;

public class Activity_ImageProcess extends BaseActivity{

	ImageView imageView;
	
	float rotation = 0;
	
	String savePath = "";
	
	Bitmap sourceBitmap, resultBitmap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_ip);
		
		initBase();
		
		if(getIntent().getData() != null){
			// The image is decoded within app.screenWidth. Missing data or a failed decode leaves
			// sourceBitmap null, which leads to the toast and finish below.
			sourceBitmap = ImageUtils.decodeBitmapFromUri(context, getIntent().getData(), app.screenWidth, -1, true);
		}
		if(sourceBitmap == null){
			CommonUtils.showToast(context, "读取图片出错，请重试...");
			finish();
		}else{
			imageView = (ImageView)findViewById(R.id.imageView);
			imageView.setImageBitmap(sourceBitmap);
			header.editIcon.setOnClickListener(new SaveImageClickListener(this));
			findViewById(R.id.buttonSave).setOnClickListener(new SaveImageClickListener(this));
			findViewById(R.id.buttonLeft).setOnClickListener(new RotateClickListener(this));
			findViewById(R.id.buttonRight).setOnClickListener(new RotateClickListener(this));
		}
	}
	
	@Override
	public void onDestroy(){
		// The view's bitmap is cleared first so the view is not left drawing a bitmap that is
		// recycled below.
		if(imageView != null){
			imageView.setImageBitmap(null);
		}
		if(resultBitmap != null){
			if(!resultBitmap.isRecycled()){
				resultBitmap.recycle();
				resultBitmap = null;
			}
		}
		if(sourceBitmap != null){
			if(!sourceBitmap.isRecycled()){
				sourceBitmap.recycle();
				sourceBitmap = null;
			}
		}
		// System.gc only asks the runtime to collect the released bitmaps; it does not force it.
		System.gc();
		super.onDestroy();
	}

}
