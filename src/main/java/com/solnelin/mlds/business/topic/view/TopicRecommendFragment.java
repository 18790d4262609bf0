/*
 * Lists recommended topics. initEvent binds a CourseListAdapter to the list field, then requests
 * topic/getRecommendList with the session params. The handler appends the parsed HomeTopicBean
 * items to that same list and notifies the adapter, or shows a toast for what 7, 4 or 8. Tapping a
 * row opens BaseHTMLActivity with the topic's url and name, and the name becomes the page title.
 */
package com.solnelin.mlds.business.topic.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solnelin.mlds.business.home.adapter.CourseListAdapter;
import com.solnelin.mlds.business.home.bean.HomeTopicBean;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.activity.BaseHTMLActivity;
import com.solnelin.mlds.common.base.bean.BaseJson;
import com.solnelin.mlds.common.base.bean.HTMLParamsBean;
import com.solnelin.mlds.common.base.fragment.SimpleFragment;
import com.solnelin.mlds.common.utils.ActivityUtils;
import com.solnelin.mlds.common.utils.JsonUtils;
import com.solnelin.mlds.common.utils.ToastUtils;
import com.solnelin.mlds.component.http.RequestParams;
import com.solnelin.mlds.component.http.RequestTask;


import java.util.ArrayList;
import java.util.List;

/**
 * 全部推荐专题: topic/getRecommendList 的 "result" 列表, 点击在网页中打开专题
 */
public class TopicRecommendFragment extends SimpleFragment implements AdapterView.OnItemClickListener {
	/**
	 * The adapter and the handler share this list. It is changed in place and never replaced, so
	 * the adapter keeps seeing the same object.
	 */
	private List<HomeTopicBean> list = new ArrayList<HomeTopicBean>();
	private CourseListAdapter adapter;

	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 3) {
				// Parsed items are appended after any rows already shown.
				list.addAll(JsonUtils.parseToObjectList((String) msg.obj, HomeTopicBean.class));
				adapter.notifyDataSetChanged();
			} else if (msg.what == 7) {
				// For what 7, msg.obj is a BaseJson, and its msg is shown as it is.
				ToastUtils.show(getActivity(), ((BaseJson) msg.obj).getMsg());
			} else if (msg.what == 4 || msg.what == 8) {
				ToastUtils.show(getActivity(), R.string.common_request_exception);
			}
			return true;
		}
	});

	@Override
	public int getLayout() {
		return R.layout.topic_fragment_recommend;
	}

	@Override
	protected void initEvent() {
		ListView listView = (ListView) baseView.findViewById(R.id.topic_recommend_list);
		adapter = new CourseListAdapter(getActivity(), list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		RequestTask.task(RequestTask.getUrl("topic/getRecommendList"),
				RequestParams.sidParams(), handler);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the list directly, which lines up with the rows because the ListView
		// has no header views.
		HomeTopicBean bean = list.get(position);
		ActivityUtils.startActivity(getActivity(), BaseHTMLActivity.class, new HTMLParamsBean(bean.getUrl(), bean.getName()));
	}
}
