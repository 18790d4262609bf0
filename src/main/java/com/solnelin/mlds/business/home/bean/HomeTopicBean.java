package com.solnelin.mlds.business.home.bean;

/** 首页推荐专题 */
public class HomeTopicBean extends HomeItemBean {
}
