package com.solnelin.mlds.business.home.bean;

/** 首页讲师风采 */
public class HomeLecturerBean extends HomeItemBean {
}
