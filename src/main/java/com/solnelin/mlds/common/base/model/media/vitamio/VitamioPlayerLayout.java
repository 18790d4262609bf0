/*
 * Wraps a platform VideoView, with a MediaController, filling the frame. A static flag tracks
 * whether a video is playing: play sets it, and stop, completion, error and detaching clear it.
 */
package com.solnelin.mlds.common.base.model.media.vitamio;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * 视频播放控件(系统 VideoView)
 */
public class VitamioPlayerLayout extends FrameLayout implements MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener {

	// 是否正在播放视频
	public static boolean isPlayVedioNow;
	private VideoView videoView;

	public VitamioPlayerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		videoView = new VideoView(context);
		videoView.setMediaController(new MediaController(context));
		videoView.setOnCompletionListener(this);
		videoView.setOnErrorListener(this);
		addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void play(String url, int position) {
		videoView.setVideoPath(url);
		// Seeking before start makes playback begin at position milliseconds; 0 starts from the
		// beginning.
		videoView.seekTo(position);
		videoView.start();
		isPlayVedioNow = true;
	}

	public void stop() {
		videoView.stopPlayback();
		isPlayVedioNow = false;
	}

	public int getCurrentPosition() {
		return videoView.getCurrentPosition();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		isPlayVedioNow = false;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		isPlayVedioNow = false;
		// Returning false leaves the error to VideoView's default handling.
		return false;
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stopping on detach ends playback and clears the flag when the view leaves its window.
		stop();
		super.onDetachedFromWindow();
	}
}
