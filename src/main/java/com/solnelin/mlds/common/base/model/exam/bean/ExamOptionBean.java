/*
 * Plain data for one answer option: the id that ExamPagerActivity sends as a judge answer, the
 * display text and a selected flag.
 */
package com.solnelin.mlds.common.base.model.exam.bean;

/**
 * 试题选项
 */
public class ExamOptionBean {

	private String my_id;
	private String optionContent;
	private boolean selected;

	public String getMy_id() {
		return my_id;
	}

	public void setMy_id(String my_id) {
		this.my_id = my_id;
	}

	public String getOptionContent() {
		return optionContent;
	}

	public void setOptionContent(String optionContent) {
		this.optionContent = optionContent;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
