/*
 * Web page screen. It loads the url from the HTMLParamsBean passed under
 * ActivityUtils.SERIALIZE_KEY, with JavaScript enabled, and shows the bean's title. When that
 * title is empty, it shows each loaded page's own title instead. The back key steps back through
 * web history before it closes the screen.
 */
package com.solnelin.mlds.common.base.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.bean.HTMLParamsBean;
import com.solnelin.mlds.common.utils.ActivityUtils;

/**
 * 网页界面: 显示 HTMLParamsBean 的地址, 标题栏显示其标题(为空时显示网页标题)
 */
public class BaseHTMLActivity extends SimpleActivity {

	private WebView webView;

	@Override
	public int getLayout() {
		return R.layout.core2_activity_html;
	}

	@Override
	protected void initEvent() {
		final HTMLParamsBean bean = (HTMLParamsBean) getIntent().getSerializableExtra(ActivityUtils.SERIALIZE_KEY);
		getTextView(R.id.common_activity_title_textview).setText(bean.getTitle());
		// Wired here because setCommonTitle is not used on this screen. SimpleActivity.onClick
		// finishes on this view.
		findViewById(R.id.common_activity_backImage).setOnClickListener(this);
		webView = (WebView) findViewById(R.id.html_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// This check runs after every page load, so with no given title the bar follows
				// navigation.
				if (TextUtils.isEmpty(bean.getTitle())) {
					getTextView(R.id.common_activity_title_textview).setText(view.getTitle());
				}
			}
		});
		webView.loadUrl(bean.getUrl());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Example: after two pages, the first back press returns to page one and the second closes
		// the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public SimpleControllerImpl getController() {
		return null;
	}
}
