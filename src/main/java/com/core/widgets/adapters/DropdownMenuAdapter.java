/*
 * RecyclerView adapter over a list of MenuBean items, with one optional "取消" (cancel) row after
 * them. getItemCount adds that row, and onBindViewHolder treats the position equal to the list
 * size as the cancel row. Clicks go to a single OnItemClickListener, split into onItemClick with
 * the item position and onCancelButton for the extra row.
 */
package com.core.widgets.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.beans.MenuBean;
import com.fenvolix.app.activity.R;

import java.util.List;

/**
 * 菜单列表（下拉菜单、底部菜单）：每项一行文字和图标，可在末尾加一行“取消”
 */
public class DropdownMenuAdapter extends RecyclerView.Adapter<DropdownMenuAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onCancelButton();
    }

    private final Context mContext;
    /**
     * Held by reference, not copied; callers that change the list must notify the adapter
     * themselves.
     */
    private final List<MenuBean> mMenuBeans;
    private boolean mNeedCancelButton;
    private OnItemClickListener mListener;

    public DropdownMenuAdapter(Context context, List<MenuBean> menuBeans) {
        mContext = context;
        mMenuBeans = menuBeans;
    }

    public void setNeedCancelButton(boolean needCancelButton) {
        // Notifies only on a real change, since the change adds or removes the trailing cancel
        // row.
        if (mNeedCancelButton != needCancelButton) {
            mNeedCancelButton = needCancelButton;
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_dropdown_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // With 3 beans and the cancel row enabled, the count is 4 and position 3 is the cancel
        // row.
        boolean isCancel = position == mMenuBeans.size();
        if (isCancel) {
            holder.title.setText("取消");
            // Holders are recycled, so the icon is cleared explicitly; otherwise a row that once
            // showed a menu item would keep its icon.
            holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            MenuBean bean = mMenuBeans.get(position);
            holder.title.setText(bean.text);
            // Passing 0 removes any previous icon when the bean has none.
            holder.title.setCompoundDrawablesWithIntrinsicBounds(bean.hasIcon() ? bean.icon : 0, 0, 0, 0);
        }
        // The listener is read at click time, so one set after binding still gets clicks, and
        // clicks are ignored while it is null.
        holder.itemView.setOnClickListener(v -> {
            if (mListener == null) {
                return;
            }
            if (isCancel) {
                mListener.onCancelButton();
            } else {
                mListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMenuBeans.size() + (mNeedCancelButton ? 1 : 0);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
