/*
 * Looks up resource ids by name and type in the skin Resources and package held by ZXYApplication;
 * getIdentifier returns 0 if no such resource exists.
 */
package com.solnelin.mlds.common.utils;

import com.solnelin.mlds.business.main.ZXYApplication;

/**
 * 按名称取皮肤资源 id (皮肤包中的资源与应用资源同名)
 */
public class CPResourceUtil {

	public static int getDrawableId(String name) {
		return getId(name, "drawable");
	}

	public static int getColorId(String name) {
		return getId(name, "color");
	}

	private static int getId(String name, String type) {
		return ZXYApplication.skinResources.getIdentifier(name, type, ZXYApplication.skinPackage);
	}
}
