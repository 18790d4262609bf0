/*
 * Plays a one-time scale animation on a view.
 */
package com.solnelin.mlds.common.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * 动画工具
 */
public class AnimUtils {

	/** 从一半大小放大到原大小 */
	public static void enlarge(Context context, View view) {
		// Grows the view from half size to full size around its centre over 800 ms; its final size
		// does not change.
		ScaleAnimation anim = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(800);
		view.startAnimation(anim);
	}
}
