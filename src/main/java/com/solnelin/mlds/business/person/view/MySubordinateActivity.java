/*
 * Shows the signed-in user's subordinates in an expandable list. initEvent binds the views and
 * sends a request to "user/mySubordinate" with the session id of the last stored UserBean. It also
 * builds an adapter over beanList. The request reports back through handler by message code: the
 * loading dialog is shown when the request starts, and on success the JSON text is parsed into
 * SubordinateBean objects, appended to beanList and the adapter is told to redraw.
 */
package com.solnelin.mlds.business.person.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.person.adapter.MySubordinateAdapter;
import com.solnelin.mlds.business.person.bean.SubordinateBean;
import com.solnelin.mlds.common.base.activity.SimpleActivity;
import com.solnelin.mlds.common.base.bean.BaseJson;
import com.solnelin.mlds.common.base.bean.UserBean;
import com.solnelin.mlds.common.base.view.dialog.BaseLoadDialog;
import com.solnelin.mlds.common.myview.listview.UpAndDownExpandableListView;
import com.solnelin.mlds.common.utils.JsonUtils;
import com.solnelin.mlds.common.utils.ResourceUtils;
import com.solnelin.mlds.common.utils.ToastUtils;
import com.solnelin.mlds.component.http.RequestTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class MySubordinateActivity extends SimpleActivity {
	private UpAndDownExpandableListView listView;
	private TextView common_activity_title_textview;
	private ImageView common_activity_backImage;
	private MySubordinateAdapter adapter;
	/**
	 * Backing list handed to the adapter; the handler appends to this same instance, so replacing
	 * it after the adapter is made would leave the adapter showing the old list.
	 */
	private List<SubordinateBean> beanList;

	@Override
	public int getLayout() {
		return R.layout.activity_my_subordinate;
	}

	@Override
	protected void initEvent() {
		listView = (UpAndDownExpandableListView) findViewById(R.id.ExpandlistView);
		common_activity_title_textview=(TextView) findViewById(R.id.common_activity_title_textview);
		common_activity_backImage = (ImageView) findViewById(R.id.common_activity_backImage);
		common_activity_title_textview.setText("我的下属");
		common_activity_backImage.setOnClickListener(this);
		loadDialog = new BaseLoadDialog();
		loadDialog.createLoadDialog(this);
		Map<String, Object> params = new HashMap<String, Object>();
		// The sid comes from the most recently saved UserBean row, so a user record must already
		// be stored when this screen opens.
		params.put("sid", DataSupport.findLast(UserBean.class).getSid());
		RequestTask.task(RequestTask.getUrl("user/mySubordinate"),
				params, handler);
		beanList = new ArrayList<SubordinateBean>();
		listView.setGroupIndicator(null);
		adapter = new MySubordinateAdapter(beanList, this);
		listView.setAdapter(adapter);
		listView.expandGroup(0);
	}

	@Override
	public SimpleControllerImpl getController() {
		return null;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.common_activity_backImage:
			finish();
			break;

		default:
			break;
		}
	}
	/**
	 * Created on the thread that builds the activity, so the dialog and list updates below run on
	 * the UI thread. Codes not handled here are ignored, and every message is reported as handled
	 * by returning true.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// 开始请求服务器
			case 1:
				loadDialog.loadHint(ResourceUtils
						.getString(R.string.main_login_loading_txt));
				loadDialog.loadDialogShow();
				break;
			// 请求超时
			case 8:
				ToastUtils.show(MySubordinateActivity.this,
						ResourceUtils.getString(R.string.request_timeout_error));
				loadDialog.loadDialogDismiss();
				break;
			// 请求服务器成功
			case 3:
				loadDialog.loadDialogDismiss();
				// Here msg.obj is the raw JSON string; results are appended, so a second success
				// adds rows after the existing ones.
				beanList.addAll(JsonUtils.parseToObjectList((String) msg.obj,
						SubordinateBean.class));
				adapter.notifyDataSetChanged();
				break;
			// 请求失败
			case 7:
				loadDialog.loadDialogDismiss();
				// For this code msg.obj is a BaseJson, and its message text is shown to the user.
				ToastUtils.show(MySubordinateActivity.this,
						((BaseJson) msg.obj).getMsg());
				break;
			// 请求服务器出错
			case 4:
				loadDialog.loadDialogDismiss();
				break;
			}
			return true;
		}
	});
}
