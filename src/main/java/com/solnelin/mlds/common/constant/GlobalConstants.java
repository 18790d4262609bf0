package com.solnelin.mlds.common.constant;

/**
 * 全局变量
 */
public class GlobalConstants {

	/** 当前显示的主界面 fragment 的 tag */
	public static String CURRENT_FRAGMENT_MANE;
}
