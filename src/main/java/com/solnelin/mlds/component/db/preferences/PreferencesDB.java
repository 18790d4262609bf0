/*
 * Stores app flags and server-supplied settings in one private SharedPreferences file, reached
 * through a single eagerly created instance. Each public accessor maps one property to a fixed key
 * through four private helpers, two for strings and two for booleans. Every call fetches the
 * preferences again from the application context.
 */
package com.solnelin.mlds.component.db.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.solnelin.mlds.business.main.ZXYApplication;

/**
 * 应用设置与服务器配置 (SharedPreferences)
 */
public class PreferencesDB {

	private static final PreferencesDB INSTANCE = new PreferencesDB();

	public static PreferencesDB getInstance() {
		return INSTANCE;
	}

	/** 每次从当前应用上下文取 */
	private SharedPreferences sp() {
		return ZXYApplication.getContext().getSharedPreferences("mlds_preferences", Context.MODE_PRIVATE);
	}

	private String get(String key) {
		// A missing key reads as an empty string, so callers test emptiness rather than null.
		return sp().getString(key, "");
	}

	private void put(String key, String value) {
		// apply updates memory at once and writes to disk in the background, so a read that
		// follows sees the new value before it is saved.
		sp().edit().putString(key, value).apply();
	}

	private boolean is(String key) {
		// An absent flag reads as false, so each boolean setting starts off until set.
		return sp().getBoolean(key, false);
	}

	private void put(String key, boolean value) {
		sp().edit().putBoolean(key, value).apply();
	}

	/**
	 * A getter and its setter must use the same key string; a mismatch would read a different
	 * entry and quietly return the default.
	 */
	public boolean getIsAutoLogin() { return is("isAutoLogin"); }
	public void setIsAutoLogin(boolean value) { put("isAutoLogin", value); }
	public void setIsExitAPP(boolean value) { put("isExitAPP", value); }
	public void setBaiduPush(boolean value) { put("baiduPush", value); }
	public boolean getForceUpdate() { return is("forceUpdate"); }
	public void setForceUpdate(boolean value) { put("forceUpdate", value); }
	public void setIsUpdata(boolean value) { put("isUpdata", value); }

	/**
	 * Server settings are stored as given; an empty string reads back the same as a key never
	 * written.
	 */
	public String getType() { return get("type"); }
	public void setType(String value) { put("type", value); }
	public String getMlds() { return get("mlds"); }
	public void setMlds(String value) { put("mlds", value); }
	public void setAdapterUrl(String value) { put("adapterUrl", value); }
	public void setServerQrUrl(String value) { put("serverQrUrl", value); }
	public String getServerVersion() { return get("serverVersion"); }
	public void setServerVersion(String value) { put("serverVersion", value); }
	public void setServerDescription(String value) { put("serverDescription", value); }
	public String getServerDsite() { return get("serverDsite"); }
	public void setServerDsite(String value) { put("serverDsite", value); }
	public String getServerDurl() { return get("serverDurl"); }
	public void setServerDurl(String value) { put("serverDurl", value); }
	public String getServerVDesc() { return get("serverVDesc"); }
	public void setServerVDesc(String value) { put("serverVDesc", value); }
}
