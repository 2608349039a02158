/*
 * Implements a scrolling picker inside a ScrollView. setItems pads the list with offset blank rows
 * at each end and builds one fixed-height TextView per row in a vertical LinearLayout. Scrolling
 * maps the scroll offset to a selected row and recolours the rows. After the finger lifts, the
 * view snaps to that row and reports it. setOffset has to be called before setItems, since the
 * padding and the starting selection are computed there.
 */
package com.fenvolix.poster.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下各补offset个空行，停止滚动时中间那一行为选中项；
 * 回调里的selectedIndex含前面的空行，getSeletedIndex()不含
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int ITEM_DP = 40;
    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private final List<TextView> itemViews = new ArrayList<>();
    /**
     * Read by setItems, onScrollChanged, settle and the index accessors, so it has to match the
     * rows currently built.
     */
    private int offset = 1;
    /**
     * This is an index into items. Real rows lie from offset to items.size() - offset - 1.
     */
    private int selectedIndex = 1;
    private int itemHeight;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        // 40dp in pixels, for example 120 at a density of 3. Every row height and every conversion
        // between scroll offset and index uses it.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_DP, getResources().getDisplayMetrics());
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        itemViews.clear();
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setText(item);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // Each row gets exactly itemHeight, which the offset-to-index maths in onScrollChanged
            // relies on.
            views.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
            itemViews.add(tv);
        }
        // Selects the first real row after a rebuild.
        selectedIndex = offset;
        refreshItemView();
    }

    /** 所有行的TextView(含空行) */
    public List<TextView> getItem() {
        return itemViews;
    }

    public void setSeletion(int position) {
        selectedIndex = position + offset;
        refreshItemView();
        // Posted so the scroll runs after layout. Offset position * itemHeight makes
        // onScrollChanged compute offset + position, which is the same index set just above.
        post(() -> smoothScrollTo(0, position * itemHeight));
    }

    public int getSeletedIndex() {
        return selectedIndex - offset;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        onWheelViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Rounds the scroll offset to the nearest row. With 120px rows, t = 250 gives round(2.08)
        // = 2, so the index is offset + 2.
        int index = offset + Math.round((float) t / itemHeight);
        // Indices that land in the padding, as during overscroll at either end, are ignored, so
        // scrolling never selects a blank row.
        if (index != selectedIndex && index >= offset && index < items.size() - offset) {
            selectedIndex = index;
            refreshItemView();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Waits 200ms after the finger lifts so the fling's scroll updates can move
            // selectedIndex before the snap.
            postDelayed(this::settle, 200);
        }
        return super.onTouchEvent(ev);
    }

    // 停在最近的一行上并回调
    private void settle() {
        smoothScrollTo(0, (selectedIndex - offset) * itemHeight);
        // The bound check skips the callback when no items have been set, since selectedIndex then
        // still holds its default of 1.
        if (onWheelViewListener != null && selectedIndex < items.size()) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    private void refreshItemView() {
        for (int i = 0; i < itemViews.size(); i++) {
            // Recolours every row on each change, highlighting only the row at selectedIndex.
            itemViews.get(i).setTextColor(i == selectedIndex ? Color.parseColor("#0288ce") : Color.parseColor("#bbbbbb"));
        }
    }
}
