package com.fenvolix.app.bean;

import java.io.Serializable;

/**
 * 附近的人
 */
public class FuJingBean implements Serializable {
	private String id, user_id, name, avatar, Hope_Position, company, distance;

	public void setId(String id) {
		this.id = id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getHope_Position() {
		return Hope_Position;
	}

	public void setHope_Position(String hope_Position) {
		Hope_Position = hope_Position;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}
}
