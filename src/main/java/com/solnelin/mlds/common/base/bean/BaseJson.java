package com.solnelin.mlds.common.base.bean;

/**
 * 服务器应答的公共部分: status 不为 "1" 且带 msg 的应答是错误, msg 为错误信息;
 * 不带 msg 的应答里 status 可以是业务状态 (如直播报名后的直播状态)
 */
public class BaseJson {

	private String status;
	private String msg;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
