/*
 * Provides a generic RecyclerView adapter over a list of T. Subclasses build each row view in
 * bindItemView and fill it in bindDataForView, while the base class wraps the view in a
 * BaseViewHolder and reports the list size. The context is either passed in or taken from the
 * parent on the first onCreateViewHolder call.
 */
package com.fenvolix.poster.touchcanvs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 列表适配器基类：子类用bindItemView创建条目布局，用bindDataForView绑定数据
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * 条目点击回调
     */
    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    /**
     * The list is kept by reference, so later changes to it show only after the caller notifies
     * the adapter.
     */
    protected List<T> mData;
    protected Context mContext;
    protected OnItemClickListener mOnItemClickListener;

    public BaseRecyclerAdapter(List<T> mData) {
        this.mData = mData;
    }

    public BaseRecyclerAdapter(List<T> mData, Context context) {
        this.mData = mData;
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public abstract View bindItemView(ViewGroup parent, int viewType);

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract void bindDataForView(BaseViewHolder holder, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Fills mContext lazily when the one-argument constructor was used, so subclasses can use
        // it from the first bind on.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        return new BaseViewHolder(bindItemView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindDataForView(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return mData == null ? 0 : mData.size();
    }
}
