/*
 * Reuses OfflineActivity's list, long-press and confirm flow for the chapters of one course. The
 * course_id and course_name come from the starting intent. Each row is one chapter file. Opening
 * passes its local path as a file URI to the document viewer, and deleting removes only that
 * chapter.
 */
package com.solnelin.mlds.business.offline.view;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.solnelin.mlds.business.doc.bean.DocDetailBean;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.offline.bean.OfflineCourseInfoBean;
import com.solnelin.mlds.common.utils.ActivityUtils;

import java.io.File;

import org.litepal.crud.DataSupport;

/**
 * 一门离线课程的已下载章节：点击打开本地文件，长按删除
 */
public class OfflineCourseListActivity extends OfflineActivity {

	@Override
	protected void initEvent() {
		super.initEvent();
		// Runs after the superclass has set the common title, so the course name replaces it.
		getTextView(R.id.common_activity_title_textview).setText(getIntent().getStringExtra("course_name"));
	}

	@Override
	protected void load() {
		beans.clear();
		adapter.clear();
		for (OfflineCourseInfoBean sco : chapters(getIntent().getStringExtra("course_id"))) {
			beans.add(sco);
			adapter.add(sco.getSco_name());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		OfflineCourseInfoBean sco = (OfflineCourseInfoBean) beans.get(position);
		DocDetailBean detailBean = new DocDetailBean();
		detailBean.setName(sco.getSco_name());
		detailBean.setUrl(Uri.fromFile(new File(sco.getFile_path())).toString());
		ActivityUtils.startDocActivity(this, detailBean);
	}

	@Override
	protected void delete(DataSupport bean) {
		remove(OfflineCourseInfoBean.class, ((OfflineCourseInfoBean) bean).getFile_path());
	}
}
