/*
 * Activity tab page that inflates the shared entry layout and, when events initialize, writes the
 * activity tab label into its entry text view.
 */
package com.solnelin.mlds.business.active.view;

import android.widget.TextView;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.fragment.SimpleFragment;

/**
 * 活动页
 */
public class ActiveFragment extends SimpleFragment {

	@Override
	public int getLayout() {
		return R.layout.main_fragment_entry;
	}

	@Override
	protected void initEvent() {
		((TextView) baseView.findViewById(R.id.main_entry_text)).setText(R.string.main_tab_active);
	}
}
