/*
 * Text adapter for a wheel: item text by index, item count and maximum length.
 */
package com.fenvolix.app.wheelview;

public interface WheelAdapter {
    String getItem(int index);

    int getItemsCount();

    int getMaximumLength();
}
