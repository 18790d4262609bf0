/*
 * Catalogue list for the course detail screen: it lists unit names from the detail data, and on a
 * tap it saves the progress of any playing unit and plays the chosen one, but only for a course
 * being studied.
 */
package com.solnelin.mlds.business.course.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solnelin.mlds.business.course.bean.ScormBean;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.model.media.vitamio.VitamioPlayerLayout;
import com.solnelin.mlds.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情的目录页: 点击单元播放
 */
public class DetailDirView extends ListView implements AdapterView.OnItemClickListener {

	private CourseDetailActivity activity;
	private List<ScormBean> scorms;

	public DetailDirView(Context context) {
		super(context);
		// The context must be a CourseDetailActivity, or the cast throws.
		activity = (CourseDetailActivity) context;
		// Kept so that tap positions map to the same list the names came from; a null list shows
		// no rows.
		scorms = activity.getDetailBean().getScorm_list();
		List<String> names = new ArrayList<String>();
		if (scorms != null) {
			for (ScormBean bean : scorms) {
				names.add(bean.getName());
			}
		}
		setAdapter(new ArrayAdapter<String>(context, R.layout.course_dir_item, names));
		setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 未开始学习的课程不能播放
		if (activity.getDetailBean().getApply_status() != 4) {
			ToastUtils.show(activity, R.string.course_detail_tab_dir_click_study2);
		} else {
			DetailVedioView vedioView = activity.getVedioView();
			// 切换单元前保存正在播放的进度
			if (VitamioPlayerLayout.isPlayVedioNow) {
				// With both flags false this only saves and stops, and the tapped unit then plays
				// on the next line.
				activity.getController().getTabPagerController().getStudyController().saveCurrentToNextScorm(false,
						false, vedioView.getMediaPlayBean(), vedioView.getVideoViewCurrentPosition(), vedioView.getInTime());
			}
			vedioView.play(scorms.get(position));
		}
	}
}
