/*
 * Feeds a two-level expandable list: each group row shows one subordinate from beanList (name,
 * job, entry date, avatar and expand arrow), and each child row shows one entry of that
 * subordinate's business list (type, unfinished and finished counts, study time and score). Group
 * and child views are inflated once and then reused through convertView, so every bind sets all of
 * its fields again. Group and child positions index straight into beanList and into each bean's
 * business list.
 */
package com.solnelin.mlds.business.person.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.main.ZXYApplication;
import com.solnelin.mlds.business.person.bean.SubordinateBean;
import com.solnelin.mlds.business.person.bean.SubordinateStudyBean;
import com.solnelin.mlds.common.utils.DateUtils;
import com.solnelin.mlds.common.utils.ImageLoaderHelper;
import com.solnelin.mlds.common.utils.InflaterUtils;
import com.solnelin.mlds.common.utils.StringUtils;

import java.util.List;

/**
 * 功能：我的下属
 * <p/>
 */
public class MySubordinateAdapter extends BaseExpandableListAdapter {
	/**
	 * The caller's list reference is stored, not copied; getGroupCount and every bind read it
	 * directly, so it must not be null.
	 */
	private List<SubordinateBean> beanList;
	private Context context;

	public MySubordinateAdapter(List<SubordinateBean> beanList, Context context) {
		this.beanList = beanList;
		this.context = context;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {
		// Inflate only when no recycled view is offered; a reused view already has this layout, so
		// the lookups below find the same children.
		if (convertView == null) {
			convertView = InflaterUtils.inflater(context, R.layout.item_subordinate);
		}
		ImageView iv_subordinate_avatar = (ImageView) convertView
				.findViewById(R.id.iv_subordinate_avatar);
		TextView tv_subordinate_name = (TextView) convertView
				.findViewById(R.id.tv_subordinate_name);
		TextView tv_subordinate_position = (TextView) convertView
				.findViewById(R.id.tv_subordinate_position);
		ImageView iv_arrow = (ImageView) convertView
				.findViewById(R.id.iv_arrow);
		TextView tv_subordinate_time = (TextView) convertView
				.findViewById(R.id.tv_subordinate_time);
		SubordinateBean subordinateBean = beanList.get(groupPosition);
		tv_subordinate_name.setText(subordinateBean.getName());
		tv_subordinate_position.setText(subordinateBean.getJob_name());
		// When the post date is empty the text is cleared, so a recycled row does not keep the
		// previous subordinate's date; otherwise the date is reformatted to yyyy-MM-dd and the
		// entry suffix is appended.
		if (StringUtils.isEmpty(subordinateBean.getPost_date())) {
			tv_subordinate_time.setText("");
		} else {
			tv_subordinate_time.setText(DateUtils.dateStrToStr(
					subordinateBean.getPost_date(), "yyyy-MM-dd")+ "入职");
		}
		// The same default drawable is passed for all three placeholder slots of the display
		// options, so the avatar falls back to one image whichever slot applies.
		ZXYApplication.imageLoader.displayImage(subordinateBean.getCover(),
				iv_subordinate_avatar, ImageLoaderHelper.configDisplay(
						R.drawable.default_teacher_woman,
						R.drawable.default_teacher_woman,
						R.drawable.default_teacher_woman));
		// The arrow is reset on each bind because a reused view may carry the other state.
		if (isExpanded) {
			iv_arrow.setImageResource(R.drawable.subordinate_item_arrow_down);
		} else {
			iv_arrow.setImageResource(R.drawable.subordinate_item_arrow_right);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = InflaterUtils.inflater(context, R.layout.item_subordinate_detail);
		}
		LinearLayout ll_title = (LinearLayout) convertView.findViewById(R.id.ll_title);
		LinearLayout ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
		TextView tv_business_type = (TextView) convertView.findViewById(R.id.tv_business_type);
		TextView tv_unfinish_count = (TextView) convertView.findViewById(R.id.tv_unfinish_count);
		TextView tv_finish_count = (TextView) convertView.findViewById(R.id.tv_finish_count);
		TextView tv_study_time = (TextView) convertView.findViewById(R.id.tv_study_time);
		TextView tv_score = (TextView) convertView.findViewById(R.id.tv_score);

		// Only the first child of a group shows the column header, so it appears once at the top
		// of an expanded group; other positions must hide it, since a recycled view may come from
		// position 0.
		if (childPosition == 0) {
			ll_title.setVisibility(View.VISIBLE);
		} else {
			ll_title.setVisibility(View.GONE);
		}

		// Striped rows: even child positions are white and odd ones light grey; for child 3, 3 % 2
		// = 1, so grey.
		if (childPosition % 2 == 0) {
			ll_item.setBackgroundColor(Color.parseColor("#ffffff"));
		} else {
			ll_item.setBackgroundColor(Color.parseColor("#f1f1f1"));
		}

		SubordinateStudyBean subordinateStudyBean = beanList.get(groupPosition).getBusiness_list().get(childPosition);
		tv_business_type.setText(subordinateStudyBean.getBusiness_type());
		// The counts are Strings, so setText takes them as text rather than as a resource id.
		tv_unfinish_count.setText(subordinateStudyBean.getUnfinished_count());
		tv_finish_count.setText(subordinateStudyBean.getFinished_count());
		tv_study_time.setText(subordinateStudyBean.getTime());
		tv_score.setText(subordinateStudyBean.getUser_score());

		return convertView;
	}

	/**
	 * Child rows are display only and are not treated as selectable.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	@Override
	public int getGroupCount() {
		return beanList.size();
	}

	/**
	 * Any exception while reading the group's business list, such as a null list, is logged and
	 * the group reports zero children, so that subordinate simply shows no detail rows.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		int count = 0;
		try {
			count = beanList.get(groupPosition).getBusiness_list().size();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return beanList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return beanList.get(groupPosition).getBusiness_list().get(childPosition);
	}

	/**
	 * Ids are plain positions, which is why hasStableIds returns false: an id can name different
	 * data after the list changes.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups, since only childPosition is used.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}
}
