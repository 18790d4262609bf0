/*
 * A plain code and name pair. It does not extend DataSupport, so it is never written to the
 * database itself.
 */
package com.solnelin.mlds.business.home.bean;

/** 导航模块的一个入口, code 见 HomeContentLayout.menuCode */
public class HomeNavBean {
	private String code;
	private String name;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
