/*
 * Loads another installed package's resources as the skin, stores them on the application and then
 * notifies observers.
 */
package com.solnelin.mlds.common.base.model.skin;

import android.content.pm.PackageManager;

import com.solnelin.mlds.business.main.ZXYApplication;

/**
 * 加载皮肤: 皮肤为已安装的资源包, 载入其资源后通知观察者
 */
public class LoadSkinManager {

	public static void setDlPluginPackage(String skinPackage) {
		try {
			ZXYApplication.skinResources = ZXYApplication.getContext().getPackageManager()
					.getResourcesForApplication(skinPackage);
			ZXYApplication.skinPackage = skinPackage;
			// Observers are told only after both fields are set; if the package is missing,
			// nothing changes and no observer is notified.
			ChangeSkinObservedSubject.getInstance().notifyObservers();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
