/*
 * The bottom action bar of the course detail screen, built only when hosted in a
 * CourseDetailActivity. Every button first passes studying(), which requires apply status 4. The
 * button then either opens another screen or sends a request through the TabBottomController
 * together with one of three Handlers. In those handlers, what 3 carries the response string, 4
 * shows a failure toast and 7 shows the message of a BaseJson. Successful results are written both
 * to the activity's detail bean and to the static CourseDetailActivity.categoryBean, so the two
 * copies agree. setVisibility is ignored until showView() has set viewStatus.
 */
package com.solnelin.mlds.business.course.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solnelin.mlds.business.course.bean.CourseDetailBean;
import com.solnelin.mlds.business.course.controller.TabBottomController;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.person.view.PersonCollectActivity;
import com.solnelin.mlds.common.base.activity.SimpleActivity;
import com.solnelin.mlds.common.base.bean.BaseJson;
import com.solnelin.mlds.common.myview.popupwindow.CenterPopupWindow;
import com.solnelin.mlds.common.myview.popupwindow.FinishCourseScore;
import com.solnelin.mlds.common.myview.popupwindow.ScorePopupWindow;
import com.solnelin.mlds.common.utils.PhoneUtils;
import com.solnelin.mlds.common.utils.ResourceUtils;
import com.solnelin.mlds.common.utils.StringUtils;
import com.solnelin.mlds.common.utils.ToastUtils;

/**
 * 
 * 底部View
 * 
 */
public class DetailTabBottomView extends LinearLayout {

	/**
	 * Loaded once by getData() from initDetailBean2() and used only to seed isFavorite; every
	 * other read goes through activity.getDetailBean().
	 */
	CourseDetailBean bean;

	public static final int DIS_TAG = 60001;
	public static final int NOTE_TAG = 60002;
	/**
	 * Request code for DetailDloadActivity, so the result comes back to the activity's
	 * onActivityResult under this value.
	 */
	public static final int DOWN_TAG = 60003;
	// 是否已收藏
	private boolean isFavorite;
	// 是否显示
	private boolean viewStatus;
	// 是否可退课
	private boolean isCanAbandon;
	// 点击收藏
	private boolean isClickFavorite;
	private CourseDetailActivity activity;
	private ScorePopupWindow scorePopup;
	private FinishCourseScore finishCourseScore;
	private TabBottomController tabBottomController;
	// 保存课程分数
	private int courseScore;
	// 保存老师分数
	private int teacherScore;

	public DetailTabBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// With any other context the view stays empty and activity stays null, so none of the
		// methods below may be called.
		if (context instanceof CourseDetailActivity) {
			setOrientation(HORIZONTAL);
			LayoutInflater.from(context).inflate(R.layout.course_view_detail_tab_bottom, this, true);
			activity = (CourseDetailActivity) context;
			tabBottomController = activity.getController().getTabBottomController();
			// viewStatus is still false here, so the override below skips this call and the
			// layout's own visibility stands.
			setVisibility(View.INVISIBLE);
			// Must run after activity is assigned, because setCollectIcon() reaches the activity
			// through getData().
			initDate();
		}
	}

	/**
	 * Only the first call reads is_favourited ("1" means favourited); after that isFavorite is
	 * kept up to date by collectHandler alone.
	 */
	public void getData() {
		if (bean == null) {
			bean = activity.getController().initDetailBean2();
			isFavorite = bean.getIs_favourited().equals("1");

		}
	}

	public void initDate() {
		setCollectIcon();
		findViewById(R.id.input).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (studying()) {
					activity.displayDisView(true);
				}
			}
		});

		findViewById(R.id.txt_course_detail_collect).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (studying()) {
					collect();
				}

			}
		});

		findViewById(R.id.txt_course_detail_download).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (studying()) {
					download();
				}
			}
		});

		// 弹出评分
		findViewById(R.id.txt_course_detail_score).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (studying()) {
					score();
				}
			}
		});

		findViewById(R.id.txt_course_detail_abandon).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (studying()) {
					abandon();
				}

			}
		});

	}

	/**
	 * 设置收藏按钮图标
	 */
	public void setCollectIcon() {
		// getData() runs first so that isFavorite is set before the first icon is chosen.
		getData();
		if (isFavorite) {
			findViewById(R.id.txt_course_detail_collect).setBackgroundDrawable(
					ResourceUtils.getDrawable(R.drawable.icon_tab_favorite_true));
		} else {
			findViewById(R.id.txt_course_detail_collect).setBackgroundDrawable(
					ResourceUtils.getDrawable(R.drawable.icon_tab_favorite));
		}
	}

	/**
	 * 收藏课程
	 */
	private void collect() {

		if (!PhoneUtils.isNetworkOk(activity)) {
			ToastUtils.show(activity, ResourceUtils.getString(R.string.common_network_wrong));
		} else {
			// isClickFavorite blocks repeated taps while a request is pending and is cleared in
			// the 3, 4 and 7 branches of collectHandler. The flag sent is the opposite of the
			// current state: when isFavorite is true, "0" is sent to remove the favourite.
			if (!isClickFavorite) {
				isClickFavorite = true;
				tabBottomController.requestFavourite(activity.getDetailBean().getCourse_id(),
						isFavorite ? "0" : "1", collectHandler);
			}
		}
	}

	/**
	 * 判断课程是否开始
	 * 
	 * @return
	 */
	private boolean studying() {
		getData();
		// Any status other than 4 shows the hint and blocks the action; download() and score()
		// check the same value again through isAppleStudy.
		if (activity.getDetailBean().getApply_status() == 4) {
			return true;
		} else {
			ToastUtils.show(activity, activity.preStr(R.string.course_detail_tab_dir_click_study2));
			return false;
		}
	}

	/**
	 * Built with the Looper of the thread that creates the view, so the results run on that thread
	 * and can touch the views and dialogs.
	 */
	private Handler collectHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// what 1 only shows the loading dialog; the other cases dismiss it.
				activity.loadDialog.loadDialogShow();
				break;
			case 4:
				activity.loadDialog.loadDialogDismiss();
				// isFavorite has not flipped yet, so the message names the action that was
				// attempted.
				ToastUtils.show(activity,
						isFavorite ? ResourceUtils.getString(R.string.course_detail_bottom_uncollect_fail) : ResourceUtils
								.getString(R.string.course_detail_bottom_collect_fail));
				isClickFavorite = false;
				break;
			case 7:
				activity.loadDialog.loadDialogDismiss();
				ToastUtils.show(activity, ((BaseJson) msg.obj).getMsg());
				isClickFavorite = false;
				break;
			case 3:
				activity.loadDialog.loadDialogDismiss();
				int flag = tabBottomController.parseResultParams((String) msg.obj);
				// A parsed flag of 1 means success. The state is flipped and "1"/"0" is written to
				// both beans. The icon is redrawn, and the static PersonCollectActivity.isRefsh is
				// raised for that screen to read.
				if (flag == 1) {
					isFavorite = !isFavorite;
					activity.getDetailBean().setIs_favourited(isFavorite ? "1" : "0");
					CourseDetailActivity.categoryBean.setIs_favourited(isFavorite ? "1" : "0");
					ToastUtils.show(activity, isFavorite ? ResourceUtils
							.getString(R.string.course_detail_bottom_collect_success) : ResourceUtils
							.getString(R.string.course_detail_bottom_uncollect_success));
					// Because bean is already set, getData() does nothing here and the icon
					// follows the flipped isFavorite.
					setCollectIcon();
					PersonCollectActivity.isRefsh = true;
				} else {
					ToastUtils.show(activity, isFavorite ? ResourceUtils
							.getString(R.string.course_detail_bottom_uncollect_fail) : ResourceUtils
							.getString(R.string.course_detail_bottom_collect_fail));
				}
				isClickFavorite = false;
				break;
			}

			return true;
		}
	});

	/**
	 * 下载
	 */
	private void download() {
		if (isAppleStudy(ResourceUtils.getString(R.string.course_detail_head_study_nostart_hint4))) {
			if (PhoneUtils.isNetworkOk(activity)) {
				// The controller reaches DetailDloadActivity through this static field instead of
				// through the Intent, so it must be set before the activity starts.
				SimpleActivity.controllerImpl = activity.getController().getTabBottomController();
				Intent downintent = new Intent(activity, DetailDloadActivity.class);
				downintent.putExtra("course_id", activity.getDetailBean().getCourse_id());
				downintent.putExtra("registerId", activity.getDetailBean().getRegister_id());
				downintent.putExtra("cover_url", activity.getDetailBean().getCover_url());
				downintent.putExtra("description", activity.getDetailBean().getDescription());
				downintent.putExtra("name", activity.getDetailBean().getName());
				activity.startActivityForResult(downintent, DOWN_TAG);
			} else {
				ToastUtils.show(activity, activity.preStr(R.string.common_network_wrong));
			}

		}
	}

	/**
	 * 退课
	 */
	private void abandon() {
		// Before the can_abandon flag is read, it is forced to "0" in both beans when the course
		// is finished. That is the case when completed_rate is 100 and there is either no exam_id
		// or an exam_status of "1". For example, with an exam, a rate of 100 and exam_status "0",
		// the server's value is left alone and decides.
		if (!PhoneUtils.isNetworkOk(activity)) {
			ToastUtils.show(activity, ResourceUtils.getString(R.string.common_network_wrong));
		} else {
			// 无考试，课程100%，不可退课
			if (StringUtils.isEmpty(activity.getDetailBean().getExam_id())) {
				if (activity.getDetailBean().getCompleted_rate() == 100) {
					// can_abandon 0
					activity.getDetailBean().setCan_abandon("0");
					CourseDetailActivity.categoryBean.setCan_abandon("0");
				}
			} else {
				// 有考试，课程100%且考试通过，不可退课
				if (activity.getDetailBean().getCompleted_rate() == 100
						&& activity.getDetailBean().getExam_status().equals("1")) {
					activity.getDetailBean().setCan_abandon("0");
					CourseDetailActivity.categoryBean.setCan_abandon("0");
				}
			}
			// Only "1" opens the confirmation dialog; any other value shows the can't-abandon
			// hint.
			isCanAbandon = activity.getDetailBean().getCan_abandon().equals("1") ? true : false;
			if (isCanAbandon) {
				abandonStudyHintDialog();
			} else {
				ToastUtils.show(activity, ResourceUtils.getString(R.string.course_detail_bottom_unregist_hint));
			}
		}
	}

	/**
	 * 
	 * 评分
	 */
	private void score() {
		if (isAppleStudy(ResourceUtils.getString(R.string.course_detail_head_study_nostart_hint2))) {
			// "0" means not yet scored and opens an input popup. Otherwise is_scored holds the
			// course score as a number string, for example "4.0", which is truncated to 4 and
			// shown read-only with teacher_score. teacher_score must be an integer string for
			// Integer.valueOf.
			String scored = activity.getDetailBean().getIs_scored();
			if (scored.equals("0")) {
				finishCourseScore = new FinishCourseScore(activity, new FinishCourseScore.ScoreClick() {
					@Override
					public void clickResult(int score, int tearscore, String conent) {
						// Kept in fields because sendScoreHandler writes them to the beans only
						// after a what 3 result.
						courseScore = score;
						teacherScore = tearscore;
						tabBottomController.requestSendScore(activity.getDetailBean().getCourse_id(), score, tearscore,
								conent, sendScoreHandler);
					}

					@Override
					public void cancel() {

					}
				});
				finishCourseScore.showPopup(finishCourseScore.getContentView());
			} else {
				double douScore = Double.parseDouble(scored);
				int intScore = (int) douScore;
				finishCourseScore = new FinishCourseScore(activity, 0, intScore, Integer.valueOf(activity.getDetailBean()
						.getTeacher_score()));
				finishCourseScore.showPopup(finishCourseScore.getContentView());
			}

		}
	}

	/**
	 * Only what 3 changes state; unlike the other handlers, it does not parse the response before
	 * treating it as success.
	 */
	private Handler sendScoreHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {

			switch (msg.what) {
			case 4:
				ToastUtils.show(activity, ResourceUtils.getString(R.string.course_detail_bottom_score_fail));
				break;
			case 7:
				ToastUtils.show(activity, ((BaseJson) msg.obj).getMsg());
				break;
			case 3:
				// 成功替换缓存的bean中的数据
				activity.getDetailBean().setIs_scored(String.valueOf(courseScore));
				CourseDetailActivity.categoryBean.setIs_scored(String.valueOf(courseScore));
				activity.getDetailBean().setTeacher_score(String.valueOf(teacherScore));
				CourseDetailActivity.categoryBean.setTeacher_score(String.valueOf(teacherScore));
				ToastUtils.show(activity, ResourceUtils.getString(R.string.course_detail_bottom_score_success));
				break;

			}
			return true;
		}
	});

	/**
	 * 退课提示语
	 */
	private void abandonStudyHintDialog() {
		// The popup is shown first and then filled. Cancel only dismisses it; confirm dismisses it
		// and sends the abandon request.
		final CenterPopupWindow centerPopupWindow = new CenterPopupWindow(activity, true);
		centerPopupWindow.showPopup(centerPopupWindow.getContentView());
		centerPopupWindow.getTitle().setText(ResourceUtils.getString(R.string.common_center_popup_title_txt));
		centerPopupWindow.getContent().setText(
				ResourceUtils.getString(R.string.course_detail_bottom_unregist_content_hint));
		centerPopupWindow.getLeftBtn().setText(ResourceUtils.getString(R.string.common_center_popup_cancle_txt));
		centerPopupWindow.getRightBtn().setText(ResourceUtils.getString(R.string.common_center_popup_sure_txt));
		centerPopupWindow.getLeftBtn().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				centerPopupWindow.dismiss();
			}
		});
		centerPopupWindow.getRightBtn().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				centerPopupWindow.dismiss();
				tabBottomController.requestAbandonStudy(activity.getDetailBean().getCourse_id(), abandonHandler);
			}
		});
	}

	/**
	 * 退课操作
	 */
	private Handler abandonHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 7:
				ToastUtils.show(activity, ((BaseJson) msg.obj).getMsg());
				break;
			case 4:
				ToastUtils.show(activity, ResourceUtils.getString(R.string.course_detail_bottom_abandon_fail));
				break;
			case 3:
				int flag = tabBottomController.parseStatusParams((String) msg.obj);
				String msgCode = tabBottomController.parseMsgParams((String) msg.obj);
				// CO_0011 退课错误失败
				if ("CO_0011".equals(msgCode)) {
					ToastUtils.show(activity, ResourceUtils.getString(R.string.course_detail_bottom_abandon_fail2));
					break;
				}
				if (flag == 1) {
					ToastUtils.show(activity, ResourceUtils.getString(R.string.course_detail_bottom_abandon_success));
					// Flag 1 leaves the follow-up after abandoning to the controller.
					tabBottomController.abandonSuccess();
				} else {
					ToastUtils.show(activity, ResourceUtils.getString(R.string.course_detail_bottom_abandon_fail));
				}
				break;
			}

			return true;
		}
	});

	/**
	 * 是否已报名学习，未报名时提示
	 */
	private boolean isAppleStudy(String replaceStr) {
		// Fills the "%s" in the not-enrolled template with the hint for the specific action.
		if (activity.getDetailBean().getApply_status() != 4) {
			ToastUtils.show(activity,
					ResourceUtils.getString(R.string.course_detail_head_study_nostart).replace("%s", replaceStr));
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Calls made while viewStatus is false are dropped entirely, including the call to super. Once
	 * it is true, each non-null child and then the bar itself get the new value.
	 */
	@Override
	public void setVisibility(int visibility) {
		if (viewStatus) {
			int count = getChildCount();
			for (int i = 0; i < count; i++) {
				View view = getChildAt(i);
				if (view != null) {
					view.setVisibility(visibility);
				}
			}
			super.setVisibility(visibility);
		}
	}

	/**
	 * 设置可见并且可由监听器设置子View可见
	 */

	public void showView() {
		setVisibility(View.VISIBLE);
		// Set only after the call above, which was therefore skipped. Later setVisibility calls,
		// such as the one in DetailTabViewPager.onPageSelected, are what make the bar appear.
		viewStatus = true;
	}

	public ScorePopupWindow getScorePopup() {
		return scorePopup;
	}

}
