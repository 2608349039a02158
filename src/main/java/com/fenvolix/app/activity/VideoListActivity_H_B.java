/*
 * Scans a vpvideo folder on external storage, and the folders directly inside it, for .mp4 files
 * and shows each file with its thumbnail and duration in a grid. The scan runs on a worker thread,
 * which posts its results to the main-thread handler as message 20006. The handler swaps in the
 * new list and clears the scanning flag, so repeated onResume calls never start overlapping scans.
 * Tapping an item returns that item's path and duration text as the activity result.
 */
package com.fenvolix.app.activity;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.bean.VideoListBean;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.app.view.MyGridView;

import java.io.File;
import java.util.ArrayList;

/**
 * 选择视频(从手机中选择)
 *
 */
public class VideoListActivity_H_B extends MyBaseActivity {
    private RelativeLayout rel_cancle;
    private int type;
    private File fileFolder;
    /**
     * Raw .mp4 paths found by the worker thread; it is cleared on the main thread before each scan
     * starts.
     */
    private ArrayList<String> list = new ArrayList<>();
    private MyVideoAdapter adapter;
    private MyGridView mg_video;
    /**
     * Backs the grid adapter; the handler replaces it with the worker's result list rather than
     * filling it in place.
     */
    private ArrayList<VideoListBean> videoListBeans = new ArrayList<>();
    /**
     * True from the start of a scan until the handler receives 20006; getData returns early in
     * between.
     */
    private boolean scanning;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_videolist);
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rescans every time the activity comes back to the foreground, so videos added meanwhile
        // appear.
        getData();
    }

    public void initView() {
        type = getIntent().getIntExtra("type", 0);
        mg_video = (MyGridView) findViewById(R.id.mg_video);
        rel_cancle = (RelativeLayout) findViewById(R.id.rel_cancle);
        rel_cancle.setOnClickListener(new MyOnClickListener());
        adapter = new MyVideoAdapter();
        mg_video.setAdapter(adapter);
        mg_video.setOnItemClickListener(new MyOnItemClickListener());
    }

    private void getData() {
        if (scanning) {
            return;
        }
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            ProgressUtil.startProgressBar(this);
            boolean sdCardExit = Environment.getExternalStorageState().equals(
                    android.os.Environment.MEDIA_MOUNTED); //判断sd卡是否存在

            if (sdCardExit) {
                // The folder is created if absent, so a first run finds an empty folder and
                // produces an empty grid.
                String path = Environment.getExternalStorageDirectory() + "/vpvideo/";
                fileFolder = new File(path);
                if (!fileFolder.exists()) {
                    fileFolder.mkdirs();
                }
            }
            // 每次重新扫描前清空旧结果，避免重复
            list.clear();
            videoListBeans.clear();
            // Empties the grid at once so old entries do not stay visible under the progress bar.
            adapter.notifyDataSetChanged();
            scanning = true;
            // Local to this scan, so once it is posted the handler owns a list the worker no
            // longer writes.
            final ArrayList<VideoListBean> found = new ArrayList<>();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File file = new File(fileFolder.getAbsolutePath());
                    File[] subFile = file.listFiles();
                    // listFiles returns null when the path is not a readable directory; an empty
                    // array makes the loop run zero times.
                    if (subFile == null) {
                        subFile = new File[0];
                    }

                    // Only one level of subfolders is searched: vpvideo/a/x.mp4 is found, but
                    // entries inside vpvideo/a/b/ are never listed.
                    for (int iFileLength = 0; iFileLength < subFile.length; iFileLength++) {
                        // 判断是否为文件夹
                        if (!subFile[iFileLength].isDirectory()) {
                            String filename = subFile[iFileLength].getName();
                            String filepath = subFile[iFileLength].getAbsolutePath();
                            // 判断是否为指定格式的文件
                            if (filename.trim().toLowerCase().endsWith(".mp4")) {
                                list.add(filepath);
                            }
                        } else {
                            File[] subFile1 = subFile[iFileLength].listFiles();
                            if (subFile1 == null) {
                                subFile1 = new File[0];
                            }
                            for (int iFileLength1 = 0; iFileLength1 < subFile1.length; iFileLength1++) {
                                String filename = subFile1[iFileLength1].getName();
                                String filepath = subFile1[iFileLength1].getAbsolutePath();
                                // 判断是否为指定格式的文件
                                if (filename.trim().toLowerCase().endsWith(".mp4")) {
                                    list.add(filepath);
                                }
                            }

                        }
                    }
                    for (int i = 0; i < list.size(); i++) {
                        VideoListBean videoListBean = new VideoListBean();
                        // Builds an 85 by 85 micro-kind thumbnail.
                        videoListBean.setBitmap(CommonUtils.getVideoThumbnail(list.get(i).toString(), 85, 85, MediaStore.Video.Thumbnails.MICRO_KIND));
                        //获取视频的时长
                        MediaMetadataRetriever mr = new MediaMetadataRetriever();
                        try {
                            mr.setDataSource(list.get(i).toString());
                            // Duration metadata is in milliseconds; for example, "12345" becomes
                            // 12.345 seconds and is shown as "12.35秒".
                            double duration = Double.parseDouble(mr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                            videoListBean.setTime(String.format("%.2f", duration / 1000) + "秒");
                        } catch (RuntimeException e) {
                            // A file that cannot be opened, or whose duration is missing or
                            // unparsable, is left out of the results; the finally block still
                            // releases the retriever.
                            continue;
                        } finally {
                            try {
                                mr.release();
                            } catch (Exception e) {
                            }
                        }
                        videoListBean.setFilepath(list.get(i));
                        found.add(videoListBean);
                    }
                    // Hands the results to the main thread, because only that thread may touch the
                    // views and the adapter's list.
                    mainhandler.obtainMessage(20006, found).sendToTarget();
                }
            }).start();
        } else {
            ToastHelper.show("存储卡不可用");
        }
    }

    Handler mainhandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 20006:
                    ProgressUtil.stopProgressBar();
                    scanning = false;
                    // Swapping the reference means the adapter and the worker never share a list.
                    videoListBeans = (ArrayList<VideoListBean>) msg.obj;
                    // Setting a fresh adapter makes the grid rebuild from the new list.
                    adapter = new MyVideoAdapter();
                    mg_video.setAdapter(adapter);
                    break;
                default:
                    break;
            }
        }
    };

    class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rel_cancle:
                    // Cancel also reports RESULT_OK, but with no intent, so the caller must treat
                    // missing data as no selection.
                    setResult(RESULT_OK, null);
                    finish();
                    break;

                default:
                    break;
            }
        }

    }

    class MyOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            // Position indexes videoListBeans directly; the extras are the file path and a
            // duration string such as "12.35秒".
            intent.putExtra("filepath", videoListBeans.get(position).getFilepath());
            intent.putExtra("time", videoListBeans.get(position).getTime());
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    /**
     * Reads the videoListBeans field on every call, so it follows whichever list is currently
     * assigned.
     */
    class MyVideoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return videoListBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return videoListBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates and caches the views only for new rows; recycled rows reuse the holder
            // stored in their tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(VideoListActivity_H_B.this).inflate(R.layout.layout_video_item, null, false);
                viewHolder.iv_video_thumb = (ImageView) convertView.findViewById(R.id.iv_video_thumb);
                viewHolder.tv_video_item_time = (TextView) convertView.findViewById(R.id.tv_video_item_time);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.iv_video_thumb.setImageBitmap(videoListBeans.get(position).getBitmap());
            viewHolder.tv_video_item_time.setText(videoListBeans.get(position).getTime());
            return convertView;
        }

        public class ViewHolder {
            public ImageView iv_video_thumb;
            public TextView tv_video_item_time;
        }
    }
}
