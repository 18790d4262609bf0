package com.solnelin.mlds.business.course.view;

import com.solnelin.mlds.business.person.view.PersonCourseFragment;

/**
 * 全部推荐课程: 与收藏课程同样的列表, 内容由 fragTag 决定
 */
public class AllCourseBFragment extends PersonCourseFragment {
}
