/*
 * Binds a list of company records to RecyclerView rows showing a logo, the name, a line of
 * industry, properties and scale, a default-company marker and a verification-status label. An
 * edit flag shows a selection icon per row, ticked when the row's ep_id is in positionList;
 * callers swap the data, selection ids or edit flag through setters that redraw every row. Row
 * taps are passed to the registered listener as the adapter position. getItemViewType returns the
 * content type for every position, so each row is inflated and bound as a company row.
 */
package com.fenvolix.geren.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolix.app.activity.R;
import com.fenvolix.mianshi.beans.WoDeQiYeListSelBean;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class CompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is stored as given, so removePosition deletes from that same list object.
     */
    private List<WoDeQiYeListSelBean> listSelBeans;//数据源
    private Context context;
    /**
     * Read only when binding the header holder: any value above 0 switches its tip text.
     */
    private int RZcount = 0;
    private boolean isEdit = false;

    /**
     * Takes effect at the next bind; unlike the other setters it does not call
     * notifyDataSetChanged.
     */
    public void setRZcount(int RZcount) {
        this.RZcount = RZcount;
    }

    public void setOnItemClickListener(CompanyAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private  CompanyAdapter.OnItemClickListener onItemClickListener;
    public interface OnItemClickListener{
        void onClickListener(int position);
    }
    public CompanyAdapter(List<WoDeQiYeListSelBean> listSelBeans, Context context) {
        this.listSelBeans = listSelBeans;
        this.context = context;
    }

    /**
     * Replaces the whole data source and redraws all rows.
     */
    public void setListSelBeans(List<WoDeQiYeListSelBean> listSelBeans){
        this.listSelBeans = listSelBeans;
        notifyDataSetChanged();
    }

    /**
     * Holds ep_id values, not positions; a row is drawn as selected when its getEp_id() is found
     * here.
     */
    public void setPositionList(List<String> positionList){
        this.positionList = positionList;
        notifyDataSetChanged();
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    /**
     * The position must be within 0 to size-1; the full refresh also rebinds the click listeners
     * so their captured positions match the shortened list.
     */
    public void removePosition(int position){
        listSelBeans.remove(position);
        notifyDataSetChanged();
    }

    //头部导航视图
    private static final int TYPE_HEADVIEW = 1;
    //默认布局view
    private static final int TYPE_CONTENTVIEW = 0;
    //选中的企业id
    private List<String> positionList = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        return TYPE_CONTENTVIEW;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
         if(viewType == TYPE_HEADVIEW){
             View view = LayoutInflater.from(context).inflate(R.layout.company_head_view,parent,false);
             holder = new HeadViewHolder(view);
        }else {
             View view = LayoutInflater.from(context).inflate(R.layout.wodeqiye_listsel_item_new, parent, false);
             holder = new CompanyAdapter.ViewHolder(view);
         }
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position)== TYPE_CONTENTVIEW){
            ViewHolder holder1 = (ViewHolder) holder;
            ImageUtil.showAvataImage(listSelBeans.get(position).getQR_code(), holder1.iv_yl_top_image);
            holder1.tv_yl_top_gongsi.setText(listSelBeans.get(position).getEnterprise_name() + "");
            // Joins three fields with single spaces, e.g. industry "IT", properties "民营" and scale
            // "50人" give "IT 民营 50人".
            holder1.tv_yl_top_qita.setText(listSelBeans.get(position).getDataIndustry() + " " + listSelBeans.get(position).getEnterprise_properties() + " " + listSelBeans.get(position).getEnterprise_scale());
            // Only the value "1" shows the default marker; any other value hides it, which also
            // resets a recycled view.
            if (listSelBeans.get(position).getIs_index().equals("1")) {
                holder1.moren_img.setVisibility(View.VISIBLE);
            } else {
                holder1.moren_img.setVisibility(View.GONE);
            }
            // Outside edit mode the selection icon is hidden for every row regardless of
            // positionList.
            if (isEdit) {
                holder1.iv_xuanze.setVisibility(View.VISIBLE);
                if (positionList.contains(listSelBeans.get(position).getEp_id())) {
                    holder1.iv_xuanze.setImageResource(R.drawable.bc_common_xuanzhong);
                } else {
                    holder1.iv_xuanze.setImageResource(R.drawable.bc_xuanze);
                }

            } else {
                holder1.iv_xuanze.setVisibility(View.GONE);
            }
            // Maps the verification code to a label: "0" unverified, "1" verified in grey, "2"
            // under review, "-1" failed; all but "1" use red.
            switch (listSelBeans.get(position).getIs_verify()) {
                case "0":
                    holder1.tv_isauthen.setText("未认证");
                    holder1.tv_isauthen.setTextColor(Color.parseColor("#ff5858"));
                    break;
                case "1":
                    holder1.tv_isauthen.setText("已认证");
                    holder1.tv_isauthen.setTextColor(Color.parseColor("#7f7f7f"));
                    break;
                case "2":
                    holder1.tv_isauthen.setText("审核中");
                    holder1.tv_isauthen.setTextColor(Color.parseColor("#ff5858"));

                    break;
                case "-1":
                    holder1.tv_isauthen.setText("认证失败");
                    holder1.tv_isauthen.setTextColor(Color.parseColor("#ff5858"));
                    break;
            }
            holder1.tv_isauthen.setTextSize(12);
            // The position is fixed at bind time; after removePosition every row is rebound, so a
            // tap still reports the row's current index.
            int finalPosition = position;
            holder1.rl_beijing.setOnClickListener(v->{
                if(null != onItemClickListener){
                    onItemClickListener.onClickListener(finalPosition);
                }
            });
        }else {
            HeadViewHolder holder1 = (HeadViewHolder) holder;
            // Header tip text depends on RZcount, e.g. 0 gives the "complete verification" prompt
            // and 2 the "privilege granted" text.
            if(RZcount>0){
                holder1.tips1.setText("你已获得发布招聘特权");
            }else {
                holder1.tips1.setText("企业完成认证后可获得发布招聘特权");
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per record with no extra slot for a header.
        return listSelBeans.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_xuanze;//选择标识
        ImageView iv_yl_top_image;//图标
        ImageView moren_img;//默认企业标识
        TextView tv_yl_top_gongsi;//公司名称
        TextView tv_yl_top_qita;//行业、性质、规模
        RelativeLayout rl_beijing;//背景圆角框
        TextView tv_isauthen; //是否认证标识

        public ViewHolder(View itemView) {
            super(itemView);
            rl_beijing = (RelativeLayout) itemView.findViewById(R.id.rl_beijing);
            iv_xuanze = (ImageView) itemView.findViewById(R.id.iv_xuanze);
            moren_img = (ImageView) itemView.findViewById(R.id.moren_img);
            iv_yl_top_image = (ImageView) itemView.findViewById(R.id.iv_yl_top_image);
            tv_yl_top_gongsi = (TextView) itemView.findViewById(R.id.tv_yl_top_gongsi);
            tv_yl_top_qita = (TextView) itemView.findViewById(R.id.tv_yl_top_qita);
            tv_isauthen = itemView.findViewById(R.id.tv_isauthen);
        }
    }
    class  HeadViewHolder extends RecyclerView.ViewHolder{
        TextView tips1;
        public HeadViewHolder(View itemView) {
            super(itemView);
            tips1 = itemView.findViewById(R.id.tips1);
        }
    }
}
