/*
 * Fixed url and title pair passed to BaseHTMLActivity as a Serializable extra. An empty title
 * makes that page show the web page's own title.
 */
package com.solnelin.mlds.common.base.bean;

import java.io.Serializable;

/**
 * 网页界面参数: 地址和标题
 */
public class HTMLParamsBean implements Serializable {

	private String url;
	private String title;

	public HTMLParamsBean(String url, String title) {
		this.url = url;
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}
}
