/*
 * Scans the external-storage folder vpvideo for .mp4 files and shows them in a grid. The scan runs
 * on a background thread and covers files directly in that folder plus the entries of each
 * first-level subfolder, collecting each path in a map under "filepath". When it ends, a Handler
 * message on the activity's thread dismisses the progress dialog and binds a new adapter over the
 * collected list. Tapping a video or the cancel view closes the screen without passing anything
 * back.
 */
package com.fenvolix.app.activity;

import android.app.ProgressDialog;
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

public class VideoListActivity extends MyBaseActivity {

    private MyGridView mg_video;
    /**
     * Scan results, one map per video with its absolute path under "filepath"; filled by the scan
     * thread and bound to the grid only once the scan has finished.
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
        type = getIntent().getIntExtra("type", 0);
        mg_video = (MyGridView) findViewById(R.id.mg_video);
        rel_cancle = (RelativeLayout) findViewById(R.id.rel_cancle);
        rel_cancle.setOnClickListener(new MyOnClickListener());

        // An empty adapter is bound first so the grid has something to draw while the scan runs.
        adapter = new VideoAdapter(this, new ArrayList<Map>());
        mg_video.setAdapter(adapter);

        mg_video.setOnItemClickListener(new MyOnItemClickListener());
    }

    private void getData() {
        // Without mounted storage the screen stays empty: no dialog is shown and no scan starts.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastHelper.show("存储卡不可用");
            return;
        }
        mProgressDialog = ProgressDialog.show(this, null, "正在加载...");

        // 获取存储卡可用

        boolean sdCardExit = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);

        if (sdCardExit) {

            // mkdirs creates the folder on first use, so the scan below finds it empty instead of
            // missing.
            String path = Environment.getExternalStorageDirectory() + "/vpvideo/";
            fileFolder = new File(path);
            if (!fileFolder.exists()) {
                fileFolder.mkdirs();
            }
        }

        // The scan runs off the UI thread and adds to list, which no adapter holds yet. The
        // grid is only bound to it after message 20006.
        new Thread() {
            @Override
            public void run() {
                super.run();
                File file = new File(fileFolder.getAbsolutePath());
                File[] subFile = file.listFiles();
                // listFiles() returns null when the folder cannot be read; an empty array is used
                // then.
                if (subFile == null) subFile = new File[0];
                for (int i = 0; i < subFile.length; i++) {
                    if (!subFile[i].isDirectory()) {
                        String filename = subFile[i].getName();
                        String filepath = subFile[i].getAbsolutePath();
                        // The match is on the trimmed, lower-cased name, so "Clip.MP4" counts but
                        // "clip.mp4.tmp" does not.
                        if (filename.trim().toLowerCase().endsWith(".mp4")) {
                            Map map = new HashMap();
                            map.put("filepath", filepath);
                            list.add(map);
                        }
                    } else {
                        // 目录下的文件
                        File[] subFile1 = subFile[i].listFiles();
                        if (subFile1 == null) subFile1 = new File[0];
                        // Only one level of subfolders is read; entries inside a subfolder are not
                        // checked for being directories themselves.
                        for (int j = 0; j < subFile1.length; j++) {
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
                // Posted after the whole scan, including when nothing was found, so the dialog is
                // dismissed in every case once the scan ends.
                mainhandler.sendEmptyMessage(20006);

            }
        }.start();

    }

    /**
     * Created with the no-argument constructor while the activity is built, so its messages run on
     * that thread, where the views may be touched.
     */
    Handler mainhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {// 运行在UI线
            super.handleMessage(msg);
            switch (msg.what) {
                case 20006:
                    mProgressDialog.dismiss();
                    // 为View绑定适配
                    adapter = new VideoAdapter(VideoListActivity.this, list);
                    mg_video.setAdapter(adapter);
                    break;

            }
        }
    };

    class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row's holder is read but nothing from it is used; the tap only closes the
            // screen, with no result set.
            VideoAdapter.ViewHolder tag = (VideoAdapter.ViewHolder) view.getTag();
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
