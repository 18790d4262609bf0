package com.solnelin.mlds.business.home.bean;

/** 首页推荐课程 */
public class HomeCourseBean extends HomeItemBean {
}
