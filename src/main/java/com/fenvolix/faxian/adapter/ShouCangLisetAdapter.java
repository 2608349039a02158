/*
 * Shows each collection type's name in a plain TextView built in code, so no layout file is
 * inflated. setData swaps the list and redraws, and getCount shows a null list as empty.
 */
package com.fenvolix.faxian.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolix.faxian.bean.ShouCangListBean;

import java.util.List;

/**
 * 收藏类型列表：每行显示一个收藏类型的名称，点击后收藏到该类型
 */
public class ShouCangLisetAdapter extends BaseAdapter {

    private Context mContext;
    private List<ShouCangListBean> mList;

    public ShouCangLisetAdapter(Context context, List<ShouCangListBean> list) {
        mContext = context;
        mList = list;
    }

    public void setData(List<ShouCangListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can exist before any data arrives.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            textView = new TextView(mContext);
            // Turns 14 dp into pixels for the current screen; for example, it gives 28 px at a
            // density of 2.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, mContext.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            // A plain number passed here is read as sp.
            textView.setTextSize(16);
        } else {
            textView = (TextView) convertView;
        }
        textView.setText(mList.get(position).getTypename());
        return textView;
    }
}
