/*
 * Shows a horizontal row of image thumbnails from a list of URL strings and passes the position of
 * a tapped image to an optional listener. Each cell is a plain ImageView built in code and filled
 * through ImageUtil.showThumbImage when it is bound.
 */
package com.fenvolix.geren.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业/个人详情页横向的图片条；点一张图把它的位置交给监听（打开大图浏览）。
 */
public class CompanyImageAdapter extends RecyclerView.Adapter<CompanyImageAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private List<String> list;
    private final Context context;
    private OnItemClickListener onItemClickListener;

    public CompanyImageAdapter(List<String> list, Context context) {
        // A null list becomes an empty one, so getItemCount and binding start from a valid list.
        this.list = list == null ? new ArrayList<String>() : list;
        this.context = context;
    }

    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The size is a fixed 240 by 240 pixels and is not scaled by screen density; CENTER_CROP
        // fills the square by cropping the image.
        iv.setLayoutParams(new RecyclerView.LayoutParams(240, 240));
        return new Holder(iv);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ImageUtil.showThumbImage(list.get(position), holder.iv);
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time rather than captured at bind time, so it
                    // follows later inserts and removals. It can be RecyclerView.NO_POSITION if
                    // the item has just been removed.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView iv;

        Holder(ImageView iv) {
            super(iv);
            this.iv = iv;
        }
    }
}
