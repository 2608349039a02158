/*
 * Builds the preview in code as a FrameLayout. First it adds a background image loaded from
 * File_URL plus bngImageUrl. Then it places each LabelItem from lastData as its own child, sized
 * and placed by the item's left, top, right and bottom through dip2px. Items with image bytes
 * become ImageViews and the rest become TextViews. A tap anywhere closes the screen.
 */
package com.fenvolix.poster.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.poster.touchcanvs.beans.LabelItem;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;

/**
 * 海报大图预览：模板底图上按位置画出各文字和图片(来自编辑页的"lastData")，点一下关闭
 */
public class PreviewImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // FrameLayout draws children in the order they are added, so the background sits at the
        // bottom and later labels cover earlier ones.
        FrameLayout root = new FrameLayout(this);
        ImageView background = new ImageView(this);
        // With WRAP_CONTENT height, adjustViewBounds lets the background's height follow the
        // image's aspect ratio.
        background.setAdjustViewBounds(true);
        root.addView(background, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Without a bundle the screen is empty but still closes on a tap.
        if (bundle != null) {
            String url = bundle.getString("bngImageUrl", "");
            // An empty URL skips loading and leaves the background blank.
            if (!url.isEmpty()) {
                ImageUtil.showThumbImage(Contentbean.File_URL + url, background);
            }
            ArrayList<LabelItem> labels = bundle.getParcelableArrayList("lastData");
            if (labels != null) {
                for (LabelItem label : labels) {
                    // Example: left 10, right 110, top 20, bottom 60 gives size dip2px(100) by
                    // dip2px(40) and margins dip2px(10) and dip2px(20).
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            DimensionHelper.dip2px(label.right - label.left), DimensionHelper.dip2px(label.bottom - label.top));
                    lp.leftMargin = DimensionHelper.dip2px(label.left);
                    lp.topMargin = DimensionHelper.dip2px(label.top);
                    // Image bytes take precedence, and the label's text is then ignored. Bytes
                    // that cannot be decoded give a null bitmap and an empty view.
                    if (label.imageByteArray != null) {
                        ImageView image = new ImageView(this);
                        image.setImageBitmap(BitmapFactory.decodeByteArray(label.imageByteArray, 0, label.imageByteArray.length));
                        root.addView(image, lp);
                    } else {
                        TextView text = new TextView(this);
                        text.setText(label.text);
                        text.setTextColor(label.textColor);
                        // A size of 0 or less keeps the TextView's default size; a positive size
                        // is read as sp.
                        if (label.textSize > 0) {
                            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, label.textSize);
                        }
                        root.addView(text, lp);
                    }
                }
            }
        }
        // The label views set no click listener, so taps on them also reach this listener.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(root);
    }
}
