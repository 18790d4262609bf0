/*
 * Wraps each RequestTask call in a loading dialog and handles the messages RequestTask sends to
 * the given Handler on the UI thread. The dialog is built once in the constructor and reused by
 * every request. One callback receives all results, and the map passed to sendRequest tells them
 * apart.
 */
package com.solnelin.mlds.common.base.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.solnelin.mlds.common.base.bean.BaseJson;
import com.solnelin.mlds.common.base.view.dialog.BaseLoadDialog;
import com.solnelin.mlds.common.utils.ToastUtils;
import com.solnelin.mlds.component.http.RequestTask;

import java.util.Map;

/**
 * 带加载框的请求: 成功时把应答文本交给 onSuccess, 请求失败或超时交 null,
 * 服务器返回错误时提示其 msg
 */
public class BaseLoadRequestHandler {

	public BaseLoadDialog loadDialog;
	private Activity activity;
	private LoadRequesHandlerCallBack callBack;

	public BaseLoadRequestHandler(Activity activity, LoadRequesHandlerCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		loadDialog = new BaseLoadDialog();
		loadDialog.createLoadDialog(activity);
	}

	/** map 原样传回 onSuccess, 供回调区分请求 */
	public void sendRequest(String url, Map<String, ?> params, final Map<String, Object> map) {
		RequestTask.task(url, params, new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// what 1 only shows the dialog and returns, leaving it open until a later message
				// arrives.
				if (msg.what == 1) {
					loadDialog.loadDialogShow();
					return true;
				}
				// Every other message closes the dialog first, so it also closes on 7, where the
				// callback is not called; 3 passes the response text and any other value passes
				// null.
				loadDialog.loadDialogDismiss();
				if (msg.what == 3) {
					callBack.onSuccess(map, (String) msg.obj);
				} else if (msg.what == 7) {
					ToastUtils.show(activity, ((BaseJson) msg.obj).getMsg());
				} else {
					callBack.onSuccess(map, null);
				}
				return true;
			}
		}));
	}
}
