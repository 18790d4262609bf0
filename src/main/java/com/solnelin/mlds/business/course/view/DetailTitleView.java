/*
 * The title bar of the course detail screen, wired only when hosted in a CourseDetailActivity. The
 * share button builds a ShareBean from the activity's detail bean and opens a ShareDialog. The
 * back button leaves fullscreen if set, saves progress while a video plays, and otherwise finishes
 * the activity, opening MainActivity first when the screen was reached through a share.
 */
package com.solnelin.mlds.business.course.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.main.ZXYApplication;
import com.solnelin.mlds.business.main.view.MainActivity;
import com.solnelin.mlds.common.base.bean.ShareBean;
import com.solnelin.mlds.common.base.model.media.vitamio.VitamioPlayerLayout;
import com.solnelin.mlds.common.base.view.dialog.ShareDialog;
import com.solnelin.mlds.common.constant.ThirdContants;
import com.solnelin.mlds.common.utils.ActivityUtils;
import com.solnelin.mlds.common.utils.ResourceUtils;

/**
 * 
 * 标题栏
 * 
 */
public class DetailTitleView extends RelativeLayout {

	private CourseDetailActivity activity;

	public DetailTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (context instanceof CourseDetailActivity) {
			activity = (CourseDetailActivity) context;
			LayoutInflater.from(context).inflate(
					R.layout.course_view_detail_title, this, true);
			findViewById(R.id.common_activity_backImage).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							pressBack();
						}
					});
			// Only hides the button; the click listener below is still attached.
			if (ZXYApplication.isHideShare) {
				findViewById(R.id.common_activity_share)
						.setVisibility(GONE);
			}
			findViewById(R.id.common_activity_share).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							ShareBean shareBean = new ShareBean();
							shareBean
									.setTitle(activity.getDetailBean().getName());
							shareBean.setBd_text(activity.getDetailBean()
									.getDescription());
							shareBean
									.setId(activity.getDetailBean().getCourse_id());
							shareBean.setBd_pic(activity.getDetailBean().getCover_url());
							shareBean.setResource(R.drawable.default_course);
							shareBean.setShareType("1");
							shareBean.setTypeName(ResourceUtils
									.getString(R.string.main_tab_course));
							// Type "1" matches the share type set above, and the course id selects
							// the page.
							shareBean.setUrl(ThirdContants.getUrl("1", activity.getDetailBean().getCourse_id()));
							ShareDialog shareDialog = new ShareDialog(activity, shareBean);
							if (!shareDialog.isShowing()) {
								shareDialog.show();
							}
						}
					});
		}
	}

	public void showView() {
		if (activity != null) {
		}
	}

	/**
	 * 按钮返回监听
	 */
	public void pressBack() {
		// In fullscreen, back only forces portrait and does not close the screen.
		if (DetailVedioView.fullScreen) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			if (VitamioPlayerLayout.isPlayVedioNow) {
				// While a video plays, back saves the current position and in-time through the
				// study controller and does not finish the activity.
				activity.getController().getTabPagerController()
						.getStudyController()
						.saveCurrentToNextScorm(true, false,
								activity.getVedioView().getMediaPlayBean(),
								activity.getVedioView().getVideoViewCurrentPosition(),
								activity.getVedioView().getInTime());
			}else{
				//首页的分享返回
				if(CourseDetailActivity.isShare){
					ActivityUtils.startActivity(activity, MainActivity.class);
					// Cleared so that MainActivity is opened only once per share entry.
					CourseDetailActivity.isShare = false;
				}
				
				ActivityUtils.finishActivity(activity);
			}
		}
	}
}
