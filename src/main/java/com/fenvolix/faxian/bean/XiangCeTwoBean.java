/*
 * Serializable holder for one like on an album. ZuiJinXCBean.newInstance fills created_user_id and
 * stores the "created_nick_name" key in user_name, leaving avatar unset.
 */
package com.fenvolix.faxian.bean;

import java.io.Serializable;

public class XiangCeTwoBean implements Serializable{
	private String created_user_id;
	private String avatar;
	private String user_name;

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getCreated_user_id() {
		return created_user_id;
	}

	public void setCreated_user_id(String created_user_id) {
		this.created_user_id = created_user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

}
