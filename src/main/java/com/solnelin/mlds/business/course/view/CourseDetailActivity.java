/*
 * Course detail screen that builds its detail data from the static categoryBean, fills the title,
 * progress and exam line, and hosts the video, catalogue, bottom bar and discussion input. The
 * controller and the detail data are created on first use, so views can use them before initEvent
 * runs. A sent discussion goes to the server, and disHandler reacts to the reply code.
 */
package com.solnelin.mlds.business.course.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solnelin.mlds.business.course.bean.CourseDetailBean;
import com.solnelin.mlds.business.course.bean.ScormCategoryBean;
import com.solnelin.mlds.business.course.controller.CourseDetailController;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.activity.SimpleActivity;
import com.solnelin.mlds.common.base.bean.BaseJson;
import com.solnelin.mlds.common.utils.StringUtils;
import com.solnelin.mlds.common.utils.ToastUtils;
import com.solnelin.mlds.component.http.RequestParams;
import com.solnelin.mlds.component.http.RequestTask;

/**
 * 课程详情: 标题栏、视频、目录、底部栏、讨论输入
 */
public class CourseDetailActivity extends SimpleActivity {

	// 由 ActivityUtils.startCourseActivity 设置
	public static ScormCategoryBean categoryBean;
	// 从分享进入, 返回时打开主界面
	public static boolean isShare;
	private CourseDetailController controller;
	private CourseDetailBean detailBean;
	private DetailTitleView titleView;
	private DetailVedioView vedioView;
	private TextView examView;
	private DetailTabBottomView tabBottomView;
	private View disView;
	private EditText disInput;

	@Override
	public int getLayout() {
		return R.layout.course_activity_detail;
	}

	@Override
	protected void initView() {
		titleView = (DetailTitleView) findViewById(R.id.detail_title_view);
		vedioView = (DetailVedioView) findViewById(R.id.detail_vedio_view);
		examView = getTextView(R.id.detail_exam_view);
		tabBottomView = (DetailTabBottomView) findViewById(R.id.detail_tab_bottom);
		disView = findViewById(R.id.detail_dis_layout);
		disInput = (EditText) findViewById(R.id.detail_dis_input);
	}

	@Override
	protected void initEvent() {
		getTextView(R.id.common_activity_title_textview).setText(getDetailBean().getName());
		// Three cases: no exam id gives the none text, an exam_status of "1" gives the pass text,
		// and anything else, including null, gives the not-passed text.
		String exam = StringUtils.isEmpty(getDetailBean().getExam_id()) ? preStr(R.string.course_detail_exam_none)
				: preStr("1".equals(getDetailBean().getExam_status()) ? R.string.course_detail_exam_pass
						: R.string.course_detail_exam_nopass);
		// The completed percentage replaces %s in the rate string, and the exam text is appended
		// directly after it.
		examView.setText(preStr(R.string.course_detail_rate).replace("%s", "" + getDetailBean().getCompleted_rate()) + exam);
		// The activity itself is the click listener, so the send button reaches onClick below.
		findViewById(R.id.detail_dis_send).setOnClickListener(this);
		tabBottomView.showView();
		tabBottomView.setVisibility(View.VISIBLE);
	}

	/**
	 * 底部栏在布局加载时就要用到控制器
	 */
	@Override
	public CourseDetailController getController() {
		if (controller == null) {
			controller = new CourseDetailController(this);
		}
		return controller;
	}

	public CourseDetailBean getDetailBean() {
		// Built once from categoryBean and then cached, so later changes to categoryBean do not
		// reach this screen.
		if (detailBean == null) {
			detailBean = getController().initDetailBean2();
		}
		return detailBean;
	}

	public DetailTabBottomView getTabBottomView() {
		return tabBottomView;
	}

	public View getExamView() {
		return examView;
	}

	public DetailVedioView getVedioView() {
		return vedioView;
	}

	/**
	 * 显示或隐藏讨论输入栏
	 */
	public void displayDisView(boolean show) {
		disView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.detail_dis_send) {
			// The input is trimmed, so text made only of spaces counts as empty and shows a toast
			// instead of being sent.
			String content = disInput.getText().toString().trim();
			if (StringUtils.isEmpty(content)) {
				ToastUtils.show(this, R.string.course_detail_dis_empty);
			} else {
				RequestTask.task(RequestTask.getUrl("course/discuss"),
						RequestParams.sidParams("course_id", getDetailBean().getCourse_id(), "content", content),
						disHandler);
			}
		}
	}

	private Handler disHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Code 3 clears the input, hides the bar and confirms; code 7 shows the server's
			// message from the BaseJson in obj; codes 4 and 8 show the generic failure text; any
			// other code is consumed with no action.
			if (msg.what == 3) {
				disInput.setText("");
				displayDisView(false);
				ToastUtils.show(mContext, R.string.course_detail_dis_success);
			} else if (msg.what == 7) {
				ToastUtils.show(mContext, ((BaseJson) msg.obj).getMsg());
			} else if (msg.what == 4 || msg.what == 8) {
				ToastUtils.show(mContext, R.string.course_detail_dis_fail);
			}
			return true;
		}
	});

	@Override
	public void onBackPressed() {
		// Back is routed through the title view rather than finishing here, so the title view's
		// handling decides what happens.
		titleView.pressBack();
	}
}
