/*
 * Groups option enums for cropping: scale type, crop shape and guideline visibility.
 */
package com.fenvolix.poster.touchcanvs.newcrop;

public class CropImage {
	public CropImage() {

	};

	public enum ScaleType {
		FIT_CENTER, CENTER, CENTER_CROP, CENTER_INSIDE
	}

	public enum CropShape {
		RECTANGLE, OVAL
	}

	public enum Guidelines {
		OFF, ON_TOUCH, ON
	}
}
