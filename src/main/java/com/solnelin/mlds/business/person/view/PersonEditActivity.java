/*
 * Shows a user's profile, passed in as a UserInfo extra, and lets the signed-in user edit their
 * own brief and head photo. initEvent compares the profile's id with the last stored UserBean: for
 * another user the edit link is hidden and tapping the head opens HeadViewActivity. Leaving
 * through pressBack hands a changed photo back to the caller, the brief screen's result reloads
 * the description from the stored user, and photo request codes are passed to the head view.
 */
package com.solnelin.mlds.business.person.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelin.mlds.business.community.controller.UploadBitmap;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.main.ZXYApplication;
import com.solnelin.mlds.business.person.bean.UserInfo;
import com.solnelin.mlds.common.base.activity.SimpleActivity;
import com.solnelin.mlds.common.base.bean.UserBean;
import com.solnelin.mlds.common.myview.imageview.PersonHeadView;
import com.solnelin.mlds.common.utils.ActivityUtils;
import com.solnelin.mlds.common.utils.CPResourceUtil;
import com.solnelin.mlds.common.utils.ImageViewUtils;
import com.solnelin.mlds.common.utils.StringUtils;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 编辑资料
 */
public class PersonEditActivity extends SimpleActivity{
	private ImageView backImg;
	private TextView editInfo;
	private PersonHeadView person_head;
	private UserInfo userBean;
	private View topLayout; 

	@Override
	public int getLayout() {
		return R.layout.person_activity_edit;
	}

	@Override
	protected void initView() {
		backImg = (ImageView) findViewById(R.id.common_activity_backImage);
		editInfo = (TextView) findViewById(R.id.editInfo);
		person_head = (PersonHeadView)findViewById(R.id.head_img);
		topLayout = findViewById(R.id.topLayout);
	}

	@Override
	protected void initEvent() {
		Intent intent = getIntent();
		if (intent != null) {
			// Every setup step, including the click listeners, runs only when this extra is a
			// UserInfo; otherwise the fields stay empty and the back image has no listener.
			Serializable obj = intent.getSerializableExtra("serializeEntity");
			if (obj != null && obj instanceof UserInfo) {
				userBean = (UserInfo) obj;
				
				String user_id = DataSupport.findLast(UserBean.class).getMy_id();
				if(!userBean.getMy_id().equals(user_id)){
					editInfo.setVisibility(View.INVISIBLE);
					person_head.setPersonOnClick(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent =new Intent(mContext,HeadViewActivity.class);
							mContext.startActivity(intent);
						}
					});
				}
				person_head.setParentView(findViewById(R.id.person_layout));
				// The second argument is true only when the profile is the signed-in user's own.
				person_head.showHead(userBean.getHead_photo(),userBean.getMy_id().equals(user_id));
				getTextView(R.id.userName).setText(userBean.getName());
				getTextView(R.id.txtDepartMent).setText(userBean.getOrg_name());
				getTextView(R.id.txtJob).setText(userBean.getJob_name());
				getTextView(R.id.txtPhone).setText(userBean.getMobile());
				getTextView(R.id.txtEmail).setText(userBean.getEmail());
				getTextView(R.id.txtIntroduct).setText(userBean.getDescription());

				editInfo.setOnClickListener(this);
				backImg.setOnClickListener(this);
				Bitmap bmp = BitmapFactory.decodeResource(ZXYApplication.skinResources, CPResourceUtil.getDrawableId("course_bg_play_default"));// 从Resource中获取原始背景图片
				BitmapDrawable blur = (BitmapDrawable) ImageViewUtils.BoxBlurFilter(ImageViewUtils.small(bmp));// 图片做模糊和缩放处理
				bmp = ImageViewUtils.big(blur.getBitmap());// 再重新生成Bitmap
				topLayout.setBackgroundDrawable(new BitmapDrawable(bmp));
			}			
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_activity_backImage:
			pressBack();
			break;
		case R.id.editInfo:
			Intent intent = new Intent(this,PersonEditBriefActivity.class);
			startActivityForResult(intent, EDITBRIEF);
			break;
		default:
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			pressBack();
		}
		// Back always goes through pressBack; other keys go on to the system.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	private void pressBack() {
		// A result is set only when the head view has a non-empty image URL and its update result
		// is "1"; otherwise the caller gets no data. The bundle keys match what
		// PersonActivity.onActivityResult reads.
		if(!StringUtils.isEmpty(person_head.getImageUrl()) && person_head.getUpdatePhotoResult().equals("1")){
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("imageUrl", person_head.getImageUrl());
			bundle.putString("updatePhotoResult", person_head.getUpdatePhotoResult());
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
		}
		ActivityUtils.finishActivity(PersonEditActivity.this);
	}
	/**
	 * Request code for PersonEditBriefActivity, checked again in onActivityResult.
	 */
	public static final int EDITBRIEF=1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == EDITBRIEF) {
			if (resultCode == RESULT_OK) {
				UserBean userBean=DataSupport.findLast(UserBean.class);
				// The new description is read from the last stored UserBean, not from the returned
				// intent.
				getTextView(R.id.txtIntroduct).setText(userBean.getDescription());
			}
		}
		// Codes 8001, 8002 and 8003 go straight to the head view's own onActivityResult.
		if (requestCode == 8001||requestCode == 8002||requestCode == 8003) {
			if (person_head!=null) {
				person_head.onActivityResult(requestCode, resultCode, data);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public SimpleControllerImpl getController() {
		return null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// UploadBitmap.bmp and temp are static and outlive this activity, so they are emptied when
		// the screen is destroyed.
		UploadBitmap.bmp.clear();
		UploadBitmap.temp.clear();
	}
}
