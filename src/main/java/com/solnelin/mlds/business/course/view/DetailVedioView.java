/*
 * Video area for the course detail screen: it wraps a player layout, remembers which unit is
 * playing and when playback started, and tracks landscape orientation in the static fullScreen
 * flag.
 */
package com.solnelin.mlds.business.course.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.solnelin.mlds.business.course.bean.ScormBean;
import com.solnelin.mlds.common.base.model.media.vitamio.VitamioPlayerLayout;

/**
 * 课程详情的视频区, 横屏时为全屏
 */
public class DetailVedioView extends FrameLayout {

	/**
	 * Static, so the flag is shared across instances; it is true in landscape and is set at
	 * construction and on each configuration change.
	 */
	public static boolean fullScreen;
	private VitamioPlayerLayout playerLayout;
	// 正在播放的单元
	private ScormBean mediaPlayBean;
	// 开始播放的时间
	private long inTime;

	public DetailVedioView(Context context, AttributeSet attrs) {
		super(context, attrs);
		playerLayout = new VitamioPlayerLayout(context, null);
		addView(playerLayout);
		fullScreen = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public void play(ScormBean bean) {
		mediaPlayBean = bean;
		// Reset on every play, so study time counts only from the start of this unit.
		inTime = System.currentTimeMillis();
		setVisibility(VISIBLE);
		playerLayout.play(bean.getFile_url(), bean.getLast_position());
	}

	public void stop() {
		playerLayout.stop();
	}

	public ScormBean getMediaPlayBean() {
		return mediaPlayBean;
	}

	public int getVideoViewCurrentPosition() {
		return playerLayout.getCurrentPosition();
	}

	public long getInTime() {
		return inTime;
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
}
