/*
 * LitePal row for one organization site from the app configuration, holding its display name and
 * site address.
 */
package com.solnelin.mlds.business.main.bean;

import org.litepal.crud.DataSupport;

/**
 * app-config 中的机构(站点)
 */
public class OrgBean extends DataSupport {

	private String name;
	private String murl;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMurl() {
		return murl;
	}

	public void setMurl(String murl) {
		this.murl = murl;
	}
}
