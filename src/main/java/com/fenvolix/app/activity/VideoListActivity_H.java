/*
 * Lets the user pick a local .mp4 video and returns its path to the caller. On a background thread
 * it scans the vpvideo folder on external storage and each of its first-level subfolders. A
 * Handler on the activity's thread then dismisses the progress dialog and binds the results to the
 * grid. Tapping a video sets RESULT_OK with the path under "filepath" and closes; the cancel view
 * closes with no result set.
 */
package com.fenvolix.app.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.core.utils.ToastHelper;
import com.fenvolix.app.adapter.VideoAdapter;
import com.fenvolix.app.view.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class VideoListActivity_H extends MyBaseActivity {

    private MyGridView mg_video;
    /**
     * Video paths, one map per file under "filepath"; once bound, grid positions index this list
     * directly.
     */
    private List<Map> list;
    private int type;
    private RelativeLayout rel_cancle;
    private VideoAdapter adapter;
    private File fileFolder;
    private ProgressDialog mProgressDialog;
    private HashSet<String> mDirPaths = new HashSet<String>();

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_videolist);

        list = new ArrayList<Map>();

        initView();
        getData();
    }

    public void initView() {
        final Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        mg_video = (MyGridView) findViewById(R.id.mg_video);
        rel_cancle = (RelativeLayout) findViewById(R.id.rel_cancle);
        rel_cancle.setOnClickListener(new MyOnClickListener());

        // Placeholder adapter with no rows, so no item can be tapped before the scan's list is
        // bound.
        adapter = new VideoAdapter(this, new ArrayList<Map>());
        mg_video.setAdapter(adapter);

        mg_video.setOnItemClickListener(new MyOnItemClickListener());
    }

    private void getData() {
        // Unmounted storage ends the load here; the grid stays empty and no dialog is left open.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastHelper.show("存储卡不可用");
            return;
        }
        mProgressDialog = ProgressDialog.show(this, null, "正在加载...");

        // 获取存储卡可用

        boolean sdCardExit = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);

        if (sdCardExit) {

            String path = Environment.getExternalStorageDirectory() + "/vpvideo/";
            fileFolder = new File(path);
            if (!fileFolder.exists()) {
                fileFolder.mkdirs();
            }
        }

        new Thread() {
            @Override
            public void run() {
                super.run();
                File file = new File(fileFolder.getAbsolutePath());
                File[] subFile = file.listFiles();
                // listFiles() gives null for an unreadable folder; the null test in the loop
                // condition then skips the scan and the empty result is still posted.
                for (int i = 0; subFile != null && i < subFile.length; i++) {
                    if (!subFile[i].isDirectory()) {
                        String filename = subFile[i].getName();
                        String filepath = subFile[i].getAbsolutePath();
                        // Trimmed, lower-cased suffix test: "A.MP4" matches, "a.mp4.bak" does not.
                        if (filename.trim().toLowerCase().endsWith(".mp4")) {
                            Map map = new HashMap();
                            map.put("filepath", filepath);
                            list.add(map);
                        }
                    } else {
                        // 目录下的文件
                        File[] subFile1 = subFile[i].listFiles();
                        // Subfolders are read one level deep; deeper folders are not opened, and a
                        // null listing skips that subfolder.
                        for (int j = 0; subFile1 != null && j < subFile1.length; j++) {
                            String filename = subFile1[j].getName();
                            String filepath = subFile1[j].getAbsolutePath();
                            if (filename.trim().toLowerCase().endsWith(".mp4")) {
                                Map map = new HashMap();
                                map.put("filepath", filepath);
                                list.add(map);
                            }
                        }
                    }

                }
                // Sent even when nothing matched, so the dialog is dismissed in every case once
                // the scan ends.
                mainhandler.sendEmptyMessage(20006);

            }
        }.start();

    }

    /**
     * Bound to the looper of the thread that builds the activity, so handleMessage may touch the
     * views.
     */
    Handler mainhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {// 运行在UI线
            super.handleMessage(msg);
            switch (msg.what) {
                case 20006:
                    mProgressDialog.dismiss();
                    // 为View绑定适配
                    adapter = new VideoAdapter(VideoListActivity_H.this, list);
                    mg_video.setAdapter(adapter);
                    break;

            }
        }
    };

    class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            VideoAdapter.ViewHolder tag = (VideoAdapter.ViewHolder) view.getTag();

            Intent intent = new Intent();
            // position indexes list because the bound adapter was built from that same list; the
            // path goes back to the caller under "filepath".
            intent.putExtra("filepath", list.get(position).get("filepath").toString());
            setResult(RESULT_OK, intent);
            finish();

        }
    }

    class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rel_cancle:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
