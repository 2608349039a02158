/*
 * Shows each string of a list as one grid cell. A row layout is inflated once per view, and its
 * TextView is kept in the view's tag for reuse. setContainList replaces the list and redraws.
 */
package com.fenvolix.mianshi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolix.app.activity.R;

import java.util.ArrayList;

/**
 * 个人亮点网格的适配器：每格显示一个亮点文字
 */
public class HightLightAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must be non-null when the grid asks for its count, because getCount calls size on it
     * directly.
     */
    private ArrayList<String> containList;

    public HightLightAdapter(ArrayList<String> containList, Context context) {
        super();
        this.containList = containList;
        this.context = context;
    }

    public void setContainList(ArrayList<String> containList) {
        this.containList = containList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return containList.size();
    }

    @Override
    public String getItem(int position) {
        return containList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv_caineng;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.create_gerenliangdian_caineng_items_1, null, false);
            tv_caineng = convertView.findViewById(R.id.tv_caineng);
            // The tag holds the TextView itself rather than a holder object, so reuse casts the
            // tag straight back to a TextView.
            convertView.setTag(tv_caineng);
        } else {
            tv_caineng = (TextView) convertView.getTag();
        }
        tv_caineng.setText(containList.get(position));
        return convertView;
    }

}
