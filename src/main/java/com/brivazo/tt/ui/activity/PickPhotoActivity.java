/*
 * Lists the device's image folders, one row per bucket with its picture count, and on a tap hands
 * that bucket's paths to ImageGridActivity. onCreate fills buckets from the media store first,
 * then builds the row labels and a parallel key list from the same map, so row position i always
 * maps to the i-th bucket. Any RESULT_OK reply from the grid is passed back unchanged as this
 * activity's result, and the activity then finishes.
 */
package com.brivazo.tt.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择相册：列出设备上的图片相册(按目录)，点开进入ImageGridActivity选图，选好的结果原样返回
 */
public class PickPhotoActivity extends Activity {
    /** 读不出的图片用这张占位图表示 */
    public static Bitmap bimap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    /**
     * Bucket display name to image paths; LinkedHashMap keeps buckets in first-seen order of the
     * newest-first query, so the folder holding the latest image is the first row.
     */
    private final Map<String, List<String>> buckets = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadBuckets();
        final List<String> names = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : buckets.entrySet()) {
            names.add(e.getKey() + " (" + e.getValue().size() + ")");
        }
        // Copied from the same map as names, so both lists share iteration order and the clicked
        // position indexes the matching bucket.
        final List<String> keys = new ArrayList<>(buckets.keySet());
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PickPhotoActivity.this, ImageGridActivity.class);
                // The caller's extras are copied through so the grid receives the same request
                // options.
                intent.putExtras(getIntent());
                intent.putStringArrayListExtra("paths", new ArrayList<>(buckets.get(keys.get(position))));
                startActivityForResult(intent, 1);
            }
        });
        setContentView(listView);
    }

    private void loadBuckets() {
        // Column 0 is the file path and column 1 the bucket name; sorting by DATE_ADDED descending
        // also leaves each bucket's paths newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves buckets empty, and the list shows no rows.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String bucket = cursor.getString(1);
                List<String> paths = buckets.get(bucket);
                if (paths == null) {
                    paths = new ArrayList<>();
                    buckets.put(bucket, paths);
                }
                paths.add(cursor.getString(0));
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            cursor.close();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On cancel the folder list stays open, so another folder can be picked.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
