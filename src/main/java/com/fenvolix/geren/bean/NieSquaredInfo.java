/*
 * Plain holder for one function entry, with an id, image path, title, details, three extra string
 * parameters, an int sort value and an is_Show string, plus a getter and setter for each and no
 * parsing or validation. It does not implement Serializable, unlike most beans in this package, so
 * it cannot be passed where a Serializable is required.
 */
package com.fenvolix.geren.bean;

// 尼得功能信息
public class NieSquaredInfo {
	
	private String id;
	private String imagePath;
	private String functionTitle;
	private String functionDetails;
	private String functionParam2;
	private String functionParam3;
	private String functionParam4;
	/**
	 * The only numeric field; it is 0 when never set, and nothing in this class orders instances
	 * by it.
	 */
	private int sort;
	/**
	 * Stored as a string, not a boolean, so callers compare its text.
	 */
	private String is_Show;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getFunctionTitle() {
		return functionTitle;
	}

	public void setFunctionTitle(String functionTitle) {
		this.functionTitle = functionTitle;
	}

	public String getFunctionDetails() {
		return functionDetails;
	}

	public void setFunctionDetails(String functionDetails) {
		this.functionDetails = functionDetails;
	}

	public String getFunctionParam2() {
		return functionParam2;
	}

	public void setFunctionParam2(String functionParam2) {
		this.functionParam2 = functionParam2;
	}

	public String getFunctionParam3() {
		return functionParam3;
	}

	public void setFunctionParam3(String functionParam3) {
		this.functionParam3 = functionParam3;
	}

	public String getFunctionParam4() {
		return functionParam4;
	}

	public void setFunctionParam4(String functionParam4) {
		this.functionParam4 = functionParam4;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public String getIs_Show() {
		return is_Show;
	}

	public void setIs_Show(String is_Show) {
		this.is_Show = is_Show;
	}
}
