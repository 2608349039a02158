/*
 * Tells a pull-to-refresh parent, through Pullable, whether the list sits at its top or bottom
 * edge. It can also let a row be dragged left to show the buttons to the right of its first child.
 * A down event records the touch and the row under it, closes any other open row and sums the
 * button widths. Moves then scroll that row, clamped to the button width. Up or cancel snaps the
 * row fully open or shut at the halfway point. Sliding only works after initSlideList has been
 * called and a slide mode or allCanSlide is set.
 */
package com.fenvolix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Scroller;

import com.fenvolix.app.interfaces.Pullable;

/**
 * 可下拉刷新/上拉加载的 ListView（实现 Pullable），并支持条目左滑露出右侧按钮（MOD_RIGHT）。
 * 左滑时条目的第一个子视图之后的部分为右侧按钮区。
 */
public class PullableListView extends ListView implements Pullable {

    /** 禁止侧滑 */
    public static final int MOD_FORBID = 0;
    /** 左滑露出右侧按钮 */
    public static final int MOD_RIGHT = 1;

    private int mode = MOD_FORBID;
    private boolean allCanSlide = false;
    private Scroller scroller;
    private int touchSlop;
    private float downX, downY;
    private boolean isSliding = false;
    /**
     * Row under the current gesture. It is set on every down event, even when the touch is not on
     * a row.
     */
    private View slideItem;
    /**
     * The row left open by the last gesture, or null if no row is open.
     */
    private View openedItem;
    /**
     * Total width of the row's children after its first one. This is how far the row can scroll.
     */
    private int rightLength;

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        // An empty list reports true for both edges, so a refresh or load can still be started
        // with no rows.
        if (getCount() == 0) {
            return true;
        }
        // True only when row 0 is the first visible row and its top edge is not above the list's
        // top.
        return getFirstVisiblePosition() == 0 && getChildAt(0) != null && getChildAt(0).getTop() >= 0;
    }

    @Override
    public boolean canPullUp() {
        if (getCount() == 0) {
            return true;
        }
        if (getLastVisiblePosition() == getCount() - 1) {
            // getChildAt counts only visible children. For example, with rows 10 to 14 visible,
            // the last row is child 4.
            View last = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
            return last != null && last.getBottom() <= getMeasuredHeight();
        }
        return false;
    }

    /**
     * 初始化侧滑
     */
    public void initSlideList(Context context) {
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 设置侧滑模式 MOD_FORBID / MOD_RIGHT
     */
    public void initSlideMode(int mode) {
        this.mode = mode;
    }

    /**
     * 所有条目（包括头部、底部以外的全部）都可侧滑
     */
    public void setAllCanSlibe(boolean canSlide) {
        allCanSlide = canSlide;
        // Turning on all-slide also moves a forbidden mode to MOD_RIGHT.
        if (canSlide && mode == MOD_FORBID) {
            mode = MOD_RIGHT;
        }
    }

    /**
     * 收回已打开的条目
     */
    public void slideBack() {
        if (openedItem != null) {
            openedItem.scrollTo(0, 0);
            openedItem = null;
        }
        if (slideItem != null) {
            slideItem.scrollTo(0, 0);
        }
    }

    private boolean slideEnabled() {
        // The scroller exists only after initSlideList runs, so sliding stays off until then.
        return scroller != null && (mode == MOD_RIGHT || allCanSlide);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slideEnabled()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                isSliding = false;
                int position = pointToPosition((int) downX, (int) downY);
                // pointToPosition returns an adapter position. Subtracting the first visible
                // position turns it into a child index.
                View item = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                // Touching a different row closes the open one. Touching the open row itself keeps
                // it open so it can be dragged shut.
                if (openedItem != null && openedItem != item) {
                    slideBack();
                }
                slideItem = item;
                rightLength = 0;
                // For example, a row with content plus buttons 80 and 120 px wide gets rightLength
                // 200. A row with one child gets 0 and cannot slide.
                if (item instanceof ViewGroup && ((ViewGroup) item).getChildCount() > 1) {
                    ViewGroup group = (ViewGroup) item;
                    for (int i = 1; i < group.getChildCount(); i++) {
                        rightLength += group.getChildAt(i).getWidth();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (!isSliding && slideItem != null && rightLength > 0
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    isSliding = true;
                }
                if (isSliding) {
                    // An open row starts its drag from rightLength. With rightLength 200, dragging
                    // right by 50 gives x 150. Dragging a shut row left by 50 gives x 50.
                    int base = slideItem == openedItem ? rightLength : 0;
                    int x = (int) Math.max(0, Math.min(rightLength, base - dx));
                    slideItem.scrollTo(x, 0);
                    // The move is consumed so the ListView does not also scroll vertically.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isSliding) {
                    isSliding = false;
                    // The row opens only if it is scrolled past half the button width. With 200 px
                    // of buttons, 101 opens and 100 shuts.
                    if (slideItem.getScrollX() > rightLength / 2) {
                        slideItem.scrollTo(rightLength, 0);
                        openedItem = slideItem;
                    } else {
                        slideItem.scrollTo(0, 0);
                        openedItem = null;
                    }
                    // A copy of the event is passed to ListView as a cancel. This ends its own
                    // gesture, so the slide does not also count as a row click. The copy is then
                    // recycled.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
