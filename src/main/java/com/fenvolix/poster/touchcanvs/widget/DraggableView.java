/*
 * A FrameLayout holding draggable MoveLayout labels for text and images, with each label also kept
 * in mMoveLayoutList in the order it was added. The add methods inflate a layout and convert the
 * label's dip coordinates to pixels, and most of them divide by a scale ratio to place it. Each
 * add method registers this view as the label's focus listener. Editing methods act on the first
 * list entry whose isCurrentFocused is true. dispatchTouchEvent sends a gesture that starts inside
 * the focused label's stored bounds straight to that label, while a down on empty space clears
 * every label's focus and notifies the OnClearFocusListener.
 */
package com.fenvolix.poster.touchcanvs.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.core.utils.DimensionHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.poster.touchcanvs.beans.LabelItem;

import java.util.ArrayList;
import java.util.List;

public class DraggableView extends FrameLayout implements
		MoveLayout.OnMoveLayoutFocusListener, MoveLayout.onSelfClickListener {

	/**
	 * Focus lookups, positions and changeImageView's index all refer to this list, not to child
	 * indexes, which can differ when other children exist.
	 */
	private List<MoveLayout> mMoveLayoutList = new ArrayList<MoveLayout>();
	/**
	 * Passed to each label as its minimum size, except in addDragImageView(LabelItem), which never
	 * sets it.
	 */
	private int minWidth = 60;
	private int minHeight = 60;
	private OnClearFocusListener mOnClearFocusListener;
	/**
	 * Only zoomInText forwards tempWidth and tempHeight to the focused label; zoomOutText does
	 * not.
	 */
	private int tempWidth;
	private int tempHeight;
	private int curLayoutIndex = -1;

	/**
	 * Point of the last ACTION_DOWN, reset to 0 on ACTION_UP.
	 */
	float downX;
    float downY;
    /**
     * True from a down inside the focused label until the next up, so MOVE and UP events follow
     * that label even if the finger leaves its bounds.
     */
    boolean isInnerLayout = false;

	public DraggableView(Context context) {
		super(context);
	}

	public DraggableView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DraggableView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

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

	public void zoomInText() {
		// Copies the stored temp size onto the focused label before enlarging it. The set() call
		// writes the same object back at its own index, so the list contents do not change.
		MoveLayout view = getFocusedView();
		if (view != null) {
			view.setTempWidth(tempWidth);
			view.setTempHeight(tempHeight);
			view.zoomInTextSize();
			mMoveLayoutList.set(mMoveLayoutList.indexOf(view), view);
		}
	}

	public void zoomOutText() {
		MoveLayout view = getFocusedView();
		if (view != null) {
			view.zoomOutTextSize();
			mMoveLayoutList.set(mMoveLayoutList.indexOf(view), view);
		}
	}

	public void changeTextColor(int color) {
		MoveLayout view = getFocusedView();
		if (view != null) {
			// Goes through setTextColorForResouce; changeSoTextColor below uses setTextColor
			// instead.
			view.setTextColorForResouce(color);
		}
	}
	public void changeSoTextColor(int color) {
		MoveLayout view = getFocusedView();
		if (view != null) {
		    view.setTextColor(color);
		}
	}

	public void changeFontStyle(Typeface typeface, String mTextFont) {
		MoveLayout view = getFocusedView();
		if (view != null) {
			// The font name is stored on the label as well as applied, so it stays available
			// alongside the typeface.
			view.textFont = mTextFont;
			view.setTextTypeface(typeface);
		}
	}

	/**
	 * 移除文字或者图片资源
	 */
	public void deleteFocusedView() {
		// Does nothing when no label is focused. Otherwise it removes the label from both the list
		// and the view tree, clears focus on the rest and sends (null, false), the same signal as
		// a tap on empty space.
		MoveLayout view = getFocusedView();
		if (view != null) {
			mMoveLayoutList.remove(view);
			removeView(view);
			if (mMoveLayoutList.size() > 0) {
				for (MoveLayout tempView : mMoveLayoutList) {
					tempView.clearFocus();
				}
			}

			if (mOnClearFocusListener != null) {
				mOnClearFocusListener.onClearFocus(null, false);
			}
		}
	}

	public void reset() {
		// Removes every child, including any that were never in the list.
		removeAllViews();
		mMoveLayoutList.clear();
	}

	public void resetForBj() {
		int childCount = getChildCount();
		// Each pass removes whichever child currently sits at index 1, so only the original child
		// 0 remains. For example, with 4 children there are three removals at index 1. The list is
		// still cleared in full.
		for (int childIndex = 0; childIndex < childCount; childIndex++) {
			if (childIndex != 0) {
				this.removeView(getChildAt(1));
			}
		}
		mMoveLayoutList.clear();
	}

    public void changeTextContent(String content)
    {
        MoveLayout view=getFocusedView();
        if(view!=null)
        {
            view.setText(content);
        }
    }

    public void addTextContent(LabelItem labelItem,Typeface textTypeface)
    {
        // getFocusedView and getFocusedPosition run the same scan, so the position used in set()
        // below belongs to this same view unless focus changes in between.
        MoveLayout view=getFocusedView();
        if(view!=null)
        {
            view.addTextStyle(labelItem,textTypeface);
            view.isAddFront(false);
            //背景
            view.getChildAt(0).setBackgroundResource(R.drawable.bg_item);
            view.getChildAt(1).setVisibility(View.VISIBLE);

            mMoveLayoutList.set(getFocusedPosition(), view);
        }
    }

	/**
	 * 添加文字资源
	 *
	 * @param labelItem
	 * @param textTypeface
	 */

	public void addDragTextView1(float ratio, LabelItem labelItem,
			Typeface textTypeface) {
		// Only the margins come from the label; the size stays wrap-content. Any exception is
		// printed and swallowed, and the label is added only if every earlier step succeeded.
		try {
			MoveLayout moveLayout = (MoveLayout) LayoutInflater.from(
					getContext()).inflate(R.layout.drag_text_view, null);
			moveLayout.setClickable(true);
			moveLayout.isAddFront(true);
			int width = labelItem.right - labelItem.left;
			int height = labelItem.bottom - labelItem.top;
			moveLayout.setMinWidth(minWidth);
			moveLayout.setMinHeight(minHeight);
			//将标签位置还原出来，这边是四个角的数据
			moveLayout.oriLeft = DimensionHelper.dip2px(labelItem.left);
			moveLayout.oriTop = DimensionHelper.dip2px(labelItem.top);
			moveLayout.oriRight = DimensionHelper.dip2px(labelItem.right);
			moveLayout.oriBottom = DimensionHelper.dip2px(labelItem.bottom);
			moveLayout.textFont = labelItem.textTypeface;
			moveLayout.txt_Style = labelItem.txt_style;
			moveLayout.duiqi = labelItem.duiqi;
			moveLayout.duiqi2 = labelItem.duiqi2;
			// The first child's margins are subtracted so that this child, rather than the outer
			// frame, lands on the label position.
			FrameLayout.LayoutParams imageViewLayoutParams = (FrameLayout.LayoutParams) moveLayout
					.getChildAt(0).getLayoutParams();
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
            //视图的左边是LEFT的值减去边原来的间隔值，再除以缩放比例来求
			int left = (int) ((DimensionHelper.dip2px(labelItem.left) - imageViewLayoutParams.leftMargin)/ ratio + 5);
			int top = (int) ((DimensionHelper.dip2px(labelItem.top)- imageViewLayoutParams.topMargin) / ratio)+8;
			lp.setMargins(left, top, 0, 0);
			moveLayout.setLayoutParams(lp);
			// Always resizable here, whatever labelItem.isFixedSize holds, unlike addDragTextView.
			moveLayout.setFixedSize(false);
			moveLayout.setOnMoveLayoutFocusListener(this);
			if (labelItem.focus) {
				moveLayout.requestChildFocus();
			}
			// Style is applied unconditionally, whereas addDragTextView checks the label's fields
			// first.
			moveLayout.setTextStyle(labelItem,textTypeface);
			addView(moveLayout);
			mMoveLayoutList.add(moveLayout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addDragTextView(float ratio, LabelItem labelItem,
			Typeface textTypeface) {
		// Gives the label an explicit size and no +5/+8 offsets. For example, dip2px(width)=200,
		// leftMargin=20 and ratio=2 give a width of (200+40)/2 = 120 px, leaving room for the
		// first child's margin on both sides.
		try {
			MoveLayout moveLayout = (MoveLayout) LayoutInflater.from(
					getContext()).inflate(R.layout.drag_text_view, null);
			moveLayout.setClickable(true);
			int width = labelItem.right - labelItem.left;
			int height = labelItem.bottom - labelItem.top;
			moveLayout.setMinWidth(minWidth);
			moveLayout.setMinHeight(minHeight);
			//将标签位置还原出来，这边是四个角的数据
			moveLayout.oriLeft = DimensionHelper.dip2px(labelItem.left);
			moveLayout.oriTop = DimensionHelper.dip2px(labelItem.top);
			moveLayout.oriRight = DimensionHelper.dip2px(labelItem.right);
			moveLayout.oriBottom = DimensionHelper.dip2px(labelItem.bottom);
			moveLayout.textFont = labelItem.textTypeface;
			moveLayout.txt_Style = labelItem.txt_style;
			moveLayout.duiqi = labelItem.duiqi;
			moveLayout.duiqi2 = labelItem.duiqi2;
			FrameLayout.LayoutParams imageViewLayoutParams = (FrameLayout.LayoutParams) moveLayout
					.getChildAt(0).getLayoutParams();
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					(int) ((DimensionHelper.dip2px(width) + imageViewLayoutParams.leftMargin * 2) / ratio),
					(int) ((DimensionHelper.dip2px(height) + imageViewLayoutParams.topMargin * 2) / ratio));
			lp.setMargins((int) ((DimensionHelper.dip2px(labelItem.left) - imageViewLayoutParams.leftMargin)/ ratio),
					(int) ((DimensionHelper.dip2px(labelItem.top)- imageViewLayoutParams.topMargin) / ratio), 0, 0);
			moveLayout.setLayoutParams(lp);
			moveLayout.setFixedSize(labelItem.isFixedSize);
			moveLayout.setOnMoveLayoutFocusListener(this);
            // Only labels added here register the self-click listener and make child 1 focusable.
            moveLayout.setmOnSelfClickListener(this);
            moveLayout.getChildAt(1).setFocusable(true);
			if (labelItem.focus) {
				moveLayout.requestChildFocus();
			}
			// Styling is skipped when the text is null, the color or size is 0, or the typeface is
			// null; the label then keeps what the inflated layout shows.
			if (labelItem.text != null && labelItem.textColor != 0
					&& labelItem.textSize != 0 && textTypeface != null) {
				moveLayout.setTextStyle(labelItem, textTypeface);
			}
			addView(moveLayout);
			mMoveLayoutList.add(moveLayout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加图片
	 *
	 * @param labelItem
	 */
	public void addDragImageView(float ratio, LabelItem labelItem) {
		// Unlike the text methods, nothing is caught here: a null imageByteArray throws at
		// .length. decodeByteArray returns null for data it cannot decode.
		MoveLayout moveLayout = (MoveLayout) LayoutInflater.from(getContext())
				.inflate(R.layout.drag_image_view, null);
		moveLayout.setClickable(true);
		Bitmap bitmap = BitmapFactory.decodeByteArray(
				labelItem.imageByteArray, 0, labelItem.imageByteArray.length);
		BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);

		FrameLayout.LayoutParams imageViewLayoutParams = (FrameLayout.LayoutParams) moveLayout
				.getChildAt(0).getLayoutParams();
		int width = labelItem.right - labelItem.left;
		int height = labelItem.bottom - labelItem.top;
		moveLayout.setMinWidth(minWidth);
		moveLayout.setMinHeight(minHeight);
		//将标签位置还原出来
		moveLayout.oriLeft = DimensionHelper.dip2px(labelItem.left);
		moveLayout.oriTop = DimensionHelper.dip2px(labelItem.top);
		moveLayout.oriRight = DimensionHelper.dip2px(labelItem.right);
		moveLayout.oriBottom = DimensionHelper.dip2px(labelItem.bottom);
		moveLayout.imgUrl = labelItem.imgUrl;
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				(int) ((DimensionHelper.dip2px(width) + imageViewLayoutParams.leftMargin * 2) / ratio),
				(int) ((DimensionHelper.dip2px(height) + imageViewLayoutParams.topMargin * 2) / ratio));
		lp.setMargins((int) ((DimensionHelper.dip2px(labelItem.left) - imageViewLayoutParams.leftMargin)/ ratio),
				(int) ((DimensionHelper.dip2px(labelItem.top)- imageViewLayoutParams.topMargin) / ratio), 0, 0);
		moveLayout.setLayoutParams(lp);
		moveLayout.setFixedSize(labelItem.isFixedSize);
		// This later call overrides the one above, so the label ends up resizable whatever
		// isFixedSize holds.
		moveLayout.setFixedSize(false);
		moveLayout.setOnMoveLayoutFocusListener(this);
		if (labelItem.focus) {
			moveLayout.requestChildFocus();
		}
		moveLayout.setImage(drawable);
		addView(moveLayout);
		mMoveLayoutList.add(moveLayout);
	}

	/**
	 * 更换当前图片视图
	 *
	 * @param ratio
	 *            缩放比例
	 * @param dragPhotoView
	 * @param i
	 */
	public void changeImageView(float ratio, LabelItem dragPhotoView, int i) {
		// Builds a replacement label the same way addDragImageView(ratio, ...) does, and also
		// records the image size.
		MoveLayout moveLayout = (MoveLayout) LayoutInflater.from(getContext())
				.inflate(R.layout.drag_image_view, null);
		moveLayout.setClickable(true);
		Bitmap bitmap = BitmapFactory.decodeByteArray(
				dragPhotoView.imageByteArray, 0,
				dragPhotoView.imageByteArray.length);
		BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);

		FrameLayout.LayoutParams imageViewLayoutParams = (FrameLayout.LayoutParams) moveLayout
				.getChildAt(0).getLayoutParams();
		int width = dragPhotoView.right - dragPhotoView.left;
		int height = dragPhotoView.bottom - dragPhotoView.top;
		moveLayout.setMinWidth(minWidth);
		moveLayout.setMinHeight(minHeight);
		moveLayout.oriLeft = DimensionHelper.dip2px(dragPhotoView.left);
		moveLayout.oriTop = DimensionHelper.dip2px(dragPhotoView.top);
		moveLayout.oriRight = DimensionHelper.dip2px(dragPhotoView.right);
		moveLayout.oriBottom = DimensionHelper.dip2px(dragPhotoView.bottom);
		// 图片标签的宽和高
		moveLayout.imageWidth = dragPhotoView.right - dragPhotoView.left;
		moveLayout.imageHeight = dragPhotoView.bottom - dragPhotoView.top;
		moveLayout.imgUrl = dragPhotoView.imgUrl;
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				(int) ((DimensionHelper.dip2px(width) + imageViewLayoutParams.leftMargin * 2) / ratio),
				(int) ((DimensionHelper.dip2px(height) + imageViewLayoutParams.topMargin * 2) / ratio));
		lp.setMargins((int) ((DimensionHelper.dip2px(dragPhotoView.left) - imageViewLayoutParams.leftMargin)/ ratio),
				(int) ((DimensionHelper.dip2px(dragPhotoView.top)- imageViewLayoutParams.topMargin) / ratio), 0, 0);
		moveLayout.setLayoutParams(lp);
		moveLayout.setFixedSize(dragPhotoView.isFixedSize);
		moveLayout.setFixedSize(false);
		moveLayout.setOnMoveLayoutFocusListener(this);
		if (dragPhotoView.focus) {
			moveLayout.requestChildFocus();
		}
		moveLayout.setImage(drawable);

		// i must be a valid list index; the old view is removed before the new one is added at its
		// child index, and then replaces it in the list at the same index.
		int index = indexOfChild(mMoveLayoutList.get(i));
		removeView(mMoveLayoutList.get(i));

		// Reusing the old child index keeps the new label at the same drawing order among its
		// siblings.
		addView(moveLayout, index);
		mMoveLayoutList.set(i, moveLayout);
	}

	/**
	 * 添加图片视图（不按缩放比例换算）
	 *
	 * @param labelItem
	 */
	public void addDragImageView(LabelItem labelItem) {
		// Uses pixel values directly with no ratio and no +5/+8 offsets; for example,
		// dip2px(width)=200 with leftMargin=20 gives a width of 240 px. No minimum size or ori
		// bounds are set, so dispatchTouchEvent hit-tests against whatever MoveLayout holds by
		// default.
		MoveLayout moveLayout = (MoveLayout) LayoutInflater.from(getContext())
				.inflate(R.layout.drag_image_view, null);
		moveLayout.setClickable(true);
		Bitmap bitmap = BitmapFactory.decodeByteArray(
				labelItem.imageByteArray, 0, labelItem.imageByteArray.length);
		BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);

		FrameLayout.LayoutParams imageViewLayoutParams = (FrameLayout.LayoutParams) moveLayout
				.getChildAt(0).getLayoutParams();
		int width = labelItem.right - labelItem.left;
		int height = labelItem.bottom - labelItem.top;
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				DimensionHelper.dip2px(width)
						+ imageViewLayoutParams.leftMargin * 2,
				DimensionHelper.dip2px(height)
						+ imageViewLayoutParams.topMargin * 2);
		lp.setMargins(
				DimensionHelper.dip2px(labelItem.left)
						- imageViewLayoutParams.leftMargin,
				DimensionHelper.dip2px(labelItem.top)
						- imageViewLayoutParams.topMargin, 0, 0);
		moveLayout.setLayoutParams(lp);
		moveLayout.setFixedSize(labelItem.isFixedSize);
		moveLayout.setOnMoveLayoutFocusListener(this);
		if (labelItem.focus) {
			moveLayout.requestChildFocus();
		}
		moveLayout.setImage(drawable);
		addView(moveLayout);
		mMoveLayoutList.add(moveLayout);
	}

	/**
	 * 当前获取资源的焦点
	 *
	 * @param moveLayout
	 */
	public void requestFocused(MoveLayout moveLayout) {
		// The platform only grants requestFocus to a focusable view, and in touch mode it must
		// also be focusable in touch mode. This is platform focus; getFocusedView instead checks
		// isCurrentFocused.
		moveLayout.setFocusable(true);
		moveLayout.setFocusableInTouchMode(true);
		moveLayout.requestFocus();
	}

	/**
	 * 获取当前获取焦点的控件
	 *
	 * @return {@link MoveLayout} , null if no focused child exist!
	 */
	public MoveLayout getFocusedView() {
		// If several labels report focus, the earliest added one is returned.
		if (mMoveLayoutList.size() > 0) {
			for (MoveLayout moveLayout : mMoveLayoutList) {
				if (moveLayout.isCurrentFocused()) {
					return moveLayout;
				}
			}
		}
		return null;
	}

	/**
	 * 获取当前获取焦点的控件的位置
	 *
	 * @return position if found! -1 if not found!
	 */
	public int getFocusedPosition() {
		// Scans in the same order as getFocusedView, so both agree on which label is focused.
		if (mMoveLayoutList.size() > 0) {
			for (int i = 0; i < mMoveLayoutList.size(); i++) {
				MoveLayout moveLayout = mMoveLayoutList.get(i);
				if (moveLayout.isCurrentFocused()) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * 将布局中的某个view赋予焦点，focuseable
	 *
	 * @param position
	 */
	public void requestFocusView(int position) {
		// Positions at or past the list size are ignored, but position must not be negative: -1
		// passes this check and get() throws.
		if (mMoveLayoutList.size() > 0 && mMoveLayoutList.size() > position) {
			MoveLayout moveLayout = mMoveLayoutList.get(position);
			moveLayout.requestChildFocus();
		}
	}

	/**
	 * Receives a label with its new focus state, or (null, false) when every label has lost focus.
	 */
	public interface OnClearFocusListener {
		void onClearFocus(View view, boolean focus);
	}

	@Override
	public void onMoveLayoutFocus(View view, boolean isFocused) {
		if (mOnClearFocusListener != null) {
			mOnClearFocusListener.onClearFocus(view, isFocused);
		}

	}

	public void setOnClearFocusListener(
			OnClearFocusListener mOnClearFocusListener) {
		this.mOnClearFocusListener = mOnClearFocusListener;
	}

	/**
	 * Returns the live list, so changes made by callers affect every lookup in this class.
	 */
	public List<MoveLayout> getMoveLayoutList() {
		return mMoveLayoutList;
	}

    public void resetToMove(){
        // Clears the isMove flag on every label.
        for (MoveLayout moveLayout :mMoveLayoutList) {
            moveLayout.isMove = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only events that begin inside the focused label are routed to it; with no focused label,
        // everything goes through normal dispatch. getAction() is compared unmasked, so
        // pointer-down and pointer-up events from a second finger match no case.
        MoveLayout focusedView = getFocusedView();
        if (focusedView != null&&mMoveLayoutList.size()>0) {
    		switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();

                    //决定是否要将event分发交给子视图
                    if ((downX > focusedView.oriLeft && downX < focusedView
                            .oriRight)
                            && (downY > focusedView.oriTop && downY < focusedView
                            .oriBottom)) {
                        focusedView.dispatchTouchEvent(ev);
                        isInnerLayout = true;
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (isInnerLayout) {
                        focusedView.dispatchTouchEvent(ev);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (isInnerLayout) {
                        // The forwarded UP then also continues into super.dispatchTouchEvent
                        // below, so children can receive it a second time through normal dispatch.
                        focusedView.dispatchTouchEvent(ev);
                    }
                    isInnerLayout = false;
                    downX = downY = 0;
    				break;
            }
        }
        // A disabled view returns false without dispatching to its children.
        return isEnabled() && super.dispatchTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The platform reaches this on a down that no child consumed, so a tap on empty space
		// clears focus on every label and sends (null, false). When the view is disabled, the down
		// is consumed without clearing anything.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!isEnabled()) {
	            return true;
	        }

			if (mMoveLayoutList.size() > 0) {
				for (MoveLayout tempView : mMoveLayoutList) {
					tempView.clearFocus();
				}
			}
			if (mOnClearFocusListener != null) {
				mOnClearFocusListener.onClearFocus(null, false);
			}

			break;
		}

		return super.onTouchEvent(event);
	}

    @Override
    public void onSelfClickListener() {
        // Marks every label whose child 1 is visible as focused. Several can match, and
        // getFocusedView then returns the first of them.
        for (MoveLayout tempView : mMoveLayoutList) {
            if (tempView.getChildAt(1).getVisibility()==View.VISIBLE){
                tempView.setCurrentFocused(true);
                tempView.setFocusable(true);
            }
        }
    }
}
