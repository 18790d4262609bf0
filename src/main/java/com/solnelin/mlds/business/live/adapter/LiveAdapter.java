/*
 * Binds live-session entries (LiveBean) to list rows that show a cover image, title, description,
 * start time and status views. getView takes a new row from the base class's getView and caches
 * its views in a holder tag, or reuses a recycled row's holder. It then loads the cover and
 * resizes the cover and the replay overlay to the width and height ViewAdapterConstant gives for
 * the context. Last, it decides from the bean's status and record status which of the tag text,
 * replay overlay, play-count layout and start time are visible.
 */
package com.solnelin.mlds.business.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnelin.mlds.business.home.base.ViewAdapterConstant;
import com.solnelin.mlds.business.live.bean.LiveBean;
import com.solnelin.mlds.business.live.controller.LiveStatesManage;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.adapter.ListAdapter;
import com.solnelin.mlds.common.base.controller.ImageController;
import com.solnelin.mlds.common.utils.DateUtils;
import com.solnelin.mlds.common.utils.InflaterUtils;
import com.solnelin.mlds.common.utils.ResourceUtils;
import com.solnelin.mlds.common.utils.StringUtils;

import java.util.List;

/*** 直播列表适配器 ***/
public class LiveAdapter extends ListAdapter {

	private String cateType;
	private String pageType;

	public LiveAdapter(Context context, List<?> list, String cateType, String pageType) {
		super(context, list);
		this.cateType = cateType;
		this.pageType = pageType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = super.getView(position, convertView, parent);
			initView(convertView, viewHolder);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 直播大图
		ImageController.loadingCoverUrl(viewHolder.cover, getBean(position).getCover(), R.drawable.default_big_live);
		// New RelativeLayout params replace the ones from the row layout on every bind, so any
		// alignment rules the XML gave these two views do not carry over. Both views get the same
		// width and height, so the replay overlay matches the cover's size.
		viewHolder.cover.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewAdapterConstant.getLiveImageWidth(context), ViewAdapterConstant.getLiveImageHeight(context)));
		viewHolder.rl_living_tag.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewAdapterConstant.getLiveImageWidth(context), ViewAdapterConstant.getLiveImageHeight(context)));
		// 标题，介绍
		viewHolder.tv_title.setText(getBean(position).getName());
		viewHolder.tv_content.setText(getBean(position).getDescription());

		// 开始时间
		viewHolder.tv_living_time.setText(getBean(position).getStart_time());

		// 按状态切换标签、回放布局和时间的显示
		if ("0".equalsIgnoreCase(getBean(position).getStatus())) {
			viewHolder.rl_living_tag.setVisibility(View.GONE);
			viewHolder.tv_living_tag.setVisibility(View.GONE);
			viewHolder.ll_play_num.setVisibility(View.GONE);
			viewHolder.tv_living_time.setVisibility(View.VISIBLE);
		} else if ("1".equalsIgnoreCase(getBean(position).getStatus())) {
			// 根据record_status 判断是否显示回放
			if ("0".equalsIgnoreCase(getBean(position).getRecord_status())) {
				viewHolder.rl_living_tag.setVisibility(View.GONE);
				viewHolder.tv_living_tag.setVisibility(View.GONE);
				viewHolder.ll_play_num.setVisibility(View.GONE);
				viewHolder.tv_living_time.setVisibility(View.GONE);
			} else if ("2".equalsIgnoreCase(getBean(position).getRecord_status())) {
				viewHolder.rl_living_tag.setVisibility(View.VISIBLE);
				viewHolder.tv_living_tag.setVisibility(View.GONE);
				viewHolder.ll_play_num.setVisibility(View.GONE);
				viewHolder.tv_living_time.setVisibility(View.GONE);
			}
		} else {
			// Any status other than "0" or "1" shows the tag text and the start time and hides the
			// overlay and the play count.
			viewHolder.rl_living_tag.setVisibility(View.GONE);
			viewHolder.tv_living_tag.setVisibility(View.VISIBLE);
			viewHolder.ll_play_num.setVisibility(View.GONE);
			viewHolder.tv_living_time.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	static class ViewHolder {
		// 直播的封面图
		public ImageView cover;
		// 开始时间
		public TextView tv_living_time;
		// 回放观看次数
		public TextView tv_live_play_num;
		// 观看次数布局
		public LinearLayout ll_play_num;
		// 课程名称
		public TextView tv_title;
		// 课程简介
		public TextView tv_content;
		// 直播结束 即将开始
		public TextView tv_living_tag;
		// “回放” 布局
		public RelativeLayout rl_living_tag;

		public TextView name;
		public TextView date;
		public TextView time;
		public TextView status;
	}

	private void initView(View convertView, ViewHolder viewHolder) {
		// Each view is looked up once per new row, and the ids must exist in the layout that
		// inflate() returns.
		viewHolder.cover = (ImageView) convertView.findViewById(R.id.iv_living_bg);
		viewHolder.tv_living_time = (TextView) convertView.findViewById(R.id.tv_living_time);
		viewHolder.tv_live_play_num = (TextView) convertView.findViewById(R.id.tv_live_play_num);
		viewHolder.ll_play_num = (LinearLayout) convertView.findViewById(R.id.ll_play_num);
		viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
		viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
		viewHolder.tv_living_tag = (TextView) convertView.findViewById(R.id.tv_living_tag);
		viewHolder.rl_living_tag = (RelativeLayout) convertView.findViewById(R.id.rl_living_tag);
	}

	public LiveBean getBean(int position) {
		// The cast is unchecked, so the list must hold only LiveBean items.
		return (LiveBean) list.get(position);
	}

	@Override
	public View inflate() {
		return InflaterUtils.inflater(context, R.layout.live_listview_item);
	}

	private void displayData(int position, ViewHolder viewHolder) {
		viewHolder.name.setText(getBean(position).getName());
		String st_date = ResourceUtils.getString(R.string.common_pause_no);
		String st_time = ResourceUtils.getString(R.string.common_pause_no);
		// 取数据
		try {
			st_date = getBean(position).getStart_time().substring(0,
					getBean(position).getStart_time().indexOf(" "));
			st_time = getBean(position).getStart_time().substring(getBean(position).getStart_time().indexOf(" ") + 1,
					getBean(position).getStart_time().length());

		} catch (Exception e) {
			e.printStackTrace();
		}
		viewHolder.date.setText(ResourceUtils.getString(R.string.live_start_date) + st_date);
		viewHolder.time.setText(st_time);
		ImageController.loadingCoverUrl(viewHolder.cover, getBean(position).getCover(), R.drawable.default_live);
	}

	private String format(String str, String newStr) {
		return !StringUtils.isEmpty(str) ? DateUtils.dateStrToStr(str, newStr) : "";
	}

	private void displaySignUpStatus(int position, ViewHolder viewHolder) {
		if (pageType.equals("live")) {
			viewHolder.status.setVisibility(View.GONE);
		} else {
			if (StringUtils.isEmpty(getBean(position).getIsJoin())) {
				viewHolder.status.setVisibility(View.GONE);
			} else {
				LiveStatesManage.displayBtnStatus(viewHolder.status, getBean(position).getIsJoin());
			}
		}
	}

}
