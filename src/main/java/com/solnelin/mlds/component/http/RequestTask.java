/*
 * Sends form-encoded requests on a new thread per call and reports through the caller's Handler:
 * message 1 before the thread starts, then one result message from the thread. task, taskLogin and
 * sourceTask differ only in kind: SOURCE replies are passed on unparsed, and only TASK replies
 * with status -1 also raise a re-login popup. That popup runs on the main thread and uses the
 * shared currentActivity and isNoLogin fields.
 */
package com.solnelin.mlds.component.http;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.main.view.LoginActivity;
import com.solnelin.mlds.common.base.bean.BaseJson;
import com.solnelin.mlds.common.myview.popupwindow.CenterPopupWindow;
import com.solnelin.mlds.common.utils.ResourceUtils;
import com.solnelin.mlds.common.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求: 后台线程发送表单 POST, 结果发到调用者的 Handler (主线程):
 * 1 开始, 3 成功 (obj 为整个应答文本), 4 请求异常, 7 服务器返回错误 (obj 为 BaseJson), 8 超时
 */
public class RequestTask {

	/** 当前界面, 登录失效时在其上提示重新登录 */
	public static Activity currentActivity;
	/** 正在提示重新登录 (弹框关闭时复位) */
	public static boolean isNoLogin;

	/** 服务器返回的登录失效状态 */
	private static final String STATUS_NO_LOGIN = "-1";
	/**
	 * Applied separately to the connect and to each wait for data, so a slow but steady reply can
	 * take longer than 15 seconds in total.
	 */
	private static final int TIMEOUT = 15000;
	/**
	 * kind decides how request judges the reply: TASK also watches for a lost login, LOGIN does
	 * not, and SOURCE skips parsing.
	 */
	private static final int KIND_TASK = 0, KIND_LOGIN = 1, KIND_SOURCE = 2;

	/** 服务器根地址: 系统属性 mlds.server, 否则资源 server_root */
	private static String root() {
		// Read on every call, so a property set later, as the test base does for each test, takes
		// effect at once.
		String server = System.getProperty("mlds.server");
		return server != null ? server : ResourceUtils.getString(R.string.server_root);
	}

	/**
	 * Plain concatenation: nothing is inserted between root and path, so exactly one of them must
	 * supply the slash.
	 */
	public static String getUrl(String path) {
		return root() + path;
	}

	/** 登录后的请求, 登录失效时提示重新登录 */
	public static void task(String url, Map<String, ?> params, Handler handler) {
		request(url, params, handler, KIND_TASK);
	}

	/** 登录相关请求 */
	public static void taskLogin(String url, Map<String, ?> params, Handler handler) {
		request(url, params, handler, KIND_LOGIN);
	}

	/** 取原始文本 (不按 status 判断). 绝对地址只取其路径, 接到同一服务器根地址上 */
	public static void sourceTask(String url, Map<String, ?> params, Handler handler) {
		// getPath keeps the leading slash and substring(1) drops it, so a path /a/b.do becomes
		// root + a/b.do; host and query are discarded. An address with an empty path makes
		// substring(1) throw here, before message 1 is sent.
		request(root() + URI.create(url).getPath().substring(1), params, handler, KIND_SOURCE);
	}

	private static void request(final String url, final Map<String, ?> params, final Handler handler, final int kind) {
		// Queued on the caller's thread before the worker starts, so the start message always
		// comes ahead of the result.
		handler.sendEmptyMessage(1);
		// The worker holds the handler and params until its request ends.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message msg;
				try {
					String text = post(url, params);
					// SOURCE replies are never parsed, so text that is not JSON still passes
					// through.
					BaseJson bean = kind == KIND_SOURCE ? null : JSON.parseObject(text, BaseJson.class);
					// 无法解析的应答 (bean 为 null) 按请求异常 4 处理
					if (kind == KIND_SOURCE || "1".equals(bean.getStatus()) || StringUtils.isEmpty(bean.getMsg())) {
						// Success carries the whole reply text, not the parsed bean. A status
						// other than 1 with an empty msg is also passed on as success.
						msg = handler.obtainMessage(3, text);
					} else {
						// Only TASK requests react to status -1; a LOGIN reply with the same
						// status just gets message 7.
						if (kind == KIND_TASK && STATUS_NO_LOGIN.equals(bean.getStatus())) {
							showReLogin(bean.getMsg());
						}
						// The handler gets message 7 either way; at this point the popup has only
						// been queued, not shown.
						msg = handler.obtainMessage(7, bean);
					}
				} catch (SocketTimeoutException e) {
					// Caught before the general catch because SocketTimeoutException is an
					// IOException and would otherwise be reported as 4; connect and read timeouts
					// both land here.
					msg = handler.obtainMessage(8);
				} catch (Exception e) {
					msg = handler.obtainMessage(4);
				}
				// The message is delivered on the handler's own looper, so the caller handles the
				// result on its own thread, not on this worker.
				msg.sendToTarget();
			}
		}).start();
	}

	private static String post(String url, Map<String, ?> params) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			// With null params no body is written and the default GET is used; any non-null map,
			// even an empty one, turns the request into a POST.
			if (params != null) {
				StringBuilder form = new StringBuilder();
				for (Map.Entry<String, ?> entry : params.entrySet()) {
					// Keys and values are UTF-8 URL-encoded and joined with &, and a null value is
					// sent empty: entries sid=a b and x=null give sid=a+b&x= in map order.
					form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue().toString(), "UTF-8"));
				}
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(form.toString().getBytes("UTF-8"));
				out.close();
			}
			// Any status other than 200, other 2xx codes included, throws and is reported as
			// message 4.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Bytes are read in 4 KB chunks and decoded once at the end, so multibyte UTF-8
			// characters split across chunks stay whole.
			for (int n; (n = in.read(buf)) != -1;) {
				bytes.write(buf, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} finally {
			// Runs on success and failure alike, so the connection is released either way.
			conn.disconnect();
		}
	}

	/** 主线程上弹出一次重新登录提示, 确定后回到登录页 */
	private static void showReLogin(final String msg) {
		// Called from the worker thread, so the view work is posted to the main looper.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Captured once so that the click listener acts on the screen that showed the
				// popup, even if currentActivity changes later.
				final Activity activity = currentActivity;
				// Skips when a popup is already up, no screen is registered, or the screen is
				// closing; in the shown code isNoLogin is set only here and cleared by the test
				// base.
				if (isNoLogin || activity == null || activity.isFinishing()) {
					return;
				}
				// Set before showing, so later -1 replies, each posted on its own, find the flag
				// and do nothing.
				isNoLogin = true;
				final CenterPopupWindow pw = new CenterPopupWindow(activity, true, true);
				pw.getTitle().setText(R.string.common_center_popup_title_txt);
				pw.getContent().setText(msg);
				pw.getRightBtn().setText(R.string.common_center_popup_sure_txt);
				pw.getRightBtn().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pw.dismiss();
						// The login screen is opened with isReLogin true, and the current screen
						// finishes so that going back does not lead to it.
						activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("isReLogin", true));
						activity.finish();
					}
				});
				pw.showPopup(activity.getWindow().getDecorView());
			}
		});
	}
}
