/*
 * Shows the question entry page by setting its entry text, and hides MainActivity's bottom host
 * group whenever the page becomes visible. The host must therefore be a MainActivity.
 */
package com.solnelin.mlds.business.question.view.main;

import android.view.View;
import android.widget.TextView;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.main.view.MainActivity;
import com.solnelin.mlds.common.base.fragment.SimpleFragment;

/**
 * 答疑页: 显示时隐藏底部菜单, 由返回键回到上一页
 */
public class QuestionFragment extends SimpleFragment {

	@Override
	public int getLayout() {
		return R.layout.main_fragment_entry;
	}

	@Override
	protected void initEvent() {
		((TextView) baseView.findViewById(R.id.main_entry_text)).setText(R.string.main_question_title);
		// Called by hand because the first display does not pass through onHiddenChanged.
		onHiddenChanged(false);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			((MainActivity) getActivity()).getmRgHost().setVisibility(View.GONE);
		}
	}
}
