/*
 * Profile controller built on BaseListController. The tag form pages the user's live sessions from
 * gensee/getMyGenseeList into LiveBean rows. Both forms offer the cached-statistics check and the
 * live-detail request.
 */
package com.solnelin.mlds.business.person.controller;

import android.content.Context;

import com.solnelin.mlds.business.live.bean.LiveBean;
import com.solnelin.mlds.business.main.ZXYApplication;
import com.solnelin.mlds.business.person.bean.PersonBean;
import com.solnelin.mlds.common.base.request.BaseLoadRequestHandler;
import com.solnelin.mlds.common.utils.PhoneUtils;
import com.solnelin.mlds.component.http.RequestTask;
import com.solnelin.mlds.component.http.TrianRequestParams;

import java.util.HashMap;

import org.litepal.crud.DataSupport;

/**
 * 个人中心的业务控制器：缓存的个人学习统计，我的直播列表
 */
public class PersonController extends BaseListController {

	public PersonController() {
		// Passes null for every list setting, so this form suits only the methods that do not page
		// a list.
		super(null, null, null, null);
	}

	public PersonController(String tag, Context context) {
		super(context, tag, "gensee/getMyGenseeList", LiveBean.class);
	}

	/** 没有网络时用缓存的学习统计，有网络时为 null（重新请求） */
	public PersonBean getCarchPersonBean() {
		// Offline it returns the last saved PersonBean, or null if none was stored. Online it
		// always returns null, so the caller requests fresh data.
		return PhoneUtils.isNetworkOk(ZXYApplication.getContext()) ? null : DataSupport.findLast(PersonBean.class);
	}

	public void requestLiveDetail(BaseLoadRequestHandler requestHandle, String my_id) {
		requestHandle.sendRequest(RequestTask.getUrl("gensee/getGenseeDetail"), TrianRequestParams.liveDetail(my_id),
				new HashMap<String, Object>());
	}
}
