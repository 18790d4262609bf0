/*
 * Shows one image full screen on a black background, fitted and centred, from the "imageUrl"
 * extra, with the "drawable" extra as fallback. Any tap closes the activity.
 */
package com.solnelin.mlds.common.myview.imageview.scaleview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solnelin.mlds.common.base.controller.ImageController;

/**
 * 全屏预览图片 imageUrl (加载不到时显示 drawable), 点击关闭
 */
public class PreviewPictureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView imageView = new ImageView(this);
		imageView.setBackgroundColor(Color.BLACK);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		setContentView(imageView);
		// Without a "drawable" extra, the fallback id passed is 0.
		ImageController.loadingCoverUrl(imageView, getIntent().getStringExtra("imageUrl"), getIntent().getIntExtra("drawable", 0));
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
