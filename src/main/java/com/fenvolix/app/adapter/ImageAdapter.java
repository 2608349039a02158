/*
 * Backs a GridView with one square ImageView per list entry, sized from the grid's column width
 * and filled through Glide. setData swaps in a new list and refreshes. Recycled views are reused
 * as they are, so each getView call resets both the size and the image.
 */
package com.fenvolix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenvolix.app.util.Contentbean;

import java.util.List;

/**
 * 动态中的九宫格图片：每项为一张图片的地址（网络地址或本地路径），
 * 为 null 的项是占位，显示为空白格子
 */
public class ImageAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mList;

    public ImageAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    /**
     * 复用同一个适配器显示另一组图片
     */
    public void setData(List<String> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Only new ImageViews need CENTER_CROP, because recycled ones already carry it.
        if (convertView == null) {
            imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView = (ImageView) convertView;
        }
        // 格子为正方形，边长取GridView的列宽
        int size = ((GridView) parent).getColumnWidth();
        // The parent must be a GridView or the cast throws ClassCastException; with a 240 px
        // column, each cell is 240 × 240.
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        String url = mList.get(position);
        if (url == null) {
            // Clearing is needed because a recycled view may still show the previous cell's image.
            imageView.setImageDrawable(null);
        } else {
            // 服务器上的相对路径（/upload/…）如ImageUtil一样补上服务器地址
            if (!url.startsWith("http://") && !url.startsWith("https://") && (url.contains("/upload/") || url.contains("/audio/"))) {
                // Example: "/upload/a.jpg" becomes Contentbean.File_URL + "/upload/a.jpg". Full
                // http(s) URLs and paths without those segments, such as local files, pass through
                // unchanged.
                url = Contentbean.File_URL + url;
            }
            // DiskCacheStrategy.ALL keeps both the fetched data and the resized result on disk, so
            // scrolling back loads from cache.
            Glide.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
        return imageView;
    }
}
