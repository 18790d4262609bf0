/*
 * Lists downloaded content from the local database: one entry per distinct course, then every
 * document. A tap opens a document through DocOpenCarchManager, or opens a course's chapter list.
 * A long press offers deleting one entry or all, asks for confirmation, removes files and rows,
 * and reloads. Subclasses reuse this flow by overriding load, onItemClick and delete.
 */
package com.solnelin.mlds.business.offline.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solnelin.mlds.business.doc.controller.DocOpenCarchManager;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.offline.bean.OfflineCourseInfoBean;
import com.solnelin.mlds.business.offline.bean.OfflineDocInfoBean;
import com.solnelin.mlds.common.base.activity.SimpleActivity;
import com.solnelin.mlds.common.myview.popupwindow.DeleteCarchPup;
import com.solnelin.mlds.common.myview.popupwindow.DeleteFilePupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.crud.DataSupport;

/**
 * 离线下载：已下载的课程（每门一行）和文档；点击打开，长按删除
 */
public class OfflineActivity extends SimpleActivity implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {

	/**
	 * Kept parallel to the adapter, so beans.get(i) is the record behind row i; that is why load
	 * clears and fills both together.
	 */
	protected List<DataSupport> beans = new ArrayList<DataSupport>();
	protected ArrayAdapter<String> adapter;

	@Override
	public int getLayout() {
		return R.layout.offline_activity;
	}

	@Override
	protected void initEvent() {
		setCommonTitle(R.string.person_offline_title);
		ListView listView = (ListView) findViewById(R.id.offline_list);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
	}

	/** 每次回到前台都重新读出, 课程里删掉的章节随之反映 */
	@Override
	protected void onResume() {
		super.onResume();
		load();
	}

	/** 读出本地保存的下载记录 */
	protected void load() {
		beans.clear();
		adapter.clear();
		Set<String> courseIds = new HashSet<String>();
		for (OfflineCourseInfoBean bean : DataSupport.findAll(OfflineCourseInfoBean.class)) {
			// Set.add is true only for a course_id not yet seen. Three chapter rows of one course
			// therefore give one entry, named from the first row returned.
			if (courseIds.add(bean.getCourse_id())) {
				beans.add(bean);
				adapter.add(bean.getName());
			}
		}
		for (OfflineDocInfoBean bean : DataSupport.findAll(OfflineDocInfoBean.class)) {
			beans.add(bean);
			adapter.add(bean.getName());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DataSupport bean = beans.get(position);
		if (bean instanceof OfflineDocInfoBean) {
			new DocOpenCarchManager(this).isExitCarchDoc((OfflineDocInfoBean) bean, loadDialog.dialog);
		} else {
			// A course opens the chapter list, passing the id and name that screen reads from its
			// intent.
			Intent intent = new Intent(this, OfflineCourseListActivity.class);
			intent.putExtra("course_id", ((OfflineCourseInfoBean) bean).getCourse_id());
			intent.putExtra("course_name", ((OfflineCourseInfoBean) bean).getName());
			startActivity(intent);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		new DeleteCarchPup().showDeltePup(this, getString(R.string.person_offline_delete),
				new DeleteCarchPup.DeleteFileImple() {
					@Override
					public void deleteSingleFile() {
						// A one-element view backed by beans; it is only read before load replaces
						// the list's contents.
						confirmDelete(beans.subList(position, position + 1));
					}

					@Override
					public void deleteAllFile() {
						confirmDelete(beans);
					}
				});
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

	private void confirmDelete(final List<DataSupport> selected) {
		new DeleteFilePupWindow(this, new DeleteFilePupWindow.DeleFilePupImpl() {
			@Override
			public void startDelete() {
				for (DataSupport bean : selected) {
					delete(bean);
				}
				// Reloading after the deletions realigns rows and positions with the database.
				load();
			}
		}).showPopup(getString(R.string.person_offline_delete_hint));
	}

	/** 删除一项：文档，或一门课程的全部章节 */
	protected void delete(DataSupport bean) {
		if (bean instanceof OfflineDocInfoBean) {
			remove(OfflineDocInfoBean.class, ((OfflineDocInfoBean) bean).getFile_path());
			return;
		}
		// A course entry stands for all its chapters, so each chapter row with that course_id is
		// looked up and removed in turn.
		for (OfflineCourseInfoBean sco : chapters(((OfflineCourseInfoBean) bean).getCourse_id())) {
			remove(OfflineCourseInfoBean.class, sco.getFile_path());
		}
	}

	protected static List<OfflineCourseInfoBean> chapters(String course_id) {
		return DataSupport.where("course_id = ?", course_id).find(OfflineCourseInfoBean.class);
	}

	/** 删除本地文件和它的记录 */
	protected static void remove(Class<?> beanClass, String path) {
		// The result of deleting the file is ignored, so the rows go even when the file is already
		// missing; every row with this path is removed.
		new File(path).delete();
		DataSupport.deleteAll(beanClass, "file_path = ?", path);
	}

	@Override
	public SimpleControllerImpl getController() {
		return null;
	}
}
