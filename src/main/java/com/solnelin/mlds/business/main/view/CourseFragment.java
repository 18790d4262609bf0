/*
 * Fragment whose single entry text opens the course screen. The page to open on travels through
 * the static CourseActivity.fragmentPosition rather than the intent, so it is set to 0 before the
 * activity starts.
 */
package com.solnelin.mlds.business.main.view;

import android.view.View;
import android.widget.TextView;

import com.solnelin.mlds.business.course.view.CourseActivity;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.fragment.SimpleFragment;
import com.solnelin.mlds.common.utils.ActivityUtils;

/**
 * 课程页: 进入课程列表
 */
public class CourseFragment extends SimpleFragment {

	@Override
	public int getLayout() {
		return R.layout.main_fragment_entry;
	}

	@Override
	protected void initEvent() {
		TextView entry = (TextView) baseView.findViewById(R.id.main_entry_text);
		entry.setText(R.string.main_course_entry);
		entry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CourseActivity.fragmentPosition = 0;
				ActivityUtils.startActivity(getActivity(), CourseActivity.class);
			}
		});
	}
}
