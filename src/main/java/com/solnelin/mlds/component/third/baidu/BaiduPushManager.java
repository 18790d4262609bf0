/*
 * Records in preferences that push is enabled, and forwards intents carrying a non-blank id extra
 * to MessageActivity with all of their extras copied. One lazily created instance is shared, and
 * getInstance does not keep the context it is given.
 */
package com.solnelin.mlds.component.third.baidu;

import android.content.Context;
import android.content.Intent;

import com.solnelin.mlds.business.message.view.MessageActivity;
import com.solnelin.mlds.common.utils.ActivityUtils;
import com.solnelin.mlds.common.utils.StringUtils;
import com.solnelin.mlds.component.db.preferences.PreferencesDB;

/**
 * 推送: 本构建不带推送 SDK, 只记录绑定状态; 从推送通知打开的 intent (带消息 id、type) 转到消息中心
 */
public class BaiduPushManager {

	private static BaiduPushManager instance;

	private BaiduPushManager() {
	}

	public static synchronized BaiduPushManager getInstance(Context context) {
		if (instance == null) {
			instance = new BaiduPushManager();
		}
		return instance;
	}

	/** 开启推送 (绑定账号后重新绑定) */
	public void baiduPushMessage() {
		PreferencesDB.getInstance().setBaiduPush(true);
	}

	public void recevierBaiduMessage(Context context, Intent intent) {
		// A null intent or a blank id does nothing, so ordinary launches pass through untouched.
		if (intent != null && !StringUtils.isEmpty(intent.getStringExtra("id"))) {
			ActivityUtils.startActivity(context, new Intent(context, MessageActivity.class).putExtras(intent));
		}
	}
}
