package com.solnelin.mlds.business.home.bean;

/** 首页新闻头条 */
public class HomeNewBean extends HomeItemBean {
}
