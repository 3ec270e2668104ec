/*
 * Shows the share image full screen. The image file path comes from ActivityRouter and is loaded
 * into a BitmapDrawable, which is set as the ImageView background. A tap on the image goes to
 * FullImgCloseListener.
 */
package com.IxreVia;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.IxreVia.share.ActivityRouter;

/**
 * 大图页面。
 * 
 */
public class ActivityFullImg extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_img);
		ActivityRouter shareHelper= ActivityRouter.getInstance(this);
		String	imgPath=shareHelper.getImagePath();
		BitmapDrawable drawable = new BitmapDrawable(imgPath);
		ImageView imgFull = (ImageView) findViewById(R.id.imgFull);
		imgFull.setBackgroundDrawable(drawable);
		imgFull.setOnClickListener(new FullImgCloseListener(this));
	}

}
