package com.solnelin.mlds.business.doc.view;

import com.solnelin.mlds.business.person.view.PersonDocFragment;

/**
 * 全部热门文档：文档列表按 fragTag 请求热门文档
 */
public class DocBFragment extends PersonDocFragment {
}
