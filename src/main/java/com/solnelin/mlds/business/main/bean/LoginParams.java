/*
 * Carries the values a login request is built from: organization, account, password, and the
 * device model and OS version sent with it. They are set once in the constructor and read only
 * through getters.
 */
package com.solnelin.mlds.business.main.bean;

/**
 * 登录参数
 */
public class LoginParams {

	private String org;
	private String account;
	private String password;
	private String model;// 手机型号
	private String os;// 系统版本

	public LoginParams(String org, String account, String password, String model, String os) {
		this.org = org;
		this.account = account;
		this.password = password;
		this.model = model;
		this.os = os;
	}

	public String getOrg() {
		return org;
	}

	public String getAccount() {
		return account;
	}

	public String getPassword() {
		return password;
	}

	public String getModel() {
		return model;
	}

	public String getOs() {
		return os;
	}
}
