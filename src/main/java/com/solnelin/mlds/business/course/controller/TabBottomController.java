/*
 * Sends the bottom bar's favourite, rating and abandon requests for a course, and each request
 * posts its reply to the caller's Handler. It also reads result, status and msg out of a JSON
 * reply. After a successful abandon it flags the collection list for refresh and closes the detail
 * screen.
 */
package com.solnelin.mlds.business.course.controller;

import android.os.Handler;

import com.solnelin.mlds.business.course.view.CourseDetailActivity;
import com.solnelin.mlds.business.person.view.PersonCollectActivity;
import com.solnelin.mlds.common.base.activity.SimpleActivity;
import com.solnelin.mlds.common.utils.ActivityUtils;
import com.solnelin.mlds.common.utils.JsonUtils;
import com.solnelin.mlds.component.http.RequestParams;
import com.solnelin.mlds.component.http.RequestTask;



/**
 * 课程详情底部栏: 收藏、评分、退课的请求
 */
public class TabBottomController implements SimpleActivity.SimpleControllerImpl {

	private CourseDetailActivity activity;

	public TabBottomController(CourseDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * @param flag 1 收藏, 0 取消收藏
	 */
	public void requestFavourite(String courseId, String flag, Handler handler) {
		// The flag string is sent exactly as given.
		RequestTask.task(RequestTask.getUrl("course/favourite"), RequestParams.sidParams("course_id", courseId, "flag", flag), handler);
	}

	/**
	 * The two scores are sent as ints together with the free-text content.
	 */
	public void requestSendScore(String courseId, int score, int teacherScore, String content, Handler handler) {
		RequestTask.task(RequestTask.getUrl("course/score"),
				RequestParams.sidParams("course_id", courseId, "score", score, "teacher_score", teacherScore, "content", content), handler);
	}

	public void requestAbandonStudy(String courseId, Handler handler) {
		RequestTask.task(RequestTask.getUrl("course/abandon"), RequestParams.sidParams("course_id", courseId), handler);
	}

	/**
	 * Throws NumberFormatException when the value under result is not an integer string;
	 * parseStatusParams behaves the same way for status.
	 */
	public int parseResultParams(String json) {
		return Integer.parseInt(JsonUtils.getKeyResult(json, "result"));
	}

	public int parseStatusParams(String json) {
		return Integer.parseInt(JsonUtils.getKeyResult(json, "status"));
	}

	public String parseMsgParams(String json) {
		return JsonUtils.getKeyResult(json, "msg");
	}

	/**
	 * 退课后课程列表需要刷新, 详情关闭
	 */
	public void abandonSuccess() {
		// The flag is static, and it is set before the detail screen closes, so the flag is
		// already raised when the previous screen resumes.
		PersonCollectActivity.isRefsh = true;
		ActivityUtils.finishActivity(activity);
	}
}
