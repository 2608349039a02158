/*
 * Holds one entry of an anonymous identity: an id, a name, a photo and a position given both as an
 * id and as a display name.
 */
package com.fenvolix.faxian.bean;

import java.io.Serializable;

/**
 * Serializable, so instances can be stored or passed wherever a Serializable is required. No
 * parser is defined here; every field stays null until its setter is called.
 */
public class NmHisBean implements Serializable{
	private String id;
	private String anonymityName,anonymityPostionId,anonymityPostionName,anonymityPhoto;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getAnonymityName() {
		return anonymityName;
	}
	public void setAnonymityName(String anonymityName) {
		this.anonymityName = anonymityName;
	}
	public String getAnonymityPostionId() {
		return anonymityPostionId;
	}
	public void setAnonymityPostionId(String anonymityPostionId) {
		this.anonymityPostionId = anonymityPostionId;
	}
	public String getAnonymityPostionName() {
		return anonymityPostionName;
	}
	public void setAnonymityPostionName(String anonymityPostionName) {
		this.anonymityPostionName = anonymityPostionName;
	}
	public String getAnonymityPhoto() {
		return anonymityPhoto;
	}
	public void setAnonymityPhoto(String anonymityPhoto) {
		this.anonymityPhoto = anonymityPhoto;
	}
	
	
	
	
}
