package com.solnelin.mlds.business.home.bean;

/** 首页横幅 */
public class BannerBean extends HomeItemBean {
}
