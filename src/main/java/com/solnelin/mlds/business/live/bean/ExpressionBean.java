/*
 * Pairs an expression's text code with the drawable resource id that shows it.
 */
package com.solnelin.mlds.business.live.bean;

/*** 表情：文字代码（如 [微笑]）与其图片资源 ***/
public class ExpressionBean {
	private String name;
	private int resId;

	public ExpressionBean(String name, int resId) {
		this.name = name;
		this.resId = resId;
	}

	public String getName() {
		return name;
	}

	public int getResId() {
		return resId;
	}
}
