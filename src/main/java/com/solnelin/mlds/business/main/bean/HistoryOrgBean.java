/*
 * Stores one organization the user logged in to as a LitePal row, with its site address and last
 * login time.
 */
package com.solnelin.mlds.business.main.bean;

import org.litepal.crud.DataSupport;

/**
 * 历史登录机构
 */
public class HistoryOrgBean extends DataSupport {

	private long id;
	private String name;
	private String murl;
	/**
	 * Milliseconds since the epoch of the latest login, rewritten on each login to the same name.
	 */
	private long createTime;

	public long getId() {
		return id;
	}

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

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
}
