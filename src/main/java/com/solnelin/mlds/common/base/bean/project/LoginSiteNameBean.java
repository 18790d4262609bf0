/*
 * Persistable through LitePal's DataSupport as a table row holding one name string.
 */
package com.solnelin.mlds.common.base.bean.project;

import org.litepal.crud.DataSupport;

/**
 * 登录页默认机构名
 */
public class LoginSiteNameBean extends DataSupport {

	private String name;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
}
