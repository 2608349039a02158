/*
 * Debug screen that reads per-page open counts from PageUsageCounter and works out each page's
 * short name, title and share of all opens. It lists every page and draws the first
 * SHOW_RANK_COUNT entries, in query order, on the pie view. load() refills mData, which the inline
 * adapter reads directly, so load() must run only after ButterKnife has bound the views in
 * onCreate. rl_more clears the counter and then calls load() again, which refreshes the pie, the
 * divider and the list together.
 */
package com.core.analyze;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面使用统计（调试用，从“关于”进入）：饼图显示使用最多的几个页面，列表显示全部页面的打开次数
 */
public class UsageAnalyzeActivity extends Activity {
    @BindView(R.id.list)
    ListView mListView;
    @BindView(R.id.line)
    View mLine;

    private Unbinder mUnbinder;
    private PieView mPieView;
    /**
     * Shared by load() and the adapter, which reads it on every getCount/getView; it is refilled
     * in place, so the adapter never needs a new list.
     */
    private final List<UsageData> mData = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, UsageAnalyzeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usage_analyze);
        mUnbinder = ButterKnife.bind(this);
        mPieView = findViewById(R.id.pie_view);
        // mAdapter is a field initializer, so it already exists here even though it is declared
        // further down.
        mListView.setAdapter(mAdapter);
        load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    /** 读出统计，算出各页面所占比例，前 SHOW_RANK_COUNT 个画在饼图上 */
    private void load() {
        mData.clear();
        mData.addAll(PageUsageCounter.instance().query());
        int total = 0;
        for (UsageData data : mData) {
            total += data.times;
        }
        // The pie gets at most SHOW_RANK_COUNT slices: with 3 entries and a limit of 5, pieCount
        // is 3; with 8 entries it is 5.
        int pieCount = Math.min(ConfigAndResource.SHOW_RANK_COUNT, mData.size());
        float[] pie = new float[pieCount];
        for (int i = 0; i < mData.size(); i++) {
            UsageData data = mData.get(i);
            // Keeps the text after the last dot; a name without a dot gives lastIndexOf -1, so the
            // whole name is kept.
            data.simpleName = data.name.substring(data.name.lastIndexOf('.') + 1);
            data.title = ClassNameDictionary.query(data);
            // The zero check avoids 0/0 when every count is zero; 30 of 120 opens gives 0.25,
            // which the next line formats as "25.0%" with a dot decimal separator because of
            // Locale.US.
            data.percentFloat = total == 0 ? 0 : (float) data.times / total;
            data.percent = String.format(Locale.US, "%.1f%%", data.percentFloat * 100);
            if (i < pieCount) {
                pie[i] = data.percentFloat;
            }
        }
        // An empty statistic clears the pie instead of passing it a zero-length array.
        if (pieCount == 0) {
            mPieView.clearData();
        } else {
            mPieView.setData(pie);
        }
        // The divider under the pie is shown only when there is at least one entry.
        mLine.setVisibility(mData.isEmpty() ? View.GONE : View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    void rl_back() {
        finish();
    }

    /** 清空统计 */
    void rl_more() {
        new GeneralDialog.Builder(this)
                .setMessage("清空页面使用统计？")
                .setPositiveButton("清空", (button, dialog) -> {
                    dialog.dismiss();
                    PageUsageCounter.instance().clear();
                    load();
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.item_usage_analyze, parent, false);
            UsageData data = mData.get(position);
            TextView name = view.findViewById(R.id.tv_name);
            TextView times = view.findViewById(R.id.tv_times);
            name.setText(data.title);
            // Ranked names take the colour at their index, matching their pie slice; the modulo
            // wraps if there are more ranks than colours.
            if (position < ConfigAndResource.SHOW_RANK_COUNT) {
                name.setTextColor(ConfigAndResource.COLORS[position % ConfigAndResource.COLORS.length]);
            } else {
                name.setTextColor(0xff333333);
            }
            // Shows the count, the percentage and the date when one is present, for example "12次
            // 25.0%".
            times.setText(data.times + "次  " + data.percent + (data.date == null ? "" : "  " + data.date));
            return view;
        }
    };
}
