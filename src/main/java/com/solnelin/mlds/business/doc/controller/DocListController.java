/*
 * List controller for documents: the tag chooses the hot-list or favourite-list endpoint. Its
 * other methods load a list page, request and parse a document's detail, and look up a downloaded
 * document by its id.
 */
package com.solnelin.mlds.business.doc.controller;

import com.solnelin.mlds.business.doc.bean.DocBean;
import com.solnelin.mlds.business.doc.bean.DocDetailBean;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.offline.bean.OfflineDocInfoBean;
import com.solnelin.mlds.business.person.controller.BaseListController;
import com.solnelin.mlds.common.base.fragment.SimpleFragment;
import com.solnelin.mlds.common.base.request.BaseLoadRequestHandler;
import com.solnelin.mlds.common.utils.JsonUtils;

import java.util.Map;

/**
 * 文档列表（热门文档或收藏的文档，按 tag 区分），文档详情的请求和本地下载的文档
 */
public class DocListController extends BaseListController {

	public DocListController(SimpleFragment fragment, String tag) {
		// Any tag other than the all-hot string, including null, selects doc/getMyCollectList.
		super(fragment.getActivity(), tag, fragment.preStr(R.string.doc_fragment_tag_all_hot).equals(tag)
				? "doc/getHotDocList" : "doc/getMyCollectList", DocBean.class);
	}

	public void requestData(Map<String, Object> dao) {
		// Passes the caller's parameter map unchanged to the inherited list request.
		requestListData(dao);
	}

	public void requestDocDetail(BaseLoadRequestHandler requestHandle, String doc_id) {
		requestDetail(requestHandle, "doc/getDocDetail", "doc_id", doc_id);
	}

	public DocDetailBean parseDetailBean(String json) {
		return JsonUtils.parseToObjectBean(json, DocDetailBean.class);
	}

	public OfflineDocInfoBean searchOfflineDoc(String doc_id) {
		return findFirst(OfflineDocInfoBean.class, "doc_id", doc_id);
	}
}
