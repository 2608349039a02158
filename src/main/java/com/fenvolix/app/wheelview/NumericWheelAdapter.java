/*
 * Supplies wheel rows for the whole numbers from minValue to maxValue, where index i shows
 * minValue + i. The number is formatted with an optional format string and followed by a label.
 * Rows reuse convertView when it is a TextView. setLabel tells registered observers, such as a
 * WheelView, that the data changed so they redraw.
 */
package com.fenvolix.app.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 数字滚轮适配器：显示 minValue 到 maxValue 的整数，可带格式和单位
 */
public class NumericWheelAdapter implements WheelViewAdapter {

    private final Context context;
    private final int minValue;
    private final int maxValue;
    private final String format;
    /**
     * Starts empty, so nothing is appended to the number until a label is set.
     */
    private String label = "";
    /**
     * Observers added by registerDataSetObserver. In this class only setLabel notifies them.
     */
    private final List<DataSetObserver> observers = new ArrayList<>();

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    /**
     * 数字后面的单位，如“年”
     */
    public void setLabel(String label) {
        // A null label becomes empty so getItemText can always concatenate it.
        this.label = label == null ? "" : label;
        for (DataSetObserver observer : observers) {
            observer.onChanged();
        }
    }

    private String getItemText(int index) {
        // Out-of-range indexes give null instead of a number outside minValue to maxValue.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        // For example, with minValue 1, format "%02d" and label "月", index 4 gives "05月". The
        // fixed locale keeps the output the same whatever the device locale is.
        String text = format != null ? String.format(Locale.CHINA, format, value) : Integer.toString(value);
        return text + label;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setText(getItemText(index));
        return tv;
    }

    @Override
    public int getItemsCount() {
        // Both ends are inclusive. For example, 1 to 12 gives 12 items.
        return maxValue - minValue + 1;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // Used for padding rows outside the range, so a reused view has its text cleared.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        tv.setText("");
        return tv;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
