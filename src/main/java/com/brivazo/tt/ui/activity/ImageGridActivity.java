/*
 * Builds its whole view in code: a confirm button above a four-column GridView. The grid's
 * ImageGridAdapter is filled from the "paths" extra, and the selectable maximum comes from
 * "number" (9 when the extra is absent). The adapter is also published in a static field, where
 * getAdapter can reach it while this screen lives. onDestroy withdraws it only if no later
 * instance has replaced it.
 */
package com.brivazo.tt.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.brivazo.tt.ui.adapter.album.ImageGridAdapter;
import com.brivazo.tt.ui.adapter.album.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个相册里的图片网格：勾选后确定，返回选中图片的路径"img_url"
 */
public class ImageGridActivity extends Activity {
    private static ImageGridAdapter adapter;
    private ImageGridAdapter ownAdapter;

    public static ImageGridAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<ImageItem> items = new ArrayList<>();
        ArrayList<String> paths = getIntent().getStringArrayListExtra("paths");
        if (paths != null) {
            for (int i = 0; i < paths.size(); i++) {
                ImageItem item = new ImageItem();
                // Ids are one-based position strings, so the third path gets the id "3".
                item.setImageId(String.valueOf(i + 1));
                item.setImagePath(paths.get(i));
                items.add(item);
            }
        }
        adapter = new ImageGridAdapter(this, items, new Handler(), 1);
        // Remembers which adapter this instance published, so that onDestroy can tell whether a
        // newer grid has replaced it.
        ownAdapter = adapter;
        adapter.setCanSelectMaxNum(getIntent().getIntExtra("number", 9));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> chosen = new ArrayList<>();
                // The result holds one path for each entry in the adapter's select map, in that
                // map's iteration order.
                for (ImageItem item : adapter.getSelectMap().values()) {
                    chosen.add(item.getImagePath());
                }
                Intent data = new Intent();
                data.putStringArrayListExtra("img_url", chosen);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        grid.setAdapter(adapter);
        root.addView(ok);
        // A zero height with weight 1 lets the grid fill the space left below the button.
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared only if it still holds this instance's adapter. If grid
        // A is followed by grid B and A is destroyed later, B's adapter stays published.
        if (adapter == ownAdapter) {
            adapter = null;
        }
        super.onDestroy();
    }
}
