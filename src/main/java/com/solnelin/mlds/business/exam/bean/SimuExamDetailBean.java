package com.solnelin.mlds.business.exam.bean;

/**
 * 模拟考试详情
 */
public class SimuExamDetailBean extends ExamDetailBean {
}
