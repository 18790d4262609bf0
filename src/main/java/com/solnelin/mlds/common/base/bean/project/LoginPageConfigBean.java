/*
 * Persistable login-page settings, stored through LitePal's DataSupport: a logo address and a
 * string code for how the footer version text is aligned.
 */
package com.solnelin.mlds.common.base.bean.project;

import org.litepal.crud.DataSupport;

/**
 * 登录页配置: logo 地址, 底部版本信息对齐方式 ("0" 居中, 其他居左)
 */
public class LoginPageConfigBean extends DataSupport {

	private String login_logo;
	/**
	 * Kept as a string code rather than a number, so any comparison against "0" is a string
	 * comparison.
	 */
	private String versionInfo_TextAligment;

	public String getLogin_logo() { return login_logo; }
	public void setLogin_logo(String login_logo) { this.login_logo = login_logo; }
	public String getVersionInfo_TextAligment() { return versionInfo_TextAligment; }
	public void setVersionInfo_TextAligment(String versionInfo_TextAligment) { this.versionInfo_TextAligment = versionInfo_TextAligment; }
}
