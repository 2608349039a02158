/*
 * Backs a horizontal strip of picture and video thumbnails built from one list of paths, in which
 * the first indexMove entries are pictures and the rest are videos. getView draws each path as an
 * ImageView, using a video frame for paths ending in ".mp4" and a thumbnail for all others.
 * handClick, called by the host when an item is tapped, uses indexMove to choose between the image
 * pager and the movie player. setIndexMove and the two origin-list setters do not redraw, so
 * callers set them along with setData, which does.
 */
package com.fenvolix.mianshi.adapter;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenvolix.app.activity.ImagePagerActivity_W;
import com.fenvolix.app.activity.PlayMovieActivity;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 简历/招聘/企业编辑页的图片视频预览条（HorizontalListView）。
 * 列表前 indexMove 项是图片，其后是视频；点图片进大图浏览，点视频播放。
 */
public class HLV_PIC_MOV_Adapter extends BaseAdapter {
    private final Context mContext;
    private List<String> list;
    /**
     * Defaults to 0, and at 0 handClick treats every position as a video.
     */
    private int indexMove;
    /**
     * Full-size picture paths passed to the pager alongside the strip's thumbnails. If this is set
     * to null, the pager receives an empty list.
     */
    private List<String> originList_img = new ArrayList<String>();
    /**
     * Indexed from the first video, not from the start of the strip.
     */
    private List<String> originList_move = new ArrayList<String>();

    public HLV_PIC_MOV_Adapter(Context context, List<String> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /** 第一个视频在列表中的下标（= 图片张数）。 */
    public void setIndexMove(int indexMove) {
        this.indexMove = indexMove;
    }

    public void setOriginList_img(List<String> originList_img) {
        this.originList_img = originList_img;
    }

    public void setOriginList_move(List<String> originList_move) {
        this.originList_move = originList_move;
    }

    /** 点预览条第 position 项：图片进浏览页，视频进播放页。 */
    public void handClick(int position) {
        // With indexMove 3 and five paths, positions 0 to 2 open the pager at that index with the
        // first three paths, and position 4 plays video i = 1.
        if (position < indexMove) {
            Intent intent = new Intent(mContext, ImagePagerActivity_W.class);
            // Copies the sublist into an ArrayList, since putStringArrayListExtra accepts only
            // that type.
            intent.putStringArrayListExtra("image_urls", new ArrayList<String>(list.subList(0, indexMove)));
            intent.putStringArrayListExtra("image_urls_original",
                    originList_img == null ? new ArrayList<String>() : new ArrayList<String>(originList_img));
            intent.putExtra("image_index", position);
            mContext.startActivity(intent);
        } else {
            int i = position - indexMove;
            Intent intent = new Intent(mContext, PlayMovieActivity.class);
            // Falls back to the strip's own path when there is no original video at index i.
            intent.putExtra("path", originList_move != null && i < originList_move.size()
                    ? originList_move.get(i) : list.get(position));
            mContext.startActivity(intent);
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView only if it is an ImageView, which is true of every view this adapter
        // creates.
        ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
        // 高同预览条，宽随图片比例，整张显示
        iv.setAdjustViewBounds(true);
        // An 8-pixel right padding spaces neighbouring thumbnails apart.
        iv.setPadding(0, 0, 8, 0);
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String path = list.get(position);
        // The choice here depends on the ".mp4" suffix, not on indexMove, so a video with any
        // other extension goes through the image loader.
        if (path.endsWith(".mp4")) {
            // 视频项显示首帧，同编辑页的 showMovs
            iv.setImageBitmap(CommonUtils.getVideoThumbnail(path, 72, 72, MediaStore.Images.Thumbnails.MICRO_KIND));
        } else {
            ImageUtil.showThumbImage(path, iv);
        }
        return iv;
    }
}
