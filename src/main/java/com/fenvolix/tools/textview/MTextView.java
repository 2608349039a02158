/*
 * TextView that, while list mode is on, records its line count after each measure in a static map
 * keyed by the full text.
 */
package com.fenvolix.tools.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;

/**
 * 记录文字测量结果的TextView：列表中同一段文字再次显示时直接用记下的行数，
 * 不必再等一次布局。measuredData 以文字为键保存行数，设置里清除缓存时会清空它。
 */
public class MTextView extends TextView {

    /**
     * 文字 -> 测得的行数
     */
    public static HashMap<String, Integer> measuredData;
    /**
     * 当前界面是否为列表（列表中文字重复出现，才需要记下测量结果）
     */
    private static boolean isList;

    /**
     * 进入列表或详情界面时调用：isList 为 true 时使用并保留测量缓存，为 false 时（详情页）不记录
     */
    public static void initData(boolean list) {
        // The map is created once and kept across calls, so its entries survive switching between
        // list and detail modes.
        isList = list;
        if (measuredData == null) {
            measuredData = new HashMap<String, Integer>();
        }
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Identical texts share one entry, and the latest measure wins; nothing is written before
        // a layout exists.
        if (isList && measuredData != null && getLayout() != null) {
            measuredData.put(getText().toString(), getLayout().getLineCount());
        }
    }
}
