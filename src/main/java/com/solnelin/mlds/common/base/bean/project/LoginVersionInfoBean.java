/*
 * Persistable through LitePal's DataSupport as one row per footer line: a display label, a string
 * type code and the value that code applies to.
 */
package com.solnelin.mlds.common.base.bean.project;

import org.litepal.crud.DataSupport;

/**
 * 登录页底部信息行: type "0" 文本, "1" 电话, "2" 网址 (value 为号码或地址)
 */
public class LoginVersionInfoBean extends DataSupport {

	private String name;
	private String type;
	private String value;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
}
