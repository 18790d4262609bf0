/*
 * Opens the live play screen for a parsed session by handing the bean to LivePlayActivity under
 * the key "bean", and does nothing for a null bean.
 */
package com.solnelin.mlds.business.live.controller;

import android.app.Activity;

import com.solnelin.mlds.business.live.bean.LiveBean;
import com.solnelin.mlds.business.live.view.LivePlayActivity;
import com.solnelin.mlds.common.utils.ActivityUtils;

import java.util.HashMap;
import java.util.Map;

/*** 进入直播详情 ***/
public class IntoLiveDetail {

	/** bean 为 null（详情请求失败）时不进入 */
	public static void intoDetail(Activity activity, LiveBean bean, String type) {
		if (bean == null) {
			return;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("bean", bean);
		ActivityUtils.startActivity(activity, LivePlayActivity.class, map);
	}
}
