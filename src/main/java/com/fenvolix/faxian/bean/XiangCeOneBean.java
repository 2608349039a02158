/*
 * Serializable holder for one photo of an album: its ids plus thumbnail and full-size paths,
 * filled from each "PhotoList" entry by ZuiJinXCBean.newInstance using keys of the same names.
 */
package com.fenvolix.faxian.bean;

import java.io.Serializable;

public class XiangCeOneBean implements Serializable {
	private String fileId;
	/**
	 * Spelled foler_id to match the JSON key that is read into it.
	 */
	private String foler_id;
	private String album_id;
	private String thumb_path;
	private String original_path;

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getFoler_id() {
		return foler_id;
	}

	public void setFoler_id(String foler_id) {
		this.foler_id = foler_id;
	}

	public String getAlbum_id() {
		return album_id;
	}

	public void setAlbum_id(String album_id) {
		this.album_id = album_id;
	}

	public String getThumb_path() {
		return thumb_path;
	}

	public void setThumb_path(String thumb_path) {
		this.thumb_path = thumb_path;
	}

	public String getOriginal_path() {
		return original_path;
	}

	public void setOriginal_path(String original_path) {
		this.original_path = original_path;
	}

}
