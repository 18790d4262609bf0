/*
 * Binds chat messages to a list with two row layouts. A message whose sender id equals the current
 * user's id gets the right-hand layout, and every other message gets the left-hand one. getView
 * asks getItemViewType for the row's type, then either inflates that type's layout and caches its
 * views in a holder kept as the view's tag, or reads the holder from a recycled view. It then
 * fills in name, time and emoji text from the ChatBean at that position. The user info must be
 * set, through the constructor or setmUserInfo, before rows are bound, because every type lookup
 * reads it.
 */
package com.solnelin.mlds.business.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gensee.entity.UserInfo;
import com.solnelin.mlds.business.live.base.ChatBean;
import com.solnelin.mlds.business.live.bean.ExpressionBean;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.adapter.ListAdapter;
import com.solnelin.mlds.common.emoji.EmojiResUtils;
import com.solnelin.mlds.common.emoji.EmojiTextView;
import com.solnelin.mlds.common.utils.InflaterUtils;

import java.util.List;
import java.util.Map;

/***
 * 互动聊天
 * 
 ***/
public class ChatAdapter extends ListAdapter {

	/**
	 * These values index the list's recycle pools, so they must stay 0 and 1 to fall within the
	 * two types reported by getViewTypeCount.
	 */
	final int TYPE_1 = 0;
	final int TYPE_2 = 1;
	private UserInfo mUserInfo;
	private Map<String, ExpressionBean> map;

	public void setmUserInfo(UserInfo mUserInfo) {
		this.mUserInfo = mUserInfo;
	}

	public ChatAdapter(Context context, List<?> list, UserInfo mUserInfo) {
		super(context, list);
		this.mUserInfo = mUserInfo;
		map = EmojiResUtils.initMmojiResBeanMap2();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder1 viewHolder1 = null;
		ViewHolder2 viewHolder2 = null;
		int type = getItemViewType(position);
		// Because two view types are reported, a recycled convertView handed back here was built
		// for the same type, which is why its tag is cast to the holder class of that type.
		if (convertView == null) {
			switch (type) {
			case TYPE_1:
				viewHolder1 = new ViewHolder1();
				convertView = InflaterUtils.inflater(context, R.layout.live_chat_list_right_item);
				initView1(convertView, viewHolder1);
				convertView.setTag(viewHolder1);
				break;

			case TYPE_2:
				viewHolder2 = new ViewHolder2();
				convertView = InflaterUtils.inflater(context, R.layout.live_chat_list_left_item);
				initView2(convertView, viewHolder2);
				convertView.setTag(viewHolder2);
				break;

			default:
				break;
			}

		} else {
			switch (type) {
			case TYPE_1:
				viewHolder1 = (ViewHolder1) convertView.getTag();
				break;
			case TYPE_2:
				viewHolder2 = (ViewHolder2) convertView.getTag();
				break;

			default:
				break;
			}
		}

		switch (type) {
		case TYPE_1:
			displayData1(position, viewHolder1);
			break;

		case TYPE_2:
			displayData2(position, viewHolder2);
			break;

		default:
			break;
		}
		return convertView;
	}

	private void displayData1(int position, ViewHolder1 viewHolder) {

		// Concatenating with an empty string turns any value into text, so a null sender name or
		// time shows as "null".
		viewHolder.name.setText("" + getBean(position).getSenderName());
		viewHolder.time.setText("" + getBean(position).getTime());

		viewHolder.content.setLiveEmojiText(getBean(position).getText());
	}

	private void displayData2(int position, ViewHolder2 viewHolder) {
		viewHolder.name.setText("" + getBean(position).getSenderName());
		viewHolder.time.setText("" + getBean(position).getTime());
		viewHolder.content.setLiveEmojiText(getBean(position).getText());
	}

	/***
	 * 右侧item
	 ***/
	static class ViewHolder1 {
		public TextView name;
		public TextView time;
		public EmojiTextView content;
	}

	/***
	 * 左侧item
	 ***/
	static class ViewHolder2 {
		public TextView name;
		public TextView time;
		public EmojiTextView content;
	}

	private void initView1(View convertView, ViewHolder1 viewHolder) {
		viewHolder.name = (TextView) convertView.findViewById(R.id.name);
		viewHolder.time = (TextView) convertView.findViewById(R.id.time);
		viewHolder.content = (EmojiTextView) convertView.findViewById(R.id.content);
	}

	private void initView2(View convertView, ViewHolder2 viewHolder) {
		viewHolder.name = (TextView) convertView.findViewById(R.id.name);
		viewHolder.time = (TextView) convertView.findViewById(R.id.time);
		viewHolder.content = (EmojiTextView) convertView.findViewById(R.id.content);
	}

	@Override
	public int getItemViewType(int position) {
		// Equal ids select TYPE_1, the right-hand layout, and any other sender selects TYPE_2.
		return getBean(position).getSenderId() == mUserInfo.getUserId() ? TYPE_1 : TYPE_2;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	private ChatBean getBean(int position) {
		// The cast is unchecked here, so the list must hold only ChatBean items.
		return (ChatBean) list.get(position);
	}

	@Override
	public View inflate() {
		return InflaterUtils.inflater(context, R.layout.live_chat_list_right_item);
	}

}
