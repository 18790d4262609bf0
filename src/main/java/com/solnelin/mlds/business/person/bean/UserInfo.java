/*
 * Read-only profile fields for the profile page; because it extends Serializable, an
 * implementation can be passed in a Bundle.
 */
package com.solnelin.mlds.business.person.bean;

import java.io.Serializable;

/**
 * 个人资料 (资料页显示的字段), 登录用户 UserBean 实现它
 */
public interface UserInfo extends Serializable {

	String getMy_id();

	String getHead_photo();

	String getName();

	String getOrg_name();

	String getJob_name();

	String getMobile();

	String getEmail();

	String getDescription();
}
