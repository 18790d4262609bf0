/*
 * Serializable document entry with id, name and creation time strings; DocAdapter shows the name
 * and time, and DocOpenCarchManager fills the id and name from an offline record.
 */
package com.solnelin.mlds.business.doc.bean;

import java.io.Serializable;

/**
 * 文档列表中的一个文档
 */
public class DocBean implements Serializable {

	private String my_id;
	private String name;
	private String create_time;

	public String getMy_id() {
		return my_id;
	}

	public void setMy_id(String my_id) {
		this.my_id = my_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
}
