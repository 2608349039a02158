/*
 * Nine string fields are declared in one statement and all start as null. Each has a setter and
 * none has a getter, so this class only collects values. setfDistance keeps the lowercase f after
 * "set" to match the field name fDistance.
 */
package com.fenvolix.app.bean;

import java.io.Serializable;

/**
 * 人脉：好友的好友
 */
public class RenMaiBean implements Serializable {
	private String fid, user_id, user_name, fname, fuserId, favatar, fposition, fcompany, fDistance;

	public void setFid(String fid) {
		this.fid = fid;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public void setFuserId(String fuserId) {
		this.fuserId = fuserId;
	}

	public void setFavatar(String favatar) {
		this.favatar = favatar;
	}

	public void setFposition(String fposition) {
		this.fposition = fposition;
	}

	public void setFcompany(String fcompany) {
		this.fcompany = fcompany;
	}

	public void setfDistance(String fDistance) {
		this.fDistance = fDistance;
	}
}
