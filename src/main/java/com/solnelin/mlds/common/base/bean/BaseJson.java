package com.solnelin.mlds.common.base.bean;

/**
 * 服务器应答的公共部分: status 为 "1" 表示成功, 否则 msg 为错误信息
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
