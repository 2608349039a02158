/*
 * Lists GZQ_HuaTi_Beans rows with a name, a count text and an icon, and shows a check image on the
 * row whose id equals seltId. The selected id starts as "0" and is replaced by either constructor
 * or by the two-argument setData, while the one-argument setData keeps the current selection. When
 * an OnSelectListener is supplied, two right-hand areas of each row call onSelect or down with
 * that row's position. Without a listener, no click handlers are set.
 */
package com.fenvolix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolix.app.activity.R;
import com.fenvolix.faxian.bean.GZQ_HuaTi_Beans;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;

/**
 * 选择话题
 */
public class SelectHuatiAdapter extends BaseAdapter {

    private Context mContext;

    private ArrayList<GZQ_HuaTi_Beans> mList;

    /**
     * Public default selection id, which callers can pass when nothing is selected.
     */
    public static final String MR_SELT_ID = "0";

    /**
     * Must not be null, because getView calls equals on it for every row.
     */
    private String seltId = MR_SELT_ID;


    private  OnSelectListener onSelectListener = null;
    /**
     * Stored for callers through the accessor pair below.
     */
    private boolean isCanLongClick = false;
    public boolean isCanLongClick() {
        return isCanLongClick;
    }

    public void setIsCanLongClick(boolean isCanLongClick) {
        this.isCanLongClick = isCanLongClick;
    }
    /**
     * Builds the adapter without a listener, so rows get no click handlers.
     */
    public SelectHuatiAdapter(Context mContext, ArrayList<GZQ_HuaTi_Beans> mList,String seltId) {
        this.mContext = mContext;
        this.mList = mList;
        this.seltId = seltId;
        onSelectListener = null;
    }
    public SelectHuatiAdapter(Context mContext, ArrayList<GZQ_HuaTi_Beans> mList,String seltId,OnSelectListener onSelectListener_) {
        this.mContext = mContext;
        this.mList = mList;
        this.seltId = seltId;
        this.onSelectListener = onSelectListener_;
    }



    public void setData(ArrayList<GZQ_HuaTi_Beans> mList,String seltId){
        this.mList = mList;
        this.seltId = seltId;
        notifyDataSetChanged();
    }
    /**
     * Replaces only the list and keeps the existing selection id.
     */
    public void setData(ArrayList<GZQ_HuaTi_Beans> mList){
        this.mList = mList;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Has no null guard, so mList must be non-null whenever the widget asks for the count.
        return mList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_huati_items, null, false);
            viewHolder.rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);
            viewHolder.tv_huati = (TextView) convertView.findViewById(R.id.tv_huati);
            viewHolder.tv_shuliang = (TextView) convertView.findViewById(R.id.tv_shuliang);
            viewHolder.iv_touxiang = (ImageView) convertView.findViewById(R.id.iv_touxiang);
            viewHolder.iv_xuanze = (ImageView) convertView.findViewById(R.id.iv_xuanze);
            viewHolder.llayout_right = (LinearLayout) convertView.findViewById(R.id.llayout_right);
            viewHolder.rl_right_0 = (RelativeLayout) convertView.findViewById(R.id.rl_right_0);
            viewHolder.rl_right_1 = (RelativeLayout) convertView.findViewById(R.id.rl_right_1);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_huati.setText(mList.get(position).getType_name());
        viewHolder.tv_shuliang.setText(mList.get(position).getCoutSum());

        // Comparing through seltId means a bean with a null id simply shows as not selected.
        if(seltId.equals(mList.get(position).getId())){
            viewHolder.iv_xuanze.setVisibility(View.VISIBLE);
        }else{
            // The check is hidden explicitly so a recycled row does not keep a check from an
            // earlier row.
            viewHolder.iv_xuanze.setVisibility(View.GONE);
        }

        ImageUtil.showAvataImage(mList.get(position).getIcon_url(),viewHolder.iv_touxiang);

        // The listener is fixed at construction, so either every row gets both handlers or none
        // does. The handlers are rebound on each bind so they carry the current position.
        if(null!=onSelectListener) {
            viewHolder.rl_right_0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectListener.onSelect(position);
                }
            });
            viewHolder.rl_right_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectListener.down(position);
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        RelativeLayout rl_all;
        TextView tv_huati;
        TextView tv_shuliang;
        ImageView iv_touxiang;
        ImageView iv_xuanze;
        LinearLayout llayout_right;
        RelativeLayout rl_right_0;
        RelativeLayout rl_right_1;
    }

    /**
     * onSelect is triggered from the rl_right_0 area and down from the rl_right_1 area, each with
     * the row's position.
     */
    public interface OnSelectListener{
        void onSelect(int position);
        void down(int position);
    }

}
