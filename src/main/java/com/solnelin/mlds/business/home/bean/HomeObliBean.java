package com.solnelin.mlds.business.home.bean;

/** 我的必修: 必修课程, 点击同课程一样打开目录 */
public class HomeObliBean extends HomeCourseBean {
}
