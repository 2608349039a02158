/*
 * A ListView adapter that shows each WorkListBean as one work-experience block and reuses inflated
 * views through a ViewHolder kept in the view's tag. For each field, its label and divider views
 * are hidden when the field's string is empty and shown otherwise, while the value text views are
 * filled in every case. The block title is numbered from 1 only when the list holds more than one
 * entry. The job description shows only the getWenzi text of the first element of getEpList.
 */
package com.fenvolix.mianshi.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolix.app.activity.R;
import com.fenvolix.mianshi.beans.WorkListBean;

import java.util.ArrayList;

public class WorkAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference and replaced through setWorkListBeans; getCount, getItem and getView all
     * read it directly, so it must be non-null.
     */
    private ArrayList<WorkListBean> workListBeans;

    public WorkAdapter(ArrayList<WorkListBean> workListBeans, Context context) {
        super();
        this.workListBeans = workListBeans;
        this.context = context;
    }

    public void setWorkListBeans(ArrayList<WorkListBean> workListBeans) {
        this.workListBeans = workListBeans;
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        return workListBeans.size();
    }

    @Override
    public WorkListBean getItem(int position) {
        return workListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow an entry when the list is replaced or
        // reordered.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        // A null convertView means no view is available for reuse, so the layout is inflated and
        // its seven value views are looked up once.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gongzuojingli_yl_items_1, null, false); //添加模板视图
            viewHolder = new ViewHolder();
            viewHolder.tv_work_title = convertView.findViewById(R.id.tv_work_title);
            viewHolder.tv_yl_qiyemingcheng = convertView.findViewById(R.id.tv_yl_qiyemingcheng);
            viewHolder.tv_yl_renzhishijian = convertView.findViewById(R.id.tv_yl_renzhishijian);
            viewHolder.tv_yl_qiyehangye = convertView.findViewById(R.id.tv_yl_qiyehangye);
            viewHolder.tv_yl_zhiweimingcheng = convertView.findViewById(R.id.tv_yl_zhiweimingcheng);
            viewHolder.tv_yl_xinzidaiyu = convertView.findViewById(R.id.tv_yl_xinzidaiyu);
            viewHolder.tv_zhiwei_miaoshu = convertView.findViewById(R.id.tv_yl_zhiewei);
            // Storing the holder as the tag lets a recycled convertView skip these lookups in the
            // else branch.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each label and divider pair is set both ways because a recycled view may still carry the
        // visibility of a previous entry. These label views are not in the holder, so they are
        // found again on every call. Every getter used here must return non-null, or isEmpty
        // throws.
        if (workListBeans.get(position).getEpName().isEmpty()){
            convertView.findViewById(R.id.tv_yl_qiyemingcheng_title).setVisibility(View.GONE);
            convertView.findViewById(R.id.split_yl_qiyemingcheng_title).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.tv_yl_qiyemingcheng_title).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.split_yl_qiyemingcheng_title).setVisibility(View.VISIBLE);
        }
        // The time row is hidden only when both ends are empty. With a begin value "A" and an
        // empty end, the label stays visible and the text below reads "A至".
        if (workListBeans.get(position).getBeginTime().isEmpty() && workListBeans.get(position).getEndTime().isEmpty()){
            convertView.findViewById(R.id.tv_yl_renzhishijian_title).setVisibility(View.GONE);
            convertView.findViewById(R.id.split_yl_renzhishijian_title).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.tv_yl_renzhishijian_title).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.split_yl_renzhishijian_title).setVisibility(View.VISIBLE);
        }
        if (workListBeans.get(position).getIndustry().isEmpty()){
            convertView.findViewById(R.id.tv_yl_qiyehangye_title).setVisibility(View.GONE);
            convertView.findViewById(R.id.split_yl_qiyehangye_title).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.tv_yl_qiyehangye_title).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.split_yl_qiyehangye_title).setVisibility(View.VISIBLE);
        }
        if (workListBeans.get(position).getPosition().isEmpty()){
            convertView.findViewById(R.id.tv_yl_zhiweimingcheng_title).setVisibility(View.GONE);
            convertView.findViewById(R.id.split_yl_zhiweimingcheng_title).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.tv_yl_zhiweimingcheng_title).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.split_yl_zhiweimingcheng_title).setVisibility(View.VISIBLE);
        }
        if (workListBeans.get(position).getSalary().isEmpty()){
            convertView.findViewById(R.id.tv_yl_xinzidaiyu_title).setVisibility(View.GONE);
            convertView.findViewById(R.id.split_yl_xinzidaiyu_title).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.tv_yl_xinzidaiyu_title).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.split_yl_xinzidaiyu_title).setVisibility(View.VISIBLE);
        }
        // Only the divider depends on the description list; tv_zhiwei_miaoshu itself stays visible
        // and shows just its prefix when the list is empty.
        if (workListBeans.get(position).getEpList().isEmpty()){
            convertView.findViewById(R.id.split_yl_tuwen).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.split_yl_tuwen).setVisibility(View.VISIBLE);
        }

        // With three entries, position 0 is titled "工作经历1" and position 2 is titled "工作经历3". A
        // single entry gets "工作经历" with no number.
        if (workListBeans.size() > 1){
            viewHolder.tv_work_title.setText("工作经历" + (position + 1));
        } else {
            viewHolder.tv_work_title.setText("工作经历");
        }
        viewHolder.tv_yl_qiyemingcheng.setText(workListBeans.get(position).getEpName());
        // The begin and end values are always joined by "至", even when both are empty and their
        // label is hidden.
        viewHolder.tv_yl_renzhishijian.setText(workListBeans.get(position).getBeginTime() + "至" + workListBeans.get(position).getEndTime());
        viewHolder.tv_yl_qiyehangye.setText(workListBeans.get(position).getIndustry());
        viewHolder.tv_yl_zhiweimingcheng.setText(workListBeans.get(position).getPosition());
        viewHolder.tv_yl_xinzidaiyu.setText(workListBeans.get(position).getSalary());
        // Only the first element's getWenzi is used; any later elements of getEpList are not
        // shown.
        viewHolder.tv_zhiwei_miaoshu.setText("职位描述 :  " + (workListBeans.get(position).getEpList().isEmpty() ? ""
                : workListBeans.get(position).getEpList().get(0).getWenzi()));

        return convertView;
    }

    class ViewHolder {
        /**
         * These fields are filled once when the row is inflated, and the holder is then reused for
         * every later entry bound to that view.
         */
        TextView tv_work_title, tv_yl_qiyemingcheng, tv_yl_renzhishijian, tv_yl_qiyehangye, tv_yl_zhiweimingcheng, tv_yl_xinzidaiyu, tv_zhiwei_miaoshu;
    }

}
