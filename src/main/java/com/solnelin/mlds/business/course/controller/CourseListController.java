/*
 * List controller for courses: the constructor picks the recommended-list or favourite-list
 * endpoint by comparing the tag with a string resource. Its other methods request and parse a
 * course's unit catalogue and look up a downloaded course by its id.
 */
package com.solnelin.mlds.business.course.controller;

import com.solnelin.mlds.business.course.bean.CourseBean;
import com.solnelin.mlds.business.course.bean.ScormCategoryBean;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.offline.bean.OfflineCourseInfoBean;
import com.solnelin.mlds.business.person.controller.BaseListController;
import com.solnelin.mlds.common.base.fragment.SimpleFragment;
import com.solnelin.mlds.common.base.request.BaseLoadRequestHandler;
import com.solnelin.mlds.common.utils.JsonUtils;

/**
 * 课程列表（推荐课程或收藏的课程，按 tag 区分），课程目录的请求和本地下载的课程
 */
public class CourseListController extends BaseListController {

	public CourseListController(SimpleFragment fragment, String tag) {
		// Any tag other than the all-recommend string, including null, selects
		// course/getMyCollectList.
		super(fragment.getActivity(), tag, fragment.preStr(R.string.course_fragment_tag_all_recommend).equals(tag)
				? "course/getRecommendList" : "course/getMyCollectList", CourseBean.class);
	}

	public void requestScormDir(BaseLoadRequestHandler requestHandle, String course_id) {
		requestDetail(requestHandle, "course/getScormDir", "course_id", course_id);
	}

	public ScormCategoryBean parseScormDir(String json) {
		return JsonUtils.parseToObjectBean(json, ScormCategoryBean.class);
	}

	/**
	 * Returns the first stored offline record whose course_id matches, using the inherited
	 * findFirst lookup.
	 */
	public OfflineCourseInfoBean searchOfflineCourse(String course_id) {
		return findFirst(OfflineCourseInfoBean.class, "course_id", course_id);
	}
}
