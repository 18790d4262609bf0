/*
 * Document entry plus a description and a url; the document screen's WebView loads the url, which
 * is a file URI for downloaded documents.
 */
package com.solnelin.mlds.business.doc.bean;

/**
 * 文档详情：名称、简介、文档地址
 */
public class DocDetailBean extends DocBean {

	private String description;
	private String url;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
