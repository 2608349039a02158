/*
 * A generic RecyclerView adapter that inflates one item layout for every row and passes each list
 * element to subclasses for binding. onCreateViewHolder inflates the layout and gives rows with no
 * background the theme's selectable background. It then calls onHolderCreated once per holder, and
 * onBindViewHolder looks up the element by position and calls onBindData. The adapter reads the
 * caller's list directly, so any change to it must be followed by a notify call. Holder caches
 * child views by id, so repeated lookups during rebinding skip the view-tree search.
 */
package com.core.base.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class BaseRecyclerViewAdapter<D> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.Holder> {

    private Context mContext;
    private int mLayoutRes;

    /**
     * Stored by reference and never copied; getItemCount and onBindViewHolder read it on every
     * call.
     */
    private List<D> mDataList;

    public BaseRecyclerViewAdapter(Context context, @LayoutRes int itemLayoutRes, List<D> dataList) {
        mContext = context;
        mLayoutRes = itemLayoutRes;
        mDataList = dataList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params and leaves
        // attaching the row to RecyclerView.
        Holder holder = new Holder(LayoutInflater.from(mContext).inflate(mLayoutRes, viewGroup, false));
        // Only rows whose layout declares no background get the theme's pressed-state feedback; an
        // explicit background is kept.
        if (holder.itemView.getBackground() == null) {
            TypedValue outValue = new TypedValue();
            Resources.Theme theme = mContext.getTheme();
            // With resolveRefs true, attribute references are followed to a final resource id; if
            // the theme lacks the attribute, nothing is set.
            if (theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)) {
                holder.itemView.setBackgroundResource(outValue.resourceId);
            }
        }
        // Runs once per holder, before any bind, so subclasses can attach listeners here instead
        // of on every onBindData.
        onHolderCreated(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // position lies in [0, getItemCount()), which is the size of the shared list at that
        // moment.
        onBindData(mDataList.get(position), holder, position);
    }

    /**
     * 子类可实现，当Holder创建好后回调
     * */
    protected void onHolderCreated(@NonNull Holder holder) {

    }

    /**
     * 子类应实现，绑定数据至 ViewHolder
     * @param data 数据对象
     * @param holder ViewHolder
     * */
    protected void onBindData(@NonNull D data, @NonNull Holder holder, int position) {

    }

    /**
     * Returns the same list the adapter reads, so edits made through it change what is shown after
     * a notify call.
     */
    public List<D> getDataList() {
        return mDataList;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {

        /**
         * Maps a view id to the view found for it; a null result is cached too, so a missing id
         * keeps returning null.
         */
        private SparseArray<View> mSparseArray;

        {
            mSparseArray = new SparseArray<>();
        }

        /**
         * Package-private, so holders are created only inside this package, as onCreateViewHolder
         * does.
         */
        Holder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("UnusedReturnValue")
        public Holder text(@IdRes int textViewId, CharSequence text) {
            ((TextView) itemView.findViewById(textViewId)).setText(text);
            return this;
        }

        public Holder image(@IdRes int imageViewId, @DrawableRes int imageResId) {
            ((ImageView) itemView.findViewById(imageViewId)).setImageResource(imageResId);
            return this;
        }

        @SuppressWarnings("unused")
        public Holder image(@IdRes int imageViewId, String imgPath) {
            return this;
        }

        /**
         * Uses the cached lookup, unlike text and image, which search itemView on every call.
         */
        public Holder click(@IdRes int id, View.OnClickListener listener) {
            findViewById(id).setOnClickListener(listener);
            return this;
        }

        /**
         * The cast is unchecked; asking for the wrong view type fails with ClassCastException
         * where the caller assigns the result.
         */
        public <T extends View> T findViewById(@IdRes int id) {
            // indexOfKey, not a null check on get, tells a cached null apart from an id that was
            // never looked up.
            int index = mSparseArray.indexOfKey(id);
            View view;
            if (index >= 0) {
                view = mSparseArray.get(id);
            } else {
                view = itemView.findViewById(id);
                mSparseArray.put(id, view);
            }
            //noinspection unchecked
            return (T) view;
        }

        public Holder setVisibility(@IdRes int viewId, int visibility) {
            findViewById(viewId).setVisibility(visibility);
            return this;
        }
    }
}
