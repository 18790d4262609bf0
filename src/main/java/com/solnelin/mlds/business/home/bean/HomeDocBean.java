package com.solnelin.mlds.business.home.bean;

/** 首页推荐知识 */
public class HomeDocBean extends HomeItemBean {
}
