/*
 * Stores the logged-in user as a LitePal row, since it extends DataSupport, and implements
 * UserInfo. Screens read the newest row with DataSupport.findLast and update it by my_id, as
 * PersonEditBriefActivity does for description. A saved row therefore needs my_id for those
 * updates to match it.
 */
package com.solnelin.mlds.common.base.bean;

import com.solnelin.mlds.business.person.bean.UserInfo;

import org.litepal.crud.DataSupport;

/**
 * 登录用户: 登录应答的字段, 加上本地保存的登录机构、账号、密码
 */
public class UserBean extends DataSupport implements UserInfo {

	/**
	 * Matched by the "my_id = ?" update condition, and the column takes this field's name.
	 */
	private String my_id;
	private String sid;
	private String name;
	private String head_photo;
	private String org_name;
	private String job_name;
	private String mobile;
	private String email;
	private String description;
	private String skin_name;
	/**
	 * unread_count is the only numeric field, so it reads 0 rather than null when it is not set.
	 */
	private int unread_count;
	private String login_org;
	private String login_name;
	private String password;

	public String getMy_id() { return my_id; }
	public void setMy_id(String my_id) { this.my_id = my_id; }
	public String getSid() { return sid; }
	public void setSid(String sid) { this.sid = sid; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getHead_photo() { return head_photo; }
	public void setHead_photo(String head_photo) { this.head_photo = head_photo; }
	public String getOrg_name() { return org_name; }
	public void setOrg_name(String org_name) { this.org_name = org_name; }
	public String getJob_name() { return job_name; }
	public void setJob_name(String job_name) { this.job_name = job_name; }
	public String getMobile() { return mobile; }
	public void setMobile(String mobile) { this.mobile = mobile; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getSkin_name() { return skin_name; }
	public void setSkin_name(String skin_name) { this.skin_name = skin_name; }
	public int getUnread_count() { return unread_count; }
	public void setUnread_count(int unread_count) { this.unread_count = unread_count; }
	public String getLogin_org() { return login_org; }
	public void setLogin_org(String login_org) { this.login_org = login_org; }
	public String getLogin_name() { return login_name; }
	public void setLogin_name(String login_name) { this.login_name = login_name; }
	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }
}
