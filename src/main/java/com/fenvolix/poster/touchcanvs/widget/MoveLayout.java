/*
 * A FrameLayout that holds one movable item on a poster canvas: child 0 is its text or image view,
 * and child 1 and child 2 are optional image views. While the item is focused, it takes over the
 * touch stream. A finger drag shifts the item, or resizes it from the bottom-right corner. Each
 * change goes into the ori* rectangle in parent coordinates and is then written back as layout
 * params on both the item and child 0. Focus is tracked through child 0's focus listener. The zoom
 * methods grow or shrink the text by steps of 1.5 px and resize the layout to match the text's
 * measured size, using tempWidth and tempHeight as the bounds of the canvas.
 */
package com.fenvolix.poster.touchcanvs.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.poster.touchcanvs.beans.LabelItem;
import com.fenvolix.poster.touchcanvs.utils.CanvsImageUtil;

/**
 * 拖动、缩放布局
 * 上、下、左、右、左上、左下、右上、右下
 */

public class MoveLayout extends FrameLayout implements View.OnFocusChangeListener {
    /**
     * Working rectangle in parent coordinates. ACTION_DOWN, resetOriIndex and the post in
     * addTextStyle fill it from the current layout. center and the edge methods change it.
     * onTouchEvent then turns it into width, height and top-left margins.
     */
    public int oriLeft;
    public int oriRight;
    public int oriTop;
    public int oriBottom;
    private boolean currentFocused;
    /**
     * Raw screen coordinates of the previous touch event. Each ACTION_MOVE measures its delta from
     * these and then overwrites them, so every move step adds onto the last one instead of
     * restarting from the down point.
     */
    public int lastX;
    public int lastY;
    private String tag = getText();

    private int tempHeight;
    private int tempWidth;

    public int imageWidth;
    public int imageHeight;
    /**
     * Holds one of the direction constants below. getDirection sets it on a focused ACTION_DOWN,
     * and onTouchEvent reads it on each move.
     */
    public int dragDirection = 0;
    public String txt_Style;
    public String textFont;
    public String duiqi = "0";
    public String duiqi2 = "0";
    public boolean isMove = false;
    public String imgUrl = "";

    private onSelfClickListener mOnSelfClickListener;
    private OnMoveLayoutFocusListener mMoveLayoutFocusListener;
    /**
     * Time of the last ACTION_DOWN, in milliseconds. ACTION_UP compares against it to decide
     * whether the gesture was a tap.
     */
    private long startTime;
    // 父容器的宽高
    public int screenWidth;
    /**
     * Both dimensions are re-read from the parent's measured size each time a clamp needs them, so
     * they track the parent after it has been measured again.
     */
    public int screenHeight;

    // 拖拽的方向
    public static final int LEFT_TOP = 17;
    /**
     * The values 17 to 25 only serve as markers for dragDirection. Nothing does arithmetic with
     * them.
     */
    public static final int RIGHT_TOP = 18;
    public static final int LEFT_BOTTOM = 19;
    public static final int RIGHT_BOTTOM = 20;
    public static final int TOP = 21;
    public static final int LEFT = 22;
    public static final int BOTTOM = 23;
    public static final int RIGHT = 24;
    public static final int CENTER = 25;

    // 触摸四角的区域
    public int touchAreaLength = 40;
    //最小高度和宽度
    public int minHeight = 50;
    /**
     * Lower bounds in pixels for the ori rectangle, enforced by the edge-resize helpers. The
     * setters below can change them.
     */
    public int minWidth = 50;
    /**
     * When true, getDirection never returns the four edge directions, so a touch that misses the
     * corners falls through to CENTER.
     */
    private boolean mFixedSize = false;
    /**
     * Set through isAddFront(boolean). In onFocusChange it keeps child 1 hidden and removes child
     * 0's background, whatever the focus state.
     */
    private boolean isAddFront = false;

    /**
     * All three constructors end up here. Children are added later from outside, so
     * child-dependent calls made during construction see no children.
     */
    public MoveLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Usually changed through onFocusChange once child 0 has this layout as its focus listener.
     * This setter lets the caller force the state directly.
     */
    public void setCurrentFocused(boolean currentFocused) {
        this.currentFocused = currentFocused;
    }

    public boolean isCurrentFocused() {
        return currentFocused;
    }

    public MoveLayout(Context context) {
        this(context, null);
    }

    public MoveLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A new minimum takes effect on the next resize step. It does not shrink or grow the current
     * size.
     */
    public void setMinHeight(int height) {
        this.minHeight = height;
    }

    public void setMinWidth(int width) {
        this.minWidth = width;
    }

    /**
     * Only blocks edge directions. The corners, including the bottom-right resize, stay active.
     */
    public void setFixedSize(boolean b) {
        mFixedSize = b;
    }

    /**
     * Takes ACTION_MOVE away from the children only while focused. That routes drags to
     * onTouchEvent instead of child 0, for example a text view that would otherwise handle the
     * move itself. Unfocused, and for all other actions, the FrameLayout default decides.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean handle;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // 获得焦点时拦截移动事件，由自身处理拖动
                if (currentFocused) {
                    handle = true;
                } else {
                    handle = super.onInterceptTouchEvent(ev);
                }
                break;
            default:
                handle = super.onInterceptTouchEvent(ev);
                break;
        }
        return handle;
    }

    /**
     * Always returns true, so this layout consumes the whole gesture once it receives ACTION_DOWN.
     * A tap takes focus, and a focused drag moves or resizes the item. The ori rectangle is only
     * snapshotted on a focused down, so the first tap only focuses and dragging starts with the
     * next gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded on every down, focused or not, so the tap-duration test in ACTION_UP
                // always has a start time.
                startTime = System.currentTimeMillis();
                if (mOnSelfClickListener != null) {
                    mOnSelfClickListener.onSelfClickListener();
                }
                // Snapshot taken only when already focused. The move branch below also only runs
                // when focused, so the two stay paired.
                if (currentFocused) {
                    oriLeft = getLeft();
                    oriRight = getRight();
                    oriTop = getTop();
                    oriBottom = getBottom();
                    lastY = (int) event.getRawY();
                    lastX = (int) event.getRawX();
                    // getX and getY are local to this view, which is what getDirection's width and
                    // height arithmetic expects. Raw coordinates are kept separately for the
                    // deltas.
                    dragDirection = getDirection((int) event.getX(), (int) event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                long endTime = System.currentTimeMillis();
                float clickTime = (endTime - startTime) / 1000f;
                // The difference in milliseconds is divided by 1000, so the limit of 0.3 means 300
                // ms. Only duration is checked, not distance, so a quick short drag still counts
                // as a tap.
                if (clickTime <= 0.3) {//点击时长
                    if (!currentFocused) {
                        // Focus is only handed to child 0 when there are exactly two children.
                        // Registering this layout as child 0's focus listener means requestFocus
                        // leads to onFocusChange, which sets currentFocused to true.
                        if (this.getChildCount() == 2) {
                            getChildAt(0).setOnFocusChangeListener(this);
                            getChildAt(0).setFocusable(true);
                            getChildAt(0).setFocusableInTouchMode(true);
                            getChildAt(0).requestFocus();
                        }
                    }
                    // Reported on every short tap, even when the item was already focused, and
                    // always with true.
                    if (mMoveLayoutFocusListener != null) {
                        mMoveLayoutFocusListener.onMoveLayoutFocus(getChildAt(0), true);
                    }
                }
                // Called on every ACTION_UP, short or long, so any layout params changed during
                // the gesture get laid out again.
                requestLayout();
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentFocused) {
                    int tempRawX = (int) event.getRawX();
                    int tempRawY = (int) event.getRawY();
                    // Example: lastX 100 and a new raw X of 112 give dx = 12. lastX then becomes
                    // 112, so the next event measures from there.
                    int dx = tempRawX - lastX;
                    int dy = tempRawY - lastY;
                    lastX = tempRawX;
                    lastY = tempRawY;
                    LogHelper.e("onTouchEvent: ", (dragDirection == RIGHT_BOTTOM) + "");
                    // Only RIGHT_BOTTOM resizes. Every other direction, including the other
                    // corners, the edges and CENTER, goes through center() and moves the item
                    // without changing its size.
                    switch (dragDirection) {
                        case LEFT_TOP:
                            // 左上角
                            center(dx, dy);
                            break;

                        case RIGHT_TOP:
                            // 右上角
                            center(dx, dy);
                            break;
                        case LEFT_BOTTOM:
                            // 左下角
                            center(dx, dy);

                            break;
                        case RIGHT_BOTTOM:
                            // 右下角
                            if (getChildAt(0) instanceof ImageView) {
                                rightForImg(dx);
                                bottomForImg(dy);

                            } else {
                                right(dx);
                                bottom(dy);
                            }

                            break;
                        case LEFT:
                            center(dx, dy);

                            break;

                        case RIGHT:
                            center(dx, dy);

                            break;

                        case BOTTOM:
                            center(dx, dy);

                            break;

                        case TOP:
                            center(dx, dy);

                            break;

                        case CENTER:
                            center(dx, dy);

                            break;
                        default:
                            center(dx, dy);

                            break;
                    }
                    //调整子View和自身的宽高及位置
                    if (getChildAt(0) instanceof ImageView) {
                        FrameLayout.LayoutParams imageViewLayoutParams = (LayoutParams) getChildAt(0).getLayoutParams();
                        imageViewLayoutParams.width = oriRight - oriLeft - imageViewLayoutParams.leftMargin * 2;
                        imageViewLayoutParams.height = oriBottom - oriTop - imageViewLayoutParams.topMargin * 2;
                        getChildAt(0).setLayoutParams(imageViewLayoutParams);

                        LayoutParams moveLayoutParams = (LayoutParams) getLayoutParams();
                        moveLayoutParams.width = oriRight - oriLeft;
                        moveLayoutParams.height = oriBottom - oriTop;
                        // Position is expressed through the top-left margins, so this view's
                        // params must be FrameLayout.LayoutParams or the cast above fails.
                        moveLayoutParams.setMargins(oriLeft, oriTop, 0, 0);
                        this.setLayoutParams(moveLayoutParams);
                    } else {
                        FrameLayout.LayoutParams textViewLayoutParams = (LayoutParams) getChildAt(0).getLayoutParams();
                        textViewLayoutParams.width = oriRight - oriLeft - textViewLayoutParams.leftMargin * 2;
                        textViewLayoutParams.height = oriBottom - oriTop - textViewLayoutParams.topMargin * 2;
                        getChildAt(0).setLayoutParams(textViewLayoutParams);
                        LayoutParams moveLayoutParams = (LayoutParams) getLayoutParams();
                        moveLayoutParams.width = oriRight - oriLeft;
                        moveLayoutParams.height = oriBottom - oriTop;
                        moveLayoutParams.setMargins(oriLeft, oriTop, 0, 0);
                        this.setLayoutParams(moveLayoutParams);
                    }
                    // Set after each applied focused move. This class does not clear it.
                    isMove = true;
                }
                break;
        }
        return true;
    }

    /**
     * Shifts the current bounds by the delta and clamps them inside the parent without changing
     * the size. Example: parent width 500, left 480 and width 60 with dx 10 give right 550, which
     * is clamped to right 500 and left 440. The parent must be a DraggableView for the casts to
     * succeed.
     */
    public void center(int dx, int dy) {
        int left = getLeft() + dx;
        int top = getTop() + dy;
        int right = getRight() + dx;
        int bottom = getBottom() + dy;
        if (left < 0) {
            left = 0;
            right = left + getWidth();
        }
        screenWidth = ((DraggableView) getParent()).getMeasuredWidth();
        if (right > screenWidth) {
            right = screenWidth;
            left = right - getWidth();
        }
        if (top < 0) {
            top = 0;
            bottom = top + getHeight();
        }
        screenHeight = ((DraggableView) getParent()).getMeasuredHeight();
        if (bottom > screenHeight) {
            bottom = screenHeight;
            top = bottom - getHeight();
        }
        oriLeft = left;
        oriTop = top;
        oriRight = right;
        oriBottom = bottom;
    }

    /**
     * 靠近哪个边缘调整哪条边缘
     */
    private void top(int dy) {
        // Moves only the top edge, clamped at 0. If the height would fall below minHeight, the top
        // is pulled back to bottom minus minHeight.
        oriTop += dy;
        // 不能超出顶部
        if (oriTop < 0) {
            oriTop = 0;
        }
        if (oriBottom - oriTop < minHeight) {
            oriTop = oriBottom - minHeight;
        }
    }

    /**
     * Moves only the bottom edge, clamped to the parent's measured height. The minimum height is
     * then restored by pushing the bottom down from the top.
     */
    private void bottom(int dy) {
        screenHeight = ((DraggableView) getParent()).getMeasuredHeight();
        oriBottom += dy;
        if (oriBottom > screenHeight) {
            oriBottom = screenHeight;
        }
        if (oriBottom - oriTop < minHeight) {
            oriBottom = minHeight + oriTop;
        }
    }

    /**
     * Moves the top up by the same amount the bottom moves down, so the height changes by twice dy
     * around a fixed vertical center. Example: top 100 and bottom 200 with dy 10 give 90 and 210.
     * Only the bottom is clamped.
     */
    private void bottomForImg(int dy) {
        screenHeight = ((DraggableView) getParent()).getMeasuredHeight();
        oriBottom += dy;
        oriTop -= dy;
        if (oriBottom > screenHeight) {
            oriBottom = screenHeight;
        }
        if (oriBottom - oriTop < minHeight) {
            oriBottom = minHeight + oriTop;
        }
    }

    /**
     * Moves only the right edge, clamped to the parent's measured width. The minimum width is then
     * restored by moving the right edge out from the left.
     */
    private void right(int dx) {
        screenWidth = ((DraggableView) getParent()).getMeasuredWidth();
        oriRight += dx;
        if (oriRight > screenWidth) {
            oriRight = screenWidth;
        }
        if (oriRight - oriLeft < minWidth) {
            oriRight = oriLeft + minWidth;
        }
    }

    /**
     * Mirror of bottomForImg on the horizontal axis. The left edge moves by the opposite of dx, so
     * a drag of dx changes the width by twice dx.
     */
    private void rightForImg(int dx) {
        screenWidth = ((DraggableView) getParent()).getMeasuredWidth();
        oriRight += dx;
        oriLeft -= dx;
        if (oriRight > screenWidth) {
            oriRight = screenWidth;
        }
        if (oriRight - oriLeft < minWidth) {
            oriRight = oriLeft + minWidth;
        }
    }

    /**
     * Moves only the left edge, clamped at 0. The minimum width is kept by pulling the left edge
     * back to right minus minWidth.
     */
    private void left(int dx) {
        oriLeft += dx;
        if (oriLeft < 0) {
            oriLeft = 0;
        }
        if (oriRight - oriLeft < minWidth) {
            oriLeft = oriRight - minWidth;
        }
    }

    /**
     * 判断拖拽的方向
     */
    public int getDirection(int x, int y) {
        // x and y are local, so right minus left is the width and bottom minus top is the height.
        // Corners are tested first, in the order LT, RT, LB, RB, each a square touchAreaLength
        // pixels on a side. Example: a 200x200 view touched at (170, 190) gives 30 < 40 and 10 <
        // 40, which is RIGHT_BOTTOM. The left edge wins over the top edge where both match.
        int left = getLeft();
        int right = getRight();
        int bottom = getBottom();
        int top = getTop();
        // 左上角的矩形区域
        if (x < touchAreaLength && y < touchAreaLength) {
            return LEFT_TOP;
        }
        // 右上角的矩形区域
        else if (y < touchAreaLength && (right - left - x) < touchAreaLength) {

            return RIGHT_TOP;
        }
        // 左下角的矩形区域
        else if (x < touchAreaLength && (bottom - top - y) < touchAreaLength) {

            return LEFT_BOTTOM;
        }
        // 右下角的矩形区域
        else if ((right - left - x) < touchAreaLength && (bottom - top - y) < touchAreaLength) {

            return RIGHT_BOTTOM;
        } else if (!mFixedSize) {//指定宽高后不可以调节上下左右
            // 左方和上方的矩形区域
            if (x < touchAreaLength) {
                requestLayout();
                return LEFT;
            } else if (y < touchAreaLength) {
                requestLayout();
                return TOP;
            }
            // 右方的矩形区域
            else if ((right - left - x) < touchAreaLength) {
                requestLayout();

                return RIGHT;
            }
            // 下方的矩形区域
            else if ((bottom - top - y) < touchAreaLength) {
                requestLayout();

                return BOTTOM;
            }

        }

        return CENTER;

    }

    /**
     * 放大字体
     */
    public void zoomInTextSize() {
        // Works only on a TextView child and uses tempWidth and tempHeight as the canvas bounds.
        // If the width plus 12 dp is already near the canvas width, it grows vertically. If the
        // height is near the canvas height, it grows horizontally, using 10 px edge margins to
        // pick the sides. Otherwise it picks a corner by 50 px proximity and defaults to right and
        // bottom. Example: if 12 dp is 36 px, a width of 680 against tempWidth 720 gives 716 ≥
        // 700, which takes the vertical branch. In the first two branches, a combination with no
        // matching case changes nothing.
        View textView = this.getChildAt(0);
        if (textView != null) {
            if (textView instanceof TextView) {
                int detaWidth = DimensionHelper.dip2px(12);
                if (this.getRight() - this.getLeft() + detaWidth >= tempWidth - 20) {
                    if (this.getBottom() - this.getTop() <= tempHeight - 20 && this.getTop() >= 10 && this.getBottom() + 10 <= tempHeight) {
                        zoomBottomAndTop(textView);
                        resetOriIndex();
                    } else if (this.getBottom() - this.getTop() <= tempHeight - 20 && this.getTop() >= 10 && this.getBottom() + 10 >= tempHeight) {
                        zoomTop(textView);
                        resetOriIndex();
                    } else if (this.getBottom() - this.getTop() <= tempHeight - 20 && this.getTop() <= 10 && this.getBottom() + 10 <= tempHeight) {
                        zoomBottom(textView);
                        resetOriIndex();
                    }
                } else if (this.getBottom() - this.getTop() >= tempHeight - 20) {
                    if (this.getRight() - this.getLeft() + detaWidth <= tempWidth - 20 && this.getLeft() <= 10 && this.getRight() + 10 <= tempWidth) {
                        zoomLeftAndRight(textView);
                        resetOriIndex();
                    } else if (this.getRight() - this.getLeft() + detaWidth <= tempWidth - 20 && this.getLeft() <= 10 && this.getRight() + 10 >= tempWidth) {
                        zoomLeft(textView);
                        resetOriIndex();
                    } else if (this.getRight() - this.getLeft() + detaWidth <= tempWidth - 20 && this.getLeft() >= 10 && this.getRight() + 10 <= tempWidth) {
                        zoomRight(textView);
                        resetOriIndex();
                    }
                } else {
                    if (this.getTop() <= 10 && this.getLeft() <= 50 && this.getRight() + 50 < tempWidth) {
                        zoomRightAndBottom(textView);
                        resetOriIndex();
                    } else if (this.getTop() <= 10 && this.getRight() + 50 >= tempWidth && this.getLeft() > 50) {
                        zoomLeftAndBottom(textView);
                        resetOriIndex();
                    } else if (this.getBottom() + 50 >= tempHeight && this.getLeft() <= 50 && this.getRight() + 50 < tempWidth) {
                        zoomRightAndTop(textView);
                        resetOriIndex();
                    } else if (this.getBottom() + 50 >= tempHeight && this.getRight() + 50 >= tempWidth && this.getLeft() > 50) {
                        zoomLeftAndTop(textView);
                        resetOriIndex();
                    } else {
                        zoomRightAndBottom(textView);
                        resetOriIndex();
                    }
                }
            }
        }
    }

    /**
     * The steps shared by every zoom helper are below: add 1.5 px to the text size, size child 0
     * to its measured size plus 8, then size this layout to the measured size plus twice the
     * child's margin. getMeasuredWidth still returns the value from the last measure pass, before
     * the new size. Child 0 must be a WAutoText for the cast to succeed.
     */
    private void zoomRight(View view) {
        WAutoText autoTextView = (WAutoText) view;
        autoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, autoTextView.getTextSize() + 1.5f);

        FrameLayout.LayoutParams textViewLayoutParams = (LayoutParams) autoTextView.getLayoutParams();
        textViewLayoutParams.width = autoTextView.getMeasuredWidth() + 8;
        autoTextView.setLayoutParams(textViewLayoutParams);

        LayoutParams moveLayoutParams = (LayoutParams) MoveLayout.this.getLayoutParams();
        moveLayoutParams.width = autoTextView.getMeasuredWidth() + textViewLayoutParams.leftMargin * 2;
        // Only rightMargin is written here. The left margin, which places the item, is left
        // unchanged.
        moveLayoutParams.rightMargin = this.getLeft() + moveLayoutParams.width;
        this.setLayoutParams(moveLayoutParams);
    }

    private void zoomLeft(View view) {
        WAutoText autoTextView = (WAutoText) view;
        autoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, autoTextView.getTextSize() + 1.5f);

        FrameLayout.LayoutParams textViewLayoutParams = (LayoutParams) autoTextView.getLayoutParams();
        textViewLayoutParams.width = autoTextView.getMeasuredWidth() + 8;
        autoTextView.setLayoutParams(textViewLayoutParams);

        LayoutParams moveLayoutParams = (LayoutParams) MoveLayout.this.getLayoutParams();
        moveLayoutParams.width = autoTextView.getMeasuredWidth() + textViewLayoutParams.leftMargin * 2;
        // Keeps the right edge where it was laid out. Example: right 400 and a new width of 150
        // give leftMargin 250.
        moveLayoutParams.leftMargin = this.getRight() - moveLayoutParams.width;
        this.setLayoutParams(moveLayoutParams);
    }

    private void zoomLeftAndRight(View view) {
        WAutoText autoTextView = (WAutoText) view;
        autoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, autoTextView.getTextSize() + 1.5f);

        FrameLayout.LayoutParams textViewLayoutParams = (LayoutParams) autoTextView.getLayoutParams();
        textViewLayoutParams.width = autoTextView.getMeasuredWidth() + 8;
        autoTextView.setLayoutParams(textViewLayoutParams);

        LayoutParams moveLayoutParams = (LayoutParams) MoveLayout.this.getLayoutParams();
        moveLayoutParams.width = autoTextView.getMeasuredWidth() + textViewLayoutParams.leftMargin * 2;
        moveLayoutParams.leftMargin = this.getRight() - moveLayoutParams.width;
        // Sets the left margin from the current right edge and the right margin from the current
        // left edge, using the same new width for both.
        moveLayoutParams.rightMargin = this.getLeft() + moveLayoutParams.width;
        this.setLayoutParams(moveLayoutParams);
    }

    private void zoomBottom(View view) {
        WAutoText autoTextView = (WAutoText) view;
        autoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, autoTextView.getTextSize() + 1.5f);

        FrameLayout.LayoutParams textViewLayoutParams = (LayoutParams) autoTextView.getLayoutParams();
        textViewLayoutParams.height = autoTextView.getMeasuredHeight() + 8;
        autoTextView.setLayoutParams(textViewLayoutParams);

        LayoutParams moveLayoutParams = (LayoutParams) MoveLayout.this.getLayoutParams();
        moveLayoutParams.height = autoTextView.getMeasuredHeight() + textViewLayoutParams.topMargin * 2;
        // Only the bottom margin changes, so the top position stays as it is.
        moveLayoutParams.bottomMargin = this.getTop() + moveLayoutParams.height;
        this.setLayoutParams(moveLayoutParams);
    }

    private void zoomTop(View view) {
        WAutoText autoTextView = (WAutoText) view;
        autoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, autoTextView.getTextSize() + 1.5f);

        FrameLayout.LayoutParams textViewLayoutParams = (LayoutParams) autoTextView.getLayoutParams();
        textViewLayoutParams.height = autoTextView.getMeasuredHeight() + 8;
        autoTextView.setLayoutParams(textViewLayoutParams);

        LayoutParams moveLayoutParams = (LayoutParams) MoveLayout.this.getLayoutParams();
        moveLayoutParams.height = autoTextView.getMeasuredHeight() + textViewLayoutParams.topMargin * 2;
        // Anchors on the current bottom. Example: bottom 600 and a new height of 90 give topMargin
        // 510.
        moveLayoutParams.topMargin = this.getBottom() - moveLayoutParams.height;
        this.setLayoutParams(moveLayoutParams);
    }

    private void zoomBottomAndTop(View view) {
        WAutoText autoTextView = (WAutoText) view;
        autoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, autoTextView.getTextSize() + 1.5f);

        FrameLayout.LayoutParams textViewLayoutParams = (LayoutParams) autoTextView.getLayoutParams();
        textViewLayoutParams.height = autoTextView.getMeasuredHeight() + 8;
        autoTextView.setLayoutParams(textViewLayoutParams);

        LayoutParams moveLayoutParams = (LayoutParams) MoveLayout.this.getLayoutParams();
        moveLayoutParams.height = autoTextView.getMeasuredHeight() + textViewLayoutParams.topMargin * 2;
        moveLayoutParams.topMargin = this.getBottom() - moveLayoutParams.height;
        // topMargin keeps the bottom edge fixed, using the same formula as zoomTop. bottomMargin
        // is set from the current top minus the new height.
        moveLayoutParams.bottomMargin = this.getTop() - moveLayoutParams.height;
        this.setLayoutParams(moveLayoutParams);
    }

    private void zoomLeftAndTop(View view) {
        WAutoText autoTextView = (WAutoText) view;
        autoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, autoTextView.getTextSize() + 1.5f);

        FrameLayout.LayoutParams textViewLayoutParams = (LayoutParams) autoTextView.getLayoutParams();
        textViewLayoutParams.width = autoTextView.getMeasuredWidth() + 8;
        textViewLayoutParams.height = autoTextView.getMeasuredHeight() + 8;
        autoTextView.setLayoutParams(textViewLayoutParams);

        LayoutParams moveLayoutParams = (LayoutParams) MoveLayout.this.getLayoutParams();
        moveLayoutParams.width = autoTextView.getMeasuredWidth() + textViewLayoutParams.leftMargin * 2;
        moveLayoutParams.height = autoTextView.getMeasuredHeight() + textViewLayoutParams.topMargin * 2;
        // Both top-left margins are derived from the current bottom-right corner, so that corner
        // stays fixed while the size grows up and to the left.
        moveLayoutParams.topMargin = this.getBottom() - moveLayoutParams.height;
        moveLayoutParams.leftMargin = this.getRight() - moveLayoutParams.width;
        this.setLayoutParams(moveLayoutParams);
    }

    private void zoomRightAndTop(View view) {
        WAutoText autoTextView = (WAutoText) view;
        autoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, autoTextView.getTextSize() + 1.5f);

        FrameLayout.LayoutParams textViewLayoutParams = (LayoutParams) autoTextView.getLayoutParams();
        textViewLayoutParams.width = autoTextView.getMeasuredWidth() + 8;
        textViewLayoutParams.height = autoTextView.getMeasuredHeight() + 8;
        autoTextView.setLayoutParams(textViewLayoutParams);

        LayoutParams moveLayoutParams = (LayoutParams) MoveLayout.this.getLayoutParams();
        moveLayoutParams.width = autoTextView.getMeasuredWidth() + textViewLayoutParams.leftMargin * 2;
        moveLayoutParams.height = autoTextView.getMeasuredHeight() + textViewLayoutParams.topMargin * 2;
        // Only topMargin is moved, so the bottom edge stays and the left margin keeps the left
        // edge where it is.
        moveLayoutParams.topMargin = this.getBottom() - moveLayoutParams.height;
        this.setLayoutParams(moveLayoutParams);
    }

    private void zoomLeftAndBottom(View view) {
        WAutoText autoTextView = (WAutoText) view;
        autoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, autoTextView.getTextSize() + 1.5f);

        FrameLayout.LayoutParams textViewLayoutParams = (LayoutParams) autoTextView.getLayoutParams();
        textViewLayoutParams.width = autoTextView.getMeasuredWidth() + 8;
        textViewLayoutParams.height = autoTextView.getMeasuredHeight() + 8;
        autoTextView.setLayoutParams(textViewLayoutParams);

        LayoutParams moveLayoutParams = (LayoutParams) MoveLayout.this.getLayoutParams();
        moveLayoutParams.width = autoTextView.getMeasuredWidth() + textViewLayoutParams.leftMargin * 2;
        moveLayoutParams.height = autoTextView.getMeasuredHeight() + textViewLayoutParams.topMargin * 2;
        // Only leftMargin is moved, keeping the right edge, while the unchanged topMargin keeps
        // the top edge.
        moveLayoutParams.leftMargin = this.getRight() - moveLayoutParams.width;
        this.setLayoutParams(moveLayoutParams);
    }

    /**
     * The fallback case in zoomInTextSize. It changes no margins, so the top-left corner stays and
     * all growth goes right and down.
     */
    public void zoomRightAndBottom(View view) {

        WAutoText autoTextView = (WAutoText) view;
        autoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, autoTextView.getTextSize() + 1.5f);

        LayoutParams textViewLayoutParams = (LayoutParams) autoTextView.getLayoutParams();
        textViewLayoutParams.width = autoTextView.getMeasuredWidth() + 8;
        textViewLayoutParams.height = autoTextView.getMeasuredHeight() + 8;
        autoTextView.setLayoutParams(textViewLayoutParams);

        LayoutParams moveLayoutParams = (LayoutParams) MoveLayout.this.getLayoutParams();
        moveLayoutParams.width = autoTextView.getMeasuredWidth() + textViewLayoutParams.leftMargin * 2;
        moveLayoutParams.height = autoTextView.getMeasuredHeight() + textViewLayoutParams.topMargin * 2;
        this.setLayoutParams(moveLayoutParams);
    }


    /**
     * Copies the bounds from the last layout pass into the ori rectangle, so the next drag step
     * starts from where the view actually sits.
     */
    private void resetOriIndex() {
        oriTop = getTop();
        oriRight = getRight();
        oriLeft = getLeft();
        oriBottom = getBottom();
    }

    /**
     * 缩小字体
     */
    public void zoomOutTextSize() {
        // Subtracts 1.5 px with no lower bound in this method. Only this layout's size is updated,
        // using the last measured size of child 0. Child 0's own layout params are not touched.
        View view = this.getChildAt(0);
        if (view != null) {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() - 1.5f);


                FrameLayout.LayoutParams textViewLayoutParams = (LayoutParams) textView.getLayoutParams();
                LayoutParams moveLayoutParams = (LayoutParams) MoveLayout.this.getLayoutParams();
                moveLayoutParams.width = textView.getMeasuredWidth() + textViewLayoutParams.leftMargin * 2;
                moveLayoutParams.height = textView.getMeasuredHeight() + textViewLayoutParams.topMargin * 2;
                this.setLayoutParams(moveLayoutParams);
            }
        }
    }

    /**
     * 设置text的颜色(资源）
     */
    public void setTextColorForResouce(int color) {
        // Takes a color resource id and resolves it through Resources. setTextColor below takes a
        // ready color value instead.
        View textView = this.getChildAt(0);
        if (textView != null) {
            if (textView instanceof TextView) {
                TextView tv = (TextView) textView;
                tv.setTextColor(getResources().getColor(color));
            }
        }
    }

    /**
     * 设置text的颜色（值）
     */
    public void setTextColor(int color) {
        // Like the other text setters, this does nothing when child 0 is missing or is not a
        // TextView.
        View textView = this.getChildAt(0);
        if (textView != null) {
            if (textView instanceof TextView) {
                TextView tv = (TextView) textView;
                tv.setTextColor(color);
            }
        }
    }

    /**
     * 设置字体
     */
    public void setTextTypeface(Typeface typeface) {
        // Only the typeface changes. Size and paint flags stay as they are.
        View view = this.getChildAt(0);
        if (view != null) {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTypeface(typeface);
            }
        }
    }

    /**
     * 设置文字内容
     */
    public void setText(String content) {
        // Leaves this layout's size as it is. setAddText first switches it to wrap content.
        View view = this.getChildAt(0);
        if (view != null) {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setText(content);
            }
        }
    }

    /**
     * 设置文字内容
     */
    public void setAddText(String content) {
        View view = this.getChildAt(0);
        if (view != null) {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                // The existing params object is changed in place, without calling setLayoutParams,
                // so the new size takes effect on the next layout pass.
                this.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                this.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                textView.setText(content);
            }
        }
    }

    /**
     * 获取文字内容
     */
    public String getText() {
        // Returns an empty string, never null, when there is no TextView in slot 0.
        String content = "";
        View view = this.getChildAt(0);
        if (view != null) {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                content = textView.getText().toString();
            }
        }
        return content;
    }

    /**
     * 获取图片 字节
     */
    public byte[] getImgByte() {
        // Has three outcomes: an empty array when child 0 is missing or is not an ImageView, null
        // when the ImageView has no drawable, and otherwise the bytes from CanvsImageUtil.
        byte[] img = new byte[0];
        View view = this.getChildAt(0);
        if (view != null) {
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                Drawable drawable = imageView.getDrawable();
                if (drawable == null) {
                    return null;
                }
                img = CanvsImageUtil.getImageByteArray(drawable);
            }
        }
        return img;
    }

    /**
     * Does not call the FrameLayout version. It turns off child 0's focusability before clearing
     * its focus. If child 0 held focus with this layout as its listener, onFocusChange then sets
     * currentFocused to false.
     */
    @Override
    public void clearFocus() {
        if (this.getChildAt(0) != null) {
            this.getChildAt(0).setFocusable(false);
            this.getChildAt(0).setFocusableInTouchMode(false);
            this.getChildAt(0).clearFocus();
        }
    }

    /**
     * Stores the flag that onFocusChange checks.
     */
    public void isAddFront(boolean add) {
        isAddFront = add;
    }

    /**
     * Focus of child 0 is the single source for currentFocused. Child 1, when it is an ImageView,
     * is shown only while focused, unless isAddFront is set, which keeps it hidden and clears
     * child 0's background.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        LogHelper.e(this.getText() + "onFocusChange: ", hasFocus + "");
        currentFocused = hasFocus;
        if (this.getChildAt(1) != null && this.getChildAt(1) instanceof ImageView) {
            if (!isAddFront) {
                this.getChildAt(1).setVisibility(hasFocus ? VISIBLE : INVISIBLE);
                this.getChildAt(0).setBackgroundResource(R.drawable.bg_item);
            } else {
                this.getChildAt(1).setVisibility(INVISIBLE);
                this.getChildAt(0).setBackground(null);
            }

        }

    }

    /**
     * Same focus hand-off as a tap in onTouchEvent, but it needs a TextView in slot 0 rather than
     * exactly two children. It also always notifies the focus listener.
     */
    public void requestChildFocus() {
        if (this.getChildAt(0) != null && this.getChildAt(0) instanceof TextView) {
            getChildAt(0).setOnFocusChangeListener(this);
            getChildAt(0).setFocusable(true);
            getChildAt(0).setFocusableInTouchMode(true);
            getChildAt(0).requestFocus();
            if (mMoveLayoutFocusListener != null) {
                mMoveLayoutFocusListener.onMoveLayoutFocus(getChildAt(0), true);
            }
        }
    }

    /**
     * 控制文本图层的字体
     */
    public void setTextStyle(LabelItem labelItem, Typeface typeface) {
        // Applies a LabelItem to a WAutoText child: text, gravity (0 becomes START), color, size
        // in sp, typeface, one style code and two optional spacings. It does not resize this
        // layout.
        final View view = getChildAt(0);
        if (view != null) {
            if (view instanceof TextView) {
                ((WAutoText) view).setText(labelItem.text);

                ((WAutoText) view).setGravity(labelItem.textGravity == 0 ? Gravity.START : labelItem.textGravity);

                ((WAutoText) view).setTextColor(labelItem.textColor);

                ((WAutoText) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, labelItem.textSize);

                ((WAutoText) view).setTypeface(typeface);
                // Exactly one code applies. "1" fakes bold, "4" underlines, and "8" replaces all
                // paint flags with strike-through plus anti-alias. Any other code leaves the paint
                // unchanged, and flags from an earlier call are not cleared.
                if ("1".equals(labelItem.txt_style)) {
                    ((WAutoText) view).getPaint().setFakeBoldText(true);
                } else if ("4".equals(labelItem.txt_style)) {
                    ((WAutoText) view).getPaint().setUnderlineText(true);
                } else if ("8".equals(labelItem.txt_style)) {
                    ((WAutoText) view).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
                // Letter spacing is applied only on Lollipop and later. The value is converted
                // from dp to px, so it must parse as a float or parseFloat throws.
                if (!"0".equals(labelItem.jianju)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ((WAutoText) view).setSpacing(DimensionHelper.dip2px(Float.parseFloat(labelItem.jianju)));
                    }
                }
                // The line spacing is added as extra pixels with a multiplier of 1, after the same
                // dp conversion and numeric-string requirement.
                if (!"0".equals(labelItem.jianju2)) {
                    ((WAutoText) view).setLineSpacing(DimensionHelper.dip2px(Float.parseFloat(labelItem.jianju2)), 1f);
                }
            }
        }
    }

    /**
     * 设置文本样式，并在布局后按文字实际大小调整自身宽高
     */
    public void addTextStyle(LabelItem labelItem, Typeface typeface) {
        // Same styling as setTextStyle except for line spacing. The order of typeface and size
        // differs, but both are applied before the layout is measured.
        final View view = getChildAt(0);
        if (view != null) {
            if (view instanceof TextView) {
                ((WAutoText) view).setText(labelItem.text);

                ((WAutoText) view).setGravity(labelItem.textGravity == 0 ? Gravity.START : labelItem.textGravity);

                ((WAutoText) view).setTextColor(labelItem.textColor);

                ((WAutoText) view).setTypeface(typeface);

                ((WAutoText) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, labelItem.textSize);

                // Uses the same style codes and flag behavior as setTextStyle.
                if ("1".equals(labelItem.txt_style)) {
                    ((WAutoText) view).getPaint().setFakeBoldText(true);
                } else if ("4".equals(labelItem.txt_style)) {
                    ((WAutoText) view).getPaint().setUnderlineText(true);
                } else if ("8".equals(labelItem.txt_style)) {
                    ((WAutoText) view).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
                if (!"0".equals(labelItem.jianju)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ((WAutoText) view).setSpacing(DimensionHelper.dip2px(Float.parseFloat(labelItem.jianju)));
                    }
                }

                // Posting defers the resize until child 0 has been measured with the new style.
                // Reading the measured size right away would return the old values.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        // moveLayoutParams is the same object that the two width and height lines
                        // change, so setLayoutParams applies them. resetOriIndex then copies the
                        // bounds from the current layout.
                        LayoutParams textViewLayoutParams = (LayoutParams) view.getLayoutParams();
                        LayoutParams moveLayoutParams = (LayoutParams) MoveLayout.this.getLayoutParams();
                        MoveLayout.this.getLayoutParams().width = view.getMeasuredWidth() + textViewLayoutParams.leftMargin * 2;
                        MoveLayout.this.getLayoutParams().height = view.getMeasuredHeight() + textViewLayoutParams.topMargin * 2;
                        MoveLayout.this.setLayoutParams(moveLayoutParams);
                        MoveLayout.this.resetOriIndex();
                    }
                });

            }
        }
    }

    /**
     * 设置图片
     */
    public void setImage(Drawable drawable) {
        // Writes the same drawable to child 0 and child 2 whenever either is an ImageView. Either
        // slot may be missing.
        View view = this.getChildAt(0);
        if (view != null) {
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                imageView.setImageDrawable(drawable);
            }
        }

        // getChildAt returns null when there is no third child, so this step is skipped.
        view = this.getChildAt(2);
        if (view != null) {
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                imageView.setImageDrawable(drawable);
            }
        }

    }

    /**
     * Canvas bounds that zoomInTextSize checks against. They must be set before zooming in,
     * because at 0 every width test takes the first branch.
     */
    public int getTempWidth() {
        return tempWidth;
    }

    public void setTempWidth(int tempWidth) {
        this.tempWidth = tempWidth;
    }

    public int getTempHeight() {
        return tempHeight;
    }

    public void setTempHeight(int tempHeight) {
        this.tempHeight = tempHeight;
    }

    /**
     * Called on every ACTION_DOWN, before the focus checks.
     */
    public void setmOnSelfClickListener(onSelfClickListener mOnSelfClickListener) {
        this.mOnSelfClickListener = mOnSelfClickListener;
    }

    /**
     * Called from short taps and requestChildFocus, with child 0 and true.
     */
    public void setOnMoveLayoutFocusListener(OnMoveLayoutFocusListener moveLayoutFocusListener) {
        mMoveLayoutFocusListener = moveLayoutFocusListener;
    }

    /**
     * Single callback with no arguments, fired on every down event.
     */
    interface onSelfClickListener {
        void onSelfClickListener();
    }

    /**
     * Receives child 0 and a focus flag. The code shown only passes true.
     */
    interface OnMoveLayoutFocusListener {
        void onMoveLayoutFocus(View view, boolean hasFocus);
    }
}
