/*
 * LitePal row holding a single site address from the app configuration.
 */
package com.solnelin.mlds.business.main.bean;

import org.litepal.crud.DataSupport;

/**
 * app-config 中的站点地址
 */
public class SitesBean extends DataSupport {

	private String murl;

	public String getMurl() {
		return murl;
	}

	public void setMurl(String murl) {
		this.murl = murl;
	}
}
