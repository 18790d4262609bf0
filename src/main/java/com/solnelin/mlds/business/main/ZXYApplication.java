/*
 * Sets up process-wide state when the application starts. It stores itself as the global context,
 * points the skin fields at its own resources and package, and initializes LitePal and the image
 * loader with default settings. The user fields and configuration flags are plain statics filled
 * in elsewhere, and the flags stay false until set.
 */
package com.solnelin.mlds.business.main;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.litepal.LitePal;

/**
 * 应用: 全局上下文、图片加载器、皮肤资源, 登录用户信息与项目配置开关
 */
public class ZXYApplication extends Application {

	public static Context mContext;
	public static ImageLoader imageLoader = ImageLoader.getInstance();
	/** 当前皮肤的资源, 默认为应用自身资源 */
	public static Resources skinResources;
	/** 皮肤资源所属的包名, 默认为应用自身 */
	public static String skinPackage;

	public static String org_name;
	public static String user_id;
	public static String user_name2;

	/** 项目配置: 隐藏登录机构栏、机构不可编辑、自定义关于、隐藏检查更新、隐藏分享 */
	public static boolean isHideLoginOrg;
	public static boolean isCanNotEditLoginOrg;
	public static boolean isDefineAbout;
	public static boolean isHideCheckUpdate;
	public static boolean isHideShare;

	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this;
		skinResources = getResources();
		skinPackage = getPackageName();
		LitePal.initialize(this);
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
	}

	/**
	 * Returns null if called before onCreate has run.
	 */
	public static Context getContext() {
		return mContext;
	}
}
