/*
 * Shows PoiItem results as rows of title and snippet, and marks rows with the iv_gongkai
 * indicator. By default every row whose title equals the given location name is marked. When the
 * four-argument constructor passes true, only the row at slectPostion is marked instead. Row views
 * are recycled through ViewHolder.
 */
package com.fenvolix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.fenvolix.app.activity.R;

import java.util.List;

public class LocationAdapter extends BaseAdapter {
    private Context mContext;
    private List<PoiItem> mList;
    /**
     * In name mode this value is compared with every item's title. It must not be null, because
     * equals is called on it.
     */
    private String location_area_name;

    /**
     * Stays false when the three-argument constructor is used, which selects name matching over
     * index matching.
     */
    private boolean needShowGongKai=false;
	/**
	 * Starts at 0, so in index mode the first row is marked until setSlectPostion is called.
	 */
	private int slectPostion=0;

    public LocationAdapter(Context context, List<PoiItem> mList, String loaction_name) {
        super();
        this.mContext = context;
        this.mList = mList;
        this.location_area_name = loaction_name;
    }
    public LocationAdapter(Context context, List<PoiItem> mList, String loaction_name,boolean needShow) {
        super();
        this.mContext = context;
        this.mList = mList;
        this.location_area_name = loaction_name;
        this.needShowGongKai=needShow;
    }

    /**
     * Neither setter calls notifyDataSetChanged, so the caller must refresh after using them.
     */
    public void setData(List<PoiItem> mList){
        this.mList = mList;
    }
	public void setSlectPostion(int slectPostion){
		this.slectPostion=slectPostion;
	}

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.location_item, null, false);
            holder.tv_city_name = (TextView) convertView.findViewById(R.id.tv_city_name);
            holder.tv_location_name = (TextView) convertView.findViewById(R.id.tv_location_name);
            holder.iv_gongkai = (ImageView) convertView.findViewById(R.id.iv_gongkai);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches always set the visibility explicitly, so a recycled row never keeps the
        // mark from an earlier position.
        if(needShowGongKai){
            if(position==slectPostion){
                holder.iv_gongkai.setVisibility(View.VISIBLE);
            }else {
                holder.iv_gongkai.setVisibility(View.GONE);
            }
        }else {
            // More than one row can be marked, or none. For example, if two POIs share the title
            // "X" and the name is "X", both rows are marked.
            if (location_area_name.equals(mList.get(position).getTitle())) {
                holder.iv_gongkai.setVisibility(View.VISIBLE);
            } else {
                holder.iv_gongkai.setVisibility(View.GONE);
            }
        }
        holder.tv_city_name.setText(mList.get(position).getTitle());
        holder.tv_location_name.setText(mList.get(position).getSnippet());
        return convertView;
    }

    class ViewHolder {
        TextView tv_city_name;
        TextView tv_location_name;
        ImageView iv_gongkai;
    }
}
