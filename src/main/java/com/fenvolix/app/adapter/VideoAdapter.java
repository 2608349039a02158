/*
 * Backs a list view of local video files: each row is a map whose "filepath" entry names a video,
 * and getView turns it into a thumbnail plus a duration label in seconds. Row views are reused
 * through a ViewHolder kept in the view tag, but the thumbnail and metadata are read from the file
 * again on every bind.
 */
package com.fenvolix.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.CommonUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 *listview_video adapter
 */

public class VideoAdapter extends BaseAdapter {
    private Context mContext;
    private List<Map> mList;
    private File file;

    public VideoAdapter(Context mContext, List<Map> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as item ids, so an item's id changes when the list is reordered or
        // shortened.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a freshly inflated row looks up its child views; recycled rows get them back from
        // the tag set below.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_video_item, null, false);
            viewHolder.iv_video_thumb = (ImageView) convertView.findViewById(R.id.iv_video_thumb);
            viewHolder.tv_video_item_time = (TextView) convertView.findViewById(R.id.tv_video_item_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        File myCaptureFile = new File(mList.get(position).get("filepath").toString());
        MediaMetadataRetriever mr = new MediaMetadataRetriever();
        // The retriever opens the file on each bind, and the duration must be read from it before
        // release is called.
        mr.setDataSource(mList.get(position).get("filepath").toString());
        Bitmap bitmap = CommonUtils.getVideoThumbnail(mList.get(position).get("filepath").toString(), 85, 85, MediaStore.Video.Thumbnails.MICRO_KIND);
        viewHolder.iv_video_thumb.setImageBitmap(bitmap);
        double mediaTime = Double.parseDouble(mr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));//视频时长（毫秒）
        // Errors from release are swallowed, so a failure there still lets the label be set.
        try {
            mr.release();
        } catch (Exception e) {
        }
        // Milliseconds become seconds with two decimals and a seconds suffix, e.g. 12345 ms gives
        // 12.35.
        viewHolder.tv_video_item_time.setText(String.format("%.2f", mediaTime / 1000) + "秒");
        return convertView;
    }

    public class ViewHolder {
        public ImageView iv_video_thumb;
        public TextView tv_video_item_time;
    }



}
