/*
 * Shows visibleItems rows centred on currentItem. The rows are rebuilt from scratch whenever the
 * adapter, row count, cyclic flag, current item or adapter data changes, the last through the
 * registered observer. There is no smooth scrolling: a vertical drag is turned into whole-row
 * steps that change currentItem. Scroll listeners are called once when a drag starts and once when
 * it ends.
 */
package com.fenvolix.app.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：竖直显示 visibleItems 行，中间一行为当前项；上下拖动按行切换，
 * 可循环（setCyclic）。拖动开始和结束时回调 OnWheelScrollListener。
 */
public class WheelView extends LinearLayout {

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = 5;
    private boolean isCyclic = false;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private float lastY;
    private boolean isScrolling = false;
    /**
     * Row height of 36 dp in pixels. Each drag step also moves this distance.
     */
    private final int itemHeight;

    /**
     * Registered with the current adapter so its data changes rebuild the rows.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        itemHeight = (int) (36 * context.getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // The old adapter is unregistered so its changes no longer rebuild this wheel.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // Keeps currentItem within the new adapter's range. For example, 20 becomes 11 for a
        // 12-item adapter, and 0 for an empty one.
        if (currentItem >= getCount()) {
            currentItem = Math.max(0, getCount() - 1);
        }
        rebuild();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
        rebuild();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (isCyclic) {
                // Cyclic mode wraps around. With 12 items, -1 becomes 11 and 13 becomes 1.
                index = ((index % count) + count) % count;
            } else {
                // Non-cyclic mode clamps to the first or last item instead.
                index = Math.max(0, Math.min(count - 1, index));
            }
        }
        // Rows are rebuilt only when the index actually changes.
        if (index != currentItem) {
            currentItem = index;
            rebuild();
        }
    }

    private int getCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * 按当前项重新排出可见的行
     */
    private void rebuild() {
        removeAllViews();
        int count = getCount();
        if (count == 0) {
            return;
        }
        // half is visibleItems / 2, so 5 gives rows currentItem - 2 to currentItem + 2. An even
        // count such as 4 also gives 5 rows.
        int half = visibleItems / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            int index = i;
            if (isCyclic) {
                index = ((i % count) + count) % count;
            }
            // When the wheel is not cyclic, positions outside the range get empty rows so the
            // current item stays centred. At item 0, two empty rows sit above it.
            View item = index >= 0 && index < count
                    ? viewAdapter.getItem(index, null, this)
                    : viewAdapter.getEmptyItem(null, this);
            // Only the centre row is fully opaque.
            item.setAlpha(i == currentItem ? 1f : 0.4f);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops parents such as a scroll view from taking the vertical drag. Returning
                // true from the down event makes the moves arrive here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isScrolling) {
                    isScrolling = true;
                    for (OnWheelScrollListener l : scrollingListeners) {
                        l.onScrollingStarted(this);
                    }
                }
                float dy = event.getY() - lastY;
                // Only whole rows count. For example, with 72 px rows and a drag of 150 px, steps
                // is 2 and lastY moves on by 144, so the remaining 6 px carry over. Dragging down
                // lowers the index.
                if (Math.abs(dy) >= itemHeight) {
                    int steps = (int) (dy / itemHeight);
                    lastY += steps * itemHeight;
                    setCurrentItem(currentItem - steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isScrolling) {
                    isScrolling = false;
                    for (OnWheelScrollListener l : scrollingListeners) {
                        l.onScrollingFinished(this);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
