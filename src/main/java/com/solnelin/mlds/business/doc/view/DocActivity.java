/*
 * Document screen with two modes chosen by the detailBean extra: with the extra, the detail layout
 * shows the name, the description and the document in a WebView; without it, the shared simple
 * layout is used.
 */
package com.solnelin.mlds.business.doc.view;

import android.webkit.WebView;

import com.solnelin.mlds.business.doc.bean.DocDetailBean;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.activity.SimpleActivity;

/**
 * 文档：传入 detailBean 时显示该文档，否则为文档列表界面
 */
public class DocActivity extends SimpleActivity {

	public static int fragmentPosition;

	@Override
	public int getLayout() {
		// getLayout and initEvent both depend on the same extra, so the detail views exist when
		// the branch below runs.
		return getIntent().hasExtra("detailBean") ? R.layout.doc_activity_detail : R.layout.common_activity_simple;
	}

	@Override
	protected void initEvent() {
		setCommonTitle(R.string.person_doc_title);
		DocDetailBean detailBean = (DocDetailBean) getIntent().getSerializableExtra("detailBean");
		if (detailBean != null) {
			// Replaces the generic title that was just set with the document name.
			getTextView(R.id.common_activity_title_textview).setText(detailBean.getName());
			getTextView(R.id.doc_detail_text).setText(detailBean.getDescription());
			WebView webView = (WebView) findViewById(R.id.doc_detail_web);
			webView.getSettings().setAllowFileAccess(true);// 离线文档为本地文件
			webView.loadUrl(detailBean.getUrl());
		}
	}

	@Override
	public SimpleControllerImpl getController() {
		return null;
	}
}
