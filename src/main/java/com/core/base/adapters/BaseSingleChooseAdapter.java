/*
 * Extends the base adapter with single selection: a click on a row, or on one chosen child view,
 * makes that position the current selection and rebinds every row. The selection starts at -1
 * unless a default is given. Subclasses read it through getSelectedPosition in onBindData to mark
 * the chosen row. A registered listener hears each new selection, or a reselection when the same
 * position is chosen again.
 */
package com.core.base.adapters;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;

import java.util.List;

public class BaseSingleChooseAdapter<D> extends BaseRecyclerViewAdapter<D> {

    private OnItemSelectedListener mOnItemSelectedListener;
    /**
     * -1 means nothing is selected.
     */
    private int mCurrentSelectedPosition = -1;
    /**
     * Any value not above zero, including the default -1, makes the whole row the click target.
     */
    private int mCheckEventViewId = -1;

    public BaseSingleChooseAdapter(Context context, @LayoutRes int itemLayoutRes, List<D> dataList) {
        super(context, itemLayoutRes, dataList);
    }

    public BaseSingleChooseAdapter(Context context, @LayoutRes int itemLayoutRes, List<D> dataList, @IdRes int checkEventViewId) {
        super(context, itemLayoutRes, dataList);
        mCheckEventViewId = checkEventViewId;
    }


    public BaseSingleChooseAdapter(Context context, @LayoutRes int itemLayoutRes, List<D> dataList, @IdRes int checkEventViewId, int defaultSelectedPosition) {
        super(context, itemLayoutRes, dataList);
        mCheckEventViewId = checkEventViewId;
        mCurrentSelectedPosition = defaultSelectedPosition;
    }

    @Override
    protected void onHolderCreated(@NonNull Holder holder) {
        // Listeners are attached once per holder, and getAdapterPosition is read at click time so
        // a reused row reports its current position; a -1 from it would clear the selection.
        if (mCheckEventViewId > 0) {
            holder.findViewById(mCheckEventViewId).setOnClickListener(v -> setSelectedPosition(holder.getAdapterPosition(), true));
        } else {
            holder.itemView.setOnClickListener(v -> setSelectedPosition(holder.getAdapterPosition(), true));
        }
    }

    /**
     * With a listener and an unchanged position, only onItemReselected runs and nothing refreshes.
     * Otherwise the position is stored and notifyDataSetChanged rebinds the old and new rows. With
     * no listener, a repeated position still refreshes. Clicks pass userGesture true.
     */
    public BaseSingleChooseAdapter<D> setSelectedPosition(int position, boolean userGesture) {
        if (mOnItemSelectedListener != null) {
            if (mCurrentSelectedPosition == position) {
                mOnItemSelectedListener.onItemReselected(position, userGesture);
                return this;
            } else {
                mOnItemSelectedListener.onItemSelected(position, userGesture);
            }
        }
        mCurrentSelectedPosition = position;
        notifyDataSetChanged();
        return this;
    }

    /**
     * 获取当前选中状态的 position
     *
     * @return 当前选中状态的位置，未选中返回 -1
     */
    public int getSelectedPosition() {
        return mCurrentSelectedPosition;
    }

    /**
     * 设置子项选中状态改变的监听器
     *
     * @return 当前适配器自身
     */
    @SuppressWarnings("UnusedReturnValue")
    public BaseSingleChooseAdapter<D> setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
        return this;
    }

    public interface OnItemSelectedListener {

        void onItemSelected(int position, boolean userGesture);

        void onItemReselected(int position, boolean userGesture);
    }
}
