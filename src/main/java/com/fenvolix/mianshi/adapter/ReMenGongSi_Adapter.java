/*
 * Fills a grid with company cells. Each cell shows the bean's company name and an image loaded
 * from its address field, or a fixed drawable when that field is empty. Rows come from an inflated
 * layout and reuse a Holder stored in the view's tag. The overloaded notifyDataSetChanged takes a
 * new list, stores it, and then redraws.
 */
package com.fenvolix.mianshi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolix.app.activity.R;
import com.fenvolix.mianshi.beans.ReMenGongSiBean;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;

/**
 * 热门页“热门公司”网格：公司名和标志，与热门职位网格同一格式。
 */
public class ReMenGongSi_Adapter extends BaseAdapter {
    private final Context context;
    private ArrayList<ReMenGongSiBean> temps;

    public ReMenGongSi_Adapter(Context context, ArrayList<ReMenGongSiBean> temps) {
        this.context = context;
        this.temps = temps;
    }

    /**
     * Stores the new list before calling the plain notifyDataSetChanged, so the redraw reads the
     * new data.
     */
    public void notifyDataSetChanged(ArrayList<ReMenGongSiBean> temps) {
        this.temps = temps;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return temps.size();
    }

    @Override
    public Object getItem(int position) {
        return temps.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The position doubles as the id, so ids follow positions rather than particular
        // companies.
        return id;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Holder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.remen_hyzw_items, null);
            holder = new Holder();
            holder.iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        holder.tv_title.setText(temps.get(position).getCompany_name());
        // An empty address shows the placeholder. Because both branches set an image, a recycled
        // cell never keeps the previous company's logo.
        if (temps.get(position).getAddress().isEmpty()) {
            holder.iv_logo.setImageResource(R.drawable.temp_normal);
        } else {
            ImageUtil.showThumbImage(temps.get(position).getAddress(), holder.iv_logo);
        }
        return view;
    }

    static class Holder {
        ImageView iv_logo;
        TextView tv_title;
    }
}
