/*
 * Loads a user avatar URL into a view, showing the default_user drawable while loading, for an
 * empty URL and on failure.
 */
package com.solnelin.mlds.common.base.controller;

import android.widget.ImageView;

import com.solnelin.mlds.business.main.R;

/**
 * 用户头像加载
 */
public class UserInfoController {

	public static void loadingUserInfoUrl(ImageView view, String url) {
		ImageController.loadingCoverUrl(view, url, R.drawable.default_user);
	}
}
