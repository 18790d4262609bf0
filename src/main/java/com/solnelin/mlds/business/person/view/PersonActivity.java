/*
 * Hosts a PersonLayout as its whole content, passes the photo result returned by the edit screen
 * on to the layout's head view, and routes the back key to the layout's pressBack.
 */
package com.solnelin.mlds.business.person.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.solnelin.mlds.common.base.activity.BaseActivity;

public class PersonActivity extends BaseActivity {

	/**编辑界面的请求码* */
	public static final int REQUESTCODE = 31;
	private PersonLayout centralityView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		centralityView=new PersonLayout(this);
		setContentView(centralityView);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		//处理编辑界面返回的头像修改结果
		if (requestCode == REQUESTCODE) {
			if (resultCode == RESULT_OK) {
				if(data!=null){
					if(data.getExtras() != null){
						if (centralityView != null) {
							// Reached only for request code 31 with RESULT_OK when the intent, its
							// extras and the layout all exist; "updatePhotoResult" and "imageUrl"
							// are the same keys PersonEditActivity.pressBack puts in its result
							// bundle, and the result is set on the head view before showHead draws
							// the image.
							String updatePhotoResult = data.getExtras().getString("updatePhotoResult");
							centralityView.getPerson_head().setUpdatePhotoResult(updatePhotoResult);
							centralityView.getPerson_head().showHead(data.getExtras().getString("imageUrl"), true);
						}
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			centralityView.pressBack();
		}
		// The back key only reaches pressBack; other keys go on to the system.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
