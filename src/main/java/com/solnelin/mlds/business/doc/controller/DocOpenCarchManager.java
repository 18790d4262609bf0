/*
 * Opens a downloaded document: after closing the dialog it checks the stored file and shows a
 * toast if the file is gone. Otherwise it builds a detail bean that points at the file and starts
 * the document screen.
 */
package com.solnelin.mlds.business.doc.controller;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;

import com.solnelin.mlds.business.doc.bean.DocDetailBean;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.offline.bean.OfflineDocInfoBean;
import com.solnelin.mlds.common.utils.ActivityUtils;
import com.solnelin.mlds.common.utils.ResourceUtils;
import com.solnelin.mlds.common.utils.ToastUtils;

import java.io.File;

/**
 * 打开本地下载的文档：文件还在就在文档界面打开，否则提示
 */
public class DocOpenCarchManager {

	private Activity activity;

	public DocOpenCarchManager(Activity activity) {
		this.activity = activity;
	}

	public void isExitCarchDoc(OfflineDocInfoBean bean, Dialog dialog) {
		// The dialog is dismissed first, so it closes whether or not the file still exists.
		dialog.dismiss();
		File file = new File(bean.getFile_path());
		if (!file.exists()) {
			ToastUtils.show(activity, ResourceUtils.getString(R.string.person_offline_file_missing));
			return;
		}
		DocDetailBean detailBean = new DocDetailBean();
		detailBean.setMy_id(bean.getDoc_id());
		detailBean.setName(bean.getName());
		// A file URI lets the document screen's WebView load the local copy; the description stays
		// null.
		detailBean.setUrl(Uri.fromFile(file).toString());
		ActivityUtils.startDocActivity(activity, detailBean);
	}
}
