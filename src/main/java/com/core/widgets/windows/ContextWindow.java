/*
 * Builds and shows a popup that lays out one tappable menu entry per data item in a horizontal row
 * across the full screen width. The Builder turns the data list into MenuBean labels through a
 * converter, inflates the window in build(), and hands the labels to MenuAdapter. Tapping an entry
 * reports its position and the matching data item, then closes the window. setDataList must be
 * called before build() or show(); show() builds the window on first use and reuses it afterwards.
 */
package com.core.widgets.windows;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.core.beans.MenuBean;
import com.core.interfaces.ContentConverter;
import com.core.utils.DimensionHelper;
import com.core.utils.ScreenHelper;
import com.fenvolix.app.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 长按某一项所出现的菜单弹出框
 */
public class ContextWindow extends PopupWindow {
    
    /**
     * Private so that instances are created only by Builder.build().
     */
    private ContextWindow (View contentView, int width, int height) {
        super(contentView, width, height);
    }
    
    /**
     * Returns a fixed 46dp converted to pixels; nothing in this class uses it, so callers can use
     * it for their own positioning.
     */
    public static int getWindowHeight() {
        return DimensionHelper.dip2px(46f);
    }
    
    public static class Builder<DATA> {
        private Context mContext;
        private ContextWindow mContextWindow;
        /**
         * mDataList and mMenuBeanList have the same order and size, because setDataList converts
         * exactly one MenuBean per data item; a tapped position therefore indexes both lists.
         */
        private List<DATA> mDataList;
        private List<MenuBean> mMenuBeanList;
        private OnItemClickListener <DATA> mOnItemClickListener;
        private PopupWindow.OnDismissListener mOnDismissListener;
        
        public Builder(Context context) {
            mContext = context;
        }
        
        /**
         *
         * 设置数据列表及菜单显示文字的转换器
         * @param cvs 用于将数据列表的每一项转换为菜单显示类MenuBean
         */
        public Builder<DATA> setDataList(List<DATA> dataList, ContentConverter<MenuBean, DATA> cvs) {
            // The labels are converted once, here, so calling setDataList again replaces both
            // lists together.
            mDataList = dataList;
            mMenuBeanList = new ArrayList<>();
            for (DATA data : dataList) {
                mMenuBeanList.add(cvs.convert(data));
            }
            return this;
        }
        
        public Builder<DATA> setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
            mOnDismissListener = onDismissListener;
            return this;
        }
        
        /**
         * 设置列表项的点击回调
         */
        public Builder<DATA> setOnItemClickListener(OnItemClickListener <DATA> onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
            return this;
        }
        
        /**
         * Each call creates a new window and overwrites mContextWindow, which is the window that
         * show() and item clicks act on.
         */
        public ContextWindow build() {
            // Checking only mDataList is enough, because setDataList always fills mMenuBeanList at
            // the same time.
            if (mDataList == null) {
                throw new RuntimeException("you must set data list before the build method.");
            }
    
            View rootView = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_context_window, null);
            // The width is the full screen width, and the height wraps the single row of entries.
            mContextWindow = new ContextWindow(rootView,
                    ScreenHelper.getScreenWidth(mContext),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Being focusable and outside-touchable lets a touch outside the popup close it; the
            // fully transparent ColorDrawable (colour 0) lets the layout's own background show
            // through.
            mContextWindow.setFocusable(true);
            mContextWindow.setOutsideTouchable(true);
            mContextWindow.setBackgroundDrawable(new ColorDrawable(0));
            mContextWindow.setAnimationStyle(R.style.reply_popup_window_anim);
    
            RecyclerView recyclerView = rootView.findViewById(R.id.list);
            recyclerView.setAdapter(new MenuAdapter(mContext, mMenuBeanList));
            // A horizontal LinearLayoutManager places the entries side by side rather than
            // stacked.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            
            if (mOnDismissListener != null) {
                mContextWindow.setOnDismissListener(mOnDismissListener);
            }
            // A tap on the root layout that is not on an entry closes the popup without calling
            // the item listener.
            rootView.setOnClickListener(v -> mContextWindow.dismiss());
            return mContextWindow;
        }
        
        /**
         * If build() was not called first, it is called here, so the same precondition on
         * setDataList applies.
         */
        public ContextWindow show(View anchor, int xOffset, int yOffset) {
            if (mContextWindow == null) {
                build();
            }
            mContextWindow.showAsDropDown(anchor, xOffset, yOffset);
            return mContextWindow;
        }
        
        /**
         * 水平排列的菜单项适配器，点击某项后回调对应的数据并关闭弹出框
         */
        class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Holder> {
            private Context mContext;
            private List<MenuBean> mMenuBeans;
    
            MenuAdapter(Context context, List<MenuBean> menuBeans) {
                mContext = context;
                mMenuBeans = menuBeans;
            }
    
            class Holder extends RecyclerView.ViewHolder {
                TextView title;
                View line;
    
                Holder(@NonNull View itemView) {
                    super(itemView);
                    title = itemView.findViewById(android.support.v4.R.id.title);
                    line = itemView.findViewById(R.id.line);
                }
            }
    
            @NonNull
            @Override
            public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_context_menu, viewGroup, false);
                final Holder holder = new Holder(rootView);
                // The listener reads the holder's position at click time rather than at creation,
                // so the position stays correct after the holder is recycled for another row.
                holder.itemView.setOnClickListener(v -> {
                    int position = holder.getAdapterPosition();
                    if (mOnItemClickListener != null) {
                        // mDataList is the builder's field, so the callback receives the original
                        // data item rather than its MenuBean label.
                        mOnItemClickListener.onItemClick(position, mDataList.get(position));
                    }
                    // The popup closes after every tap, whether or not a listener was set.
                    mContextWindow.dismiss();
                });
                return holder;
            }
    
            @Override
            public void onBindViewHolder(@NonNull Holder holder, int position) {
                holder.title.setText(mMenuBeans.get(position).text);
                // Example with three entries: position 0 gets the left background, 1 the middle, 2
                // the right, and only position 2 hides its divider line. With one entry, the
                // single background is used and its divider is hidden, since position 0 is also
                // the last.
                boolean onlyOnly = getItemCount() == 1;
                boolean isFirst = position == 0;
                boolean isLast = position == getItemCount() - 1;
    
                // 根据列表项的位置显示相应的背景图，区分位于不同位置的item
                if (onlyOnly) {
                    holder.itemView.setBackgroundResource(R.drawable.sel_context_menu_single);
                } else if (isFirst) {
                    holder.itemView.setBackgroundResource(R.drawable.sel_context_menu_left);
                } else if (isLast) {
                    holder.itemView.setBackgroundResource(R.drawable.sel_context_menu_right);
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.sel_context_menu_middle);
                }
                // 最后一项不显示尾部的分割线
                holder.line.setVisibility(isLast ? View.GONE : View.VISIBLE);
            }
    
            @Override
            public int getItemCount() {
                return mMenuBeans.size();
            }
        }
        
        
        /**
         * Receives the tapped position and the data item from the list passed to setDataList.
         */
        public interface OnItemClickListener<D> {
            void onItemClick(int position, D data);
        }
    }
    
}
