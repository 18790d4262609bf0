/*
 * Compares the server version saved in preferences with this app's version name. If the server's
 * version is newer, it posts an update dialog to the given handler, so run may be called off the
 * dialog's thread. The dialog's button opens the stored download address in a viewer. With
 * forceUpdate the dialog cannot be dismissed, has no later button, and closes the screen through
 * ActivityUtils after opening the link.
 */
package com.solnelin.mlds.business.main.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.utils.ActivityUtils;
import com.solnelin.mlds.common.utils.StringUtils;
import com.solnelin.mlds.component.db.preferences.PreferencesDB;

/**
 * 检查更新: app 配置中的版本 (setOrg 已存入) 高于本应用的版本时, 在 handler 的线程上提示下载.
 * 强制更新时提示框不能取消, 开始下载后关闭界面.
 */
public class LoadCheckUpdata implements Runnable {
	private Context context;
	private Handler handler;
	private boolean forceUpdate;

	public LoadCheckUpdata(Context context, Handler handler, boolean forceUpdate) {
		this.context = context;
		this.handler = handler;
		this.forceUpdate = forceUpdate;
	}

	@Override
	public void run() {
		String version = PreferencesDB.getInstance().getServerVersion();
		if (!StringUtils.isEmpty(version) && compareVersion(version, getLocalVersion()) > 0) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					showUpdate();
				}
			});
		}
	}

	private String getLocalVersion() {
		try {
			// String.valueOf turns a null version name into the text null, which counts as 0 in
			// every part.
			return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** 按 "." 分段逐段比较数字, 如 1.10 > 1.9 */
	private static int compareVersion(String a, String b) {
		String[] as = a.split("\\."), bs = b.split("\\.");
		// Runs to the longer length. A missing part throws inside versionPart and counts as 0, so
		// 1.2 equals 1.2.0 and 1.2.1 is greater by 1.
		for (int i = 0; i < Math.max(as.length, bs.length); i++) {
			int diff = versionPart(as, i) - versionPart(bs, i);
			if (diff != 0) {
				return diff;
			}
		}
		return 0;
	}

	private static int versionPart(String[] parts, int i) {
		try {
			// Non-numeric parts such as 2b also become 0.
			return Integer.parseInt(parts[i].trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private void showUpdate() {
		final PreferencesDB db = PreferencesDB.getInstance();
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.home_update_title, db.getServerVersion()))
				.setMessage(db.getServerVDesc()).setCancelable(!forceUpdate)
				.setPositiveButton(R.string.home_update_now, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(db.getServerDurl())));
						if (forceUpdate) {
							ActivityUtils.finishActivity(context);
						}
					}
				});
		if (!forceUpdate) {
			builder.setNegativeButton(R.string.home_update_later, null);
		}
		builder.show();
	}
}
