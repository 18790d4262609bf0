/*
 * Builds the personal-center page from the last saved user row: name, department, avatar and an
 * unread marker. It adds a horizontal list of study entries built from three parallel string
 * arrays. Study figures come from the saved PersonBean when offline. Otherwise user/personalInfo
 * is requested, and mHandler parses, saves and shows the reply. Taps set a static page index on
 * the target activity before starting it by class name, and the avatar opens the edit screen for a
 * result.
 */
package com.solnelin.mlds.business.person.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnelin.mlds.business.ask.view.AskTabActivity;
import com.solnelin.mlds.business.community.view.CommunityTabActivity;
import com.solnelin.mlds.business.course.view.CourseActivity;
import com.solnelin.mlds.business.doc.view.DocActivity;
import com.solnelin.mlds.business.exam.view.ExamActivity;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.main.adapter.PersonStudyAdapter;
import com.solnelin.mlds.business.main.bean.PersonStudyBean;
import com.solnelin.mlds.business.maket.view.firstpage.MaketActivity;
import com.solnelin.mlds.business.offline.view.OfflineActivity;
import com.solnelin.mlds.business.path.view.PathActivity;
import com.solnelin.mlds.business.person.bean.PersonBean;
import com.solnelin.mlds.business.person.controller.PersonController;
import com.solnelin.mlds.business.train.view.TrainTabActivity;
import com.solnelin.mlds.common.base.bean.UserBean;
import com.solnelin.mlds.common.base.fragment.SimpleFragment;
import com.solnelin.mlds.common.myview.imageview.PersonHeadView;
import com.solnelin.mlds.common.myview.listview.HorizontalListView;
import com.solnelin.mlds.common.utils.ActivityUtils;
import com.solnelin.mlds.common.utils.JsonUtils;
import com.solnelin.mlds.common.utils.LogUtils;
import com.solnelin.mlds.common.utils.PhoneUtils;
import com.solnelin.mlds.common.utils.ResourceUtils;
import com.solnelin.mlds.common.utils.StringUtils;
import com.solnelin.mlds.common.utils.ToastUtils;
import com.solnelin.mlds.component.http.RequestParams;
import com.solnelin.mlds.component.http.RequestTask;
import com.solnelin.mlds.component.receiver.NetWorkReceiverImpl;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 个人中心Fragment代码。页面中用来显示用户的资料信息，“我的学习”内容等相关数据。
 */
public class MyFragment extends SimpleFragment implements NetWorkReceiverImpl, AdapterView.OnItemClickListener,
		View.OnClickListener {

	private TextView person_text_name;// 姓名
	private TextView levelName; // 当前等级
	private PersonHeadView head_img;// 头像
	private TextView partMentName; // 部门名称
	private TextView studyScore; // 学习积分
	private TextView courseHour; // 课时
	private TextView levelScore;// 积分

	private String[] titles;// 标题
	private String[] images; // 图片资源
	private String[] activitys; // 关联的类名
	private List<PersonStudyBean> list;
	private HorizontalListView hozl_list;
	private PersonController controller; //个人中心界面相关的业务控制器

	private PersonStudyAdapter adapter;
	private LinearLayout collectLayout;
	private LinearLayout offlineLayout;

	@Override
	protected void initEvent() {
		head_img = (PersonHeadView) baseView.findViewById(R.id.head_img);
		person_text_name = (TextView) baseView.findViewById(R.id.person_text_name);
		
		levelName = (TextView) baseView.findViewById(R.id.levelName);
		partMentName = (TextView) baseView.findViewById(R.id.partMentName);
		
		studyScore = (TextView) baseView.findViewById(R.id.studyScore);
		courseHour = (TextView) baseView.findViewById(R.id.courseHour);
		levelScore = (TextView) baseView.findViewById(R.id.levelScore);
		collectLayout = (LinearLayout) baseView.findViewById(R.id.collectLayout);
		offlineLayout = (LinearLayout) baseView.findViewById(R.id.offlineLayout);
		hozl_list = (HorizontalListView) baseView.findViewById(R.id.hozl_list);

		// Requires a saved UserBean. The marker shows when unread_count is above zero; otherwise
		// INVISIBLE hides it but keeps its space.
		baseView.findViewById(R.id.person_hit_image).setVisibility(
				DataSupport.findLast(UserBean.class).getUnread_count() > 0 ? View.VISIBLE : View.INVISIBLE);
		head_img.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		offlineLayout.setOnClickListener(this);
		hozl_list.setOnItemClickListener(this);

		baseView.findViewById(R.id.toMaket).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the market screen directly, without the network check that
				// FirstNetRequestController makes.
				Intent intent = new Intent(MyFragment.this.getActivity(),MaketActivity.class);
				MyFragment.this.getActivity().startActivity(intent);
			}
		});


		setUI(); // 初始化数据
		setListView(); // 对我的学习部分的点击事件，初始化数据。
	}
	/**
	 * 描述: 显示“我的学习”部分显示的数据。
     */
	private void setListView() {
		titles = ResourceUtils.getStringArray(R.array.my_study_item_title);
		images = ResourceUtils.getStringArray(R.array.my_study_item_icon);
		activitys = ResourceUtils.getStringArray(R.array.my_study_item_class);

		// The entries are built once per fragment instance, so a recreated view reuses them with a
		// new adapter.
		if (list == null) {
			list = new ArrayList<PersonStudyBean>();
			// Entries are built by index across the three arrays, so images and activitys need at
			// least as many items as titles.
			for (int i = 0; i < titles.length; i++) {
				list.add(new PersonStudyBean(titles[i], activitys[i], images[i]));
			}
		}
		adapter = new PersonStudyAdapter(getActivity(), list);
		hozl_list.setAdapter(adapter);// 水平listView
	}

	/**
	 * 描述: 加载个人信息界面中的静态数据。
	 */
	private void setUI() {
		controller = new PersonController();
		UserBean bean = DataSupport.findLast(UserBean.class);

		String username = bean.getName();
		String department = bean.getOrg_name();

		// An empty name shows the placeholder and leaves the department unset. Otherwise a
		// department equal to the common_pause_no string is shown blank.
		if (StringUtils.isEmpty(username)) {
			person_text_name.setText(ResourceUtils.getString(R.string.person_centrality_none));
		} else {
			person_text_name.setText(username);
			if (department.equals(ResourceUtils.getString(R.string.common_pause_no))) {
				partMentName.setText("");
			} else {
				partMentName.setText(department);
			}
		}

		if (head_img != null) {
			head_img.showHead(DataSupport.findLast(UserBean.class).getHead_photo(), true);
		}

		// Offline with a saved PersonBean, the stored figures are shown. Online, or offline with
		// nothing saved, the statistics are requested and shown through mHandler.
		if (controller.getCarchPersonBean() != null) {
			setData(controller.getCarchPersonBean());
		} else {
			RequestTask.task(RequestTask.getUrl("user/personalInfo"), RequestParams.get_USER_TOTALROWINFO(), mHandler);
		}
	}

	@Override
	public int getLayout() {
		return R.layout.main_fragment_person;
	}

	@Override
	public void netWorkConnected() {
		LogUtils.getLogger().i("\u8054\u7f51");
	}

	@Override
	public void netWorkDisConnected() {
		LogUtils.getLogger().i("\u65ad\u7f51");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions follow the order of the my_study_item arrays, and each case picks the tab its
		// target activity opens on. Positions above 6 set no index and only start the class.
		switch (position) {
		case 0:
			CourseActivity.fragmentPosition = 1;
			break;
		case 1:
			DocActivity.fragmentPosition = 2; //fragmentPosition主要是用在activity中，
			break;                            //切换fragment 的时候需要用及一个地址位置。
		case 2:
			TrainTabActivity.fragmentPosition = 1;
			break;
		case 3:
			/* 考试 */
			ExamActivity.fragmentPosition = 2;
			break;
		case 4:
			AskTabActivity.fragmentPosition = 3;
			break;
		case 5:
			CommunityTabActivity.fragmentPosition = 1;
			break;
		case 6:
			/* 学习路径 */
			PathActivity.fragmentPosition = 1;
			break;
		}

		// The target is whichever class name the activitys array gives at this position.
		ActivityUtils.startActivityByClassName(getActivity(), list.get(position).getClassName());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.collectLayout: // 我的收藏
			// Collections need the network, so offline they only show a toast; offline downloads
			// open either way.
			if (!PhoneUtils.isNetworkOk(getActivity())) {
				ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.common_network_wrong));
				return;
			}
			ActivityUtils.startActivity(getActivity(), PersonCollectActivity.class);
			break;
		case R.id.offlineLayout: // 离线下载
			ActivityUtils.startActivity(getActivity(), OfflineActivity.class);
			break;
		case R.id.head_img: // 点击头像
			Intent intent = new Intent(getActivity(), PersonEditActivity.class);
			Bundle b = new Bundle();
			// The whole last saved UserBean goes as a Serializable extra under serializeEntity.
			b.putSerializable("serializeEntity", DataSupport.findLast(UserBean.class));
			intent.putExtras(b);
			// Started from the hosting activity, so the result for request code 50011 arrives in
			// the activity's onActivityResult, not the fragment's.
			getActivity().startActivityForResult(intent, 50011);
			break;

		}

	}

	/** 未读消息提示图标的显示状态 */
	public void setHitImageGone(int visibility) {
		// baseView is null until the view exists, so calls made before then are ignored.
		if (baseView != null) {
			baseView.findViewById(R.id.person_hit_image).setVisibility(visibility);
		}
	}

	/** 头像修改后重新显示 */
	public void updateImage() {
		// Reloads the photo from the latest saved user, so call it after the new photo has been
		// saved.
		head_img.showHead(DataSupport.findLast(UserBean.class).getHead_photo(), true);
	}

	/**
	 * 描述: 获取个人中心界面的头像。
     */
	public PersonHeadView getHead_img() {
		return head_img;
	}
	/**
	 * 描述:解析个人总信息
     */
	public PersonBean parsePersonBean(String result) {

		// A parsed bean replaces any saved PersonBean, keeping a single row for the offline path.
		// On any exception the method returns null and nothing is shown.
		PersonBean bean = null;

		try {
			bean = JsonUtils.parseToObjectBean(result, PersonBean.class);
			if (bean != null) {
				DataSupport.deleteAll(PersonBean.class);
				bean.save();
			}
		} catch (Exception e) {
			e.printStackTrace();
			bean = null;
		}

		return bean;
	}

	private void setData(PersonBean pb) {

		// The pattern always gives two decimals and at least one integer digit, and a trailing .00
		// is then cut. So 12.0 shows 12 and 12.5 shows 12.50, and the same holds for all three
		// figures.
		DecimalFormat df = new DecimalFormat("######0.00");

		// 学习积分
		String creditStr = df.format(pb.getCredit());
		if (creditStr.endsWith(".00")) {
			creditStr = creditStr.substring(0, creditStr.length() - 3);
		}
		// 课时
		String course_hourStr = df.format(pb.getCourse_hour());
		if (course_hourStr.endsWith(".00")) {
			course_hourStr = course_hourStr.substring(0, course_hourStr.length() - 3);
		}
		// 积分
		String integralStr = df.format(pb.getIntegral());
		if (integralStr.endsWith(".00")) {
			integralStr = integralStr.substring(0, integralStr.length() - 3);
		}
		studyScore.setText(creditStr); 			// 学分
		courseHour.setText(course_hourStr);		// 学习 hour
		levelScore.setText(integralStr);		// 积分
	
		// Every %s in the level template is replaced with the level value.
		levelName.setText(ResourceUtils.getString(R.string.person_centrality_levelName).replace("%s", pb.getLevel()));
	}

	Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// Only code 3 is handled; every other code leaves the page unchanged.
			switch (msg.what) {
			case 3:

				// 把请求来的数据赋值解析
				String result = (String) msg.obj;
				// An empty body shows the request-exception toast; a body that will not parse is
				// skipped silently, because parsePersonBean returns null.
				if (StringUtils.isEmpty(result)) {
					ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.common_request_exception));
					break;
				}

				PersonBean pb = parsePersonBean(result);
				if (pb != null) {
					setData(pb);// 显示数据
				}

				break;
			}
			return true;
		}
	});
}
