/*
 * Shows question-and-answer entries, one row per QaBean. getView takes a new row from the base
 * class's getView and caches its seven text views in a holder tag, or reuses a recycled row's
 * holder. displayData then fills in the question time, asker and question text, and adds the
 * answer part only when the entry has an answerer. The answer views are shown or hidden on every
 * bind because rows are reused across positions.
 */
package com.solnelin.mlds.business.live.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gensee.entity.UserInfo;
import com.solnelin.mlds.business.live.bean.QaBean;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.adapter.ListAdapter;
import com.solnelin.mlds.common.utils.InflaterUtils;
import com.solnelin.mlds.common.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/***
 * 问答列表
 * 
 ***/
public class DiscussAdapter extends ListAdapter {

	final int TYPE_1 = 0;
	final int TYPE_2 = 1;
	private UserInfo mUserInfo;

	public void setmUserInfo(UserInfo mUserInfo) {
		this.mUserInfo = mUserInfo;
	}

	public DiscussAdapter(Context context, List<?> list, UserInfo mUserInfo) {
		super(context, list);
		this.mUserInfo = mUserInfo;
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

		displayData(position, viewHolder);
		return convertView;
	}

	private void displayData(int position, ViewHolder viewHolder) {
		// 问题 和时间
		viewHolder.time.setText(format(getBean(position).getQuestionTime()));
		// Owner names are wrapped in parentheses and followed by a full-width colon, so owner X
		// yields "(X)：".
		viewHolder.q_name.setText("(" + getBean(position).getQuestionOwner() + ")" + "：");
		viewHolder.q_tag.setText("Q ");
		viewHolder.q_content.setText(getBean(position).getQuestion());
		// Only whether this string is empty matters here. It is empty exactly when the answer
		// owner is null or empty, whatever the answer text holds.
		String AContent = setAContent(getBean(position));

		// Both branches set visibility, because a recycled row may still show or hide the answer
		// views left over from its previous entry.
		if (StringUtils.isEmpty(AContent)) {
			viewHolder.a_content.setVisibility(View.GONE);
			viewHolder.a_name.setVisibility(View.GONE);
			viewHolder.a_tag.setVisibility(View.GONE);
		} else {
			viewHolder.a_content.setVisibility(View.VISIBLE);
			viewHolder.a_name.setVisibility(View.VISIBLE);
			viewHolder.a_tag.setVisibility(View.VISIBLE);
			viewHolder.a_name.setText("(" + getBean(position).getAnswerOwner() + ")" + "：");
			viewHolder.a_tag.setText("A ");
			viewHolder.a_content.setText(getBean(position).getAnswer());
		}
	}

	private String setQContent(QaBean mqa) {
		StringBuffer buf = new StringBuffer();
		buf.append("   " + mqa.getQuestionOwner());
		buf.append(" <sup><font size='12' color='#516fb9'>Q</font></sup> ");
		buf.append(":" + mqa.getQuestion());
		return buf.toString();
	}

	/**
	 * Builds an HTML snippet of owner, a coloured superscript A and the answer. With no answer
	 * owner the buffer stays empty and an empty string comes back.
	 */
	private String setAContent(QaBean mqa) {
		StringBuffer buf = new StringBuffer("");
		if (mqa.getAnswerOwner() != null && !StringUtils.isEmpty(mqa.getAnswerOwner())) {
			buf.append("   " + mqa.getAnswerOwner());
			buf.append(" <sup><font size='12' color='#e38e48'>A</font></sup> ");
			buf.append(":" + mqa.getAnswer());
		}
		return buf.toString();
	}

	private void setQAView(TextView titleView, String html, String type) {
		titleView.setText(Html.fromHtml(html));
	}

	/**
	 * Takes seconds: 90 becomes 90,000 ms. The product is computed as a long, so no int overflow.
	 * "HH" is the 24-hour field, so 13:05:09 prints as 13:05:09, in the default time zone.
	 */
	private String format(int timestampSeconds) {
		long timestamp = timestampSeconds * 1000L;
		return new SimpleDateFormat("HH:mm:ss").format(new Date(timestamp));
	}

	static class ViewHolder {
		public TextView time;
		public TextView q_name;
		public TextView q_tag;
		public TextView q_content;
		public TextView a_name;
		public TextView a_tag;
		public TextView a_content;
	}

	/**
	 * Each id must exist in the row layout that inflate() returns, or the matching holder field
	 * stays null.
	 */
	private void initView(View convertView, ViewHolder viewHolder) {
		viewHolder.time = (TextView) convertView.findViewById(R.id.time);

		viewHolder.q_name = (TextView) convertView.findViewById(R.id.q_name);

		viewHolder.q_tag = (TextView) convertView.findViewById(R.id.q_tag);

		viewHolder.q_content = (TextView) convertView.findViewById(R.id.q_content);

		viewHolder.a_name = (TextView) convertView.findViewById(R.id.a_name);

		viewHolder.a_tag = (TextView) convertView.findViewById(R.id.a_tag);

		viewHolder.a_content = (TextView) convertView.findViewById(R.id.a_content);
	}

	private QaBean getBean(int position) {
		// The cast is unchecked, so the list must hold only QaBean items.
		return (QaBean) list.get(position);
	}

	@Override
	public View inflate() {
		return InflaterUtils.inflater(context, R.layout.live_discuss_list_item);
	}

}
