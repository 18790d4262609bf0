/*
 * Groups the controllers for the course detail screen: one for the bottom bar requests and one
 * holding the study progress controller, both built for the same activity.
 */
package com.solnelin.mlds.business.course.controller;

import com.alibaba.fastjson.JSON;
import com.solnelin.mlds.business.course.bean.CourseDetailBean;
import com.solnelin.mlds.business.course.view.CourseDetailActivity;
import com.solnelin.mlds.common.base.activity.SimpleActivity;

/**
 * 课程详情的控制器
 */
public class CourseDetailController implements SimpleActivity.SimpleControllerImpl {

	private TabBottomController tabBottomController;
	private TabPagerController tabPagerController;

	public CourseDetailController(CourseDetailActivity activity) {
		tabBottomController = new TabBottomController(activity);
		tabPagerController = new TabPagerController(new StudyController(activity));
	}

	public TabBottomController getTabBottomController() {
		return tabBottomController;
	}

	public TabPagerController getTabPagerController() {
		return tabPagerController;
	}

	/**
	 * 由目录 categoryBean 复制出一份详情
	 */
	public CourseDetailBean initDetailBean2() {
		// Serializing the static categoryBean to JSON and parsing it back gives a separate
		// CourseDetailBean; fields that only ScormCategoryBean declares, such as client_type, are
		// left out.
		return JSON.parseObject(JSON.toJSONString(CourseDetailActivity.categoryBean), CourseDetailBean.class);
	}

	/**
	 * Holds the StudyController so views can reach it through getTabPagerController.
	 */
	public static class TabPagerController {
		private StudyController studyController;

		TabPagerController(StudyController studyController) {
			this.studyController = studyController;
		}

		public StudyController getStudyController() {
			return studyController;
		}
	}
}
