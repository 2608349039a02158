/*
 * The four fields can only be written here: there are no getters, and each field stays null until
 * its setter runs.
 */
package com.fenvolix.app.bean;

import java.io.Serializable;

/**
 * 求职分页列表（MianShiAllBean）的一项。
 */
public class MianShiBean implements Serializable {
	private String id;
	private String user_id;
	private String hope_Position;
	private String avatar;

	public void setId(String id) {
		this.id = id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setHope_Position(String hope_Position) {
		this.hope_Position = hope_Position;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
