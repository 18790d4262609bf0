/*
 * Loads a user's head image as a circle. For the user's own head, if no click listener is set yet,
 * a click opens the gallery. The host activity must pass its onActivityResult here; that shows the
 * chosen image and stores its URI in the saved user rows.
 */
package com.solnelin.mlds.common.myview.imageview;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.bean.UserBean;
import com.solnelin.mlds.common.base.controller.ImageController;

import org.litepal.crud.DataSupport;

/**
 * 圆形头像. 本人的头像在没有其他点击事件时, 点击从相册选图(请求码 8001)更换,
 * 结果经 onActivityResult 交回: 显示新图并存为本地用户的头像, imageUrl 为新图地址, updatePhotoResult 为 "1"
 */
public class PersonHeadView extends ImageView {

	private static final int REQUEST_PICK = 8001;
	private String imageUrl;
	/** "1" 表示头像已更换 */
	private String updatePhotoResult = "0";

	public PersonHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void showHead(String url, boolean isSelf) {
		imageUrl = url;
		ImageController.loadingCircleUrl(this, url, R.drawable.default_user);
		// hasOnClickListeners keeps any listener set earlier, for example by setPersonOnClick
		// before showHead, and stops later showHead calls from adding a second one. The context
		// must be an Activity so a result can come back.
		if (isSelf && !hasOnClickListeners() && getContext() instanceof Activity) {
			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_PICK);
					intent.setType("image/*");
					((Activity) getContext()).startActivityForResult(intent, REQUEST_PICK);
				}
			});
		}
	}

	public void setPersonOnClick(OnClickListener listener) {
		setOnClickListener(listener);
	}

	/** 更换头像直接打开相册, 不用依附界面的弹框 */
	public void setParentView(View parentView) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
			// showHead runs first so that imageUrl holds the new URI when it is saved.
			showHead(data.getData().toString(), true);
			updatePhotoResult = "1";
			ContentValues values = new ContentValues();
			values.put("head_photo", imageUrl);
			// No condition is given, so every stored UserBean row gets the new head_photo.
			DataSupport.updateAll(UserBean.class, values);
		}
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getUpdatePhotoResult() {
		return updatePhotoResult;
	}

	public void setUpdatePhotoResult(String updatePhotoResult) {
		this.updatePhotoResult = updatePhotoResult;
	}
}
