/*
 * Binds colour entries to swatch rows. Each row inflated from item_color gets its iv_content
 * background from the item's colour resource. A tap on a row gives it focus and reports it to the
 * inherited item-click listener.
 */
package com.fenvolix.poster.touchcanvs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvolix.app.activity.R;
import com.fenvolix.poster.touchcanvs.beans.ColorItem;

import java.util.List;

/**
 * Description: 字体颜色列表适配器
 */
public class ColorAdapter extends BaseRecyclerAdapter<ColorItem> {
    
    public ColorAdapter(List<ColorItem> mData) {
        super(mData);
    }

    public ColorAdapter(List<ColorItem> mData, Context context) {
        super(mData, context);
    }

    @Override
    public View bindItemView(ViewGroup parent, int viewType) {
        // Passes false for attachToRoot because RecyclerView attaches the returned view itself;
        // parent is given only so the layout's params are resolved against it.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
    }

    @Override
    void bindDataForView(final BaseViewHolder holder, final int position) {
        View iv_content = holder.itemView.findViewById(R.id.iv_content);
        // The item's color field is a resource id, so it is turned into a colour value through
        // mContext's resources before being applied.
        iv_content.setBackgroundColor(mContext.getResources().getColor(mData.get(position).color));
        //设置点击事件.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing when no listener is set. With a listener, the row is made
                // focusable and given focus first, so it already holds focus when the callback
                // runs.
                if (mOnItemClickListener != null) {
                    holder.itemView.setFocusable(true);
                    holder.itemView.setFocusableInTouchMode(true);
                    holder.itemView.requestFocus();
                    mOnItemClickListener.onItemClick(v, holder, position);
                }
            }
        });
    }
}
