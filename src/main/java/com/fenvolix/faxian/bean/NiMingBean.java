/*
 * Holds one anonymous identity as a name, an avatar and a position name, filled through plain
 * setters.
 */
package com.fenvolix.faxian.bean;

/**
 * Unlike the other beans in this package, it does not implement Serializable, so it cannot be
 * passed where a Serializable is required.
 */
public class NiMingBean {
	
	private String NiMingName;
	private String NiMingAvatar;
	private String anonymityPostionName;
	
	public String getNiMingName() {
		return NiMingName;
	}
	public void setNiMingName(String niMingName) {
		NiMingName = niMingName;
	}
	public String getNiMingAvatar() {
		return NiMingAvatar;
	}
	public void setNiMingAvatar(String niMingAvatar) {
		NiMingAvatar = niMingAvatar;
	}
	public String getAnonymityPostionName() {
		return anonymityPostionName;
	}
	public void setAnonymityPostionName(String anonymityPostionName) {
		this.anonymityPostionName = anonymityPostionName;
	}
	
}
