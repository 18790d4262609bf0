package com.solnelin.mlds.business.survey.bean;

import com.solnelin.mlds.business.course.bean.InfoDetailBean;

/**
 * 调查详情
 */
public class SurveyDetailBean extends InfoDetailBean {
}
