/*
 * Document list adapter that reuses the course row and overrides the row text to show the name, a
 * line break, and then the creation time.
 */
package com.solnelin.mlds.business.doc.adapter;

import android.content.Context;

import com.solnelin.mlds.business.course.adapter.MyCourseAdapter;
import com.solnelin.mlds.business.doc.bean.DocBean;

import java.util.List;

/**
 * 文档列表：文档名称和上传时间
 */
public class DocAdapter extends MyCourseAdapter {

	public DocAdapter(Context context, List<?> list) {
		super(context, list, null);
	}

	@Override
	protected String rowText(Object bean) {
		DocBean doc = (DocBean) bean;
		return doc.getName() + "\n" + doc.getCreate_time();
	}
}
