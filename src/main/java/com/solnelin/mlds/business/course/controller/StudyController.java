/*
 * Saves study progress for the unit being played on the course detail screen, then stops playback
 * and, depending on the flags, closes the screen, plays the next unit, or stays where it is.
 */
package com.solnelin.mlds.business.course.controller;

import android.os.Handler;

import com.solnelin.mlds.business.course.bean.ScormBean;
import com.solnelin.mlds.business.course.view.CourseDetailActivity;
import com.solnelin.mlds.common.utils.ActivityUtils;
import com.solnelin.mlds.component.http.RequestParams;
import com.solnelin.mlds.component.http.RequestTask;

import java.util.List;

/**
 * 学习进度: 保存当前播放的单元
 */
public class StudyController {

	private CourseDetailActivity activity;

	public StudyController(CourseDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * 保存当前单元的播放位置和学习时长, 然后停止播放
	 *
	 * @param isBack 保存后关闭详情
	 * @param toNext 保存后播放下一个单元
	 */
	public void saveCurrentToNextScorm(boolean isBack, boolean toNext, ScormBean bean, int position, long inTime) {
		// The position is written to the bean first, so replaying this unit on this screen resumes
		// from there.
		bean.setLast_position(position);
		// study_time is in whole seconds since inTime; for example, 95,400 ms elapsed gives 95.
		// The new Handler has no callback, so the reply is not acted on.
		RequestTask.task(RequestTask.getUrl("course/saveProgress"), RequestParams.sidParams("course_id",
				activity.getDetailBean().getCourse_id(), "scorm_id", bean.getMy_id(), "position", position,
				"study_time", (System.currentTimeMillis() - inTime) / 1000), new Handler());
		activity.getVedioView().stop();
		List<ScormBean> list = activity.getDetailBean().getScorm_list();
		// indexOf compares with equals, which ScormBean does not override, so the bean must be the
		// same object as the one in the list; otherwise next becomes 0.
		int next = list.indexOf(bean) + 1;
		// isBack takes priority over toNext, and after the last unit nothing more plays.
		if (isBack) {
			ActivityUtils.finishActivity(activity);
		} else if (toNext && next < list.size()) {
			activity.getVedioView().play(list.get(next));
		}
	}
}
