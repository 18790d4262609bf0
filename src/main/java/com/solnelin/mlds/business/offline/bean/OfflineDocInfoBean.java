/*
 * LitePal row for one downloaded document. OfflineActivity lists each row as its own entry and
 * deletes the file together with every row sharing its file_path.
 */
package com.solnelin.mlds.business.offline.bean;

import org.litepal.crud.DataSupport;

/**
 * 已下载到本地的文档
 */
public class OfflineDocInfoBean extends DataSupport {

	private String doc_id;
	private String name;
	private String file_path;// 本地文件

	public String getDoc_id() {
		return doc_id;
	}

	public void setDoc_id(String doc_id) {
		this.doc_id = doc_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFile_path() {
		return file_path;
	}

	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}
}
