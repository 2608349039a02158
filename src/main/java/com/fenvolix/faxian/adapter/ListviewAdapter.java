/*
 * Lists group announcements, each with a title, content, author, time and an optional photo, and
 * lets a privileged viewer delete one. getView fills a recycled row and opens a full-size viewer
 * when the photo is tapped. A delete button appears only after setQunZhu(true); pressing it builds
 * a confirmation dialog for that row. Confirming sends a delete request and, on success, asks the
 * Notify callback to reload, since the adapter never removes the entry from its own list.
 */
package com.fenvolix.faxian.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.W_Util;
import com.fenvolix.faxian.bean.QunGongGaoListBean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ListviewAdapter extends BaseAdapter {

    /**
     * Holds the holder of the row bound most recently. getView reassigns it on every call.
     */
    ViewHolder viewHolder = null;

    private Context mContext;
    private ArrayList<QunGongGaoListBean> qunGongGaoListBeans = new ArrayList<>();
    private boolean isQunzhu;
    /**
     * Replaced by a new dialog on every delete click. The dialog's buttons dismiss whichever
     * dialog this field points at when they are pressed.
     */
    private AlertDialog myDialog;
    private SparseBooleanArray mConvertTextCollapsedStatus = new SparseBooleanArray();
    private Notify notify;

    public interface Notify{
        public void refresh();
    }


    public ListviewAdapter(Context context, ArrayList<QunGongGaoListBean> qunGongGaoListBeans, Notify notify) {
        mContext = context;
        this.qunGongGaoListBeans=qunGongGaoListBeans;
        this.notify=notify;

    }

    public void setData(ArrayList<QunGongGaoListBean> qunGongGaoListBeans){
        this.qunGongGaoListBeans=qunGongGaoListBeans;
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep their old delete-button
     * state until they are bound again.
     */
    public void setQunZhu(boolean b) {
        isQunzhu = b;
    }


    @Override
    public int getCount() {
        return qunGongGaoListBeans.size();
    }

    /**
     * Returns null and id 0 for every row, so callers get no row data through getItem or item ids.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Captures the row's position so the delete listener, rebuilt on each bind, targets the
        // row this recycled view now shows rather than the one it held before.
        final int C_P=position;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.qungonggao_listview_item_1, parent, false);
            viewHolder.mExpandableTextView = (TextView) convertView.findViewById(R.id.expand_text_view);
            viewHolder.view_last_bg =  convertView.findViewById(R.id.view_last_bg);
            viewHolder.tv_xuzhi=(TextView)convertView.findViewById(R.id.tv_xuzhi);
            viewHolder.tv_chengyuan=(TextView)convertView.findViewById(R.id.tv_chengyuan);
            viewHolder.tv_shijian=(TextView)convertView.findViewById(R.id.tv_shijian);
            viewHolder.rl_delete=(RelativeLayout)convertView.findViewById(R.id.rl_delete);
            viewHolder.iv_touxiang=(ImageView)convertView.findViewById(R.id.iv_touxiang);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.mExpandableTextView.setText(qunGongGaoListBeans.get(position).getNotice_content());
        viewHolder.tv_xuzhi.setText(qunGongGaoListBeans.get(position).getNotice_title() + "");
        viewHolder.tv_chengyuan.setText(qunGongGaoListBeans.get(position).getUser_name() + "");
        viewHolder.tv_shijian.setText(qunGongGaoListBeans.get(position).getAdd_time() + "");

        // An empty photo path hides the image. getNotice_photo must not return null, or isEmpty
        // throws.
        if(qunGongGaoListBeans.get(position).getNotice_photo().isEmpty()){
            viewHolder.iv_touxiang.setVisibility(View.GONE);
        }
        else{
            viewHolder.iv_touxiang.setVisibility(View.VISIBLE);
            ImageUtil.showThumbImage(qunGongGaoListBeans.get(position).getNotice_photo(), viewHolder.iv_touxiang);
        }


        viewHolder.iv_touxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<String> temp_list = new ArrayList<String>();

                // The stored photo path gets the file URL prefix before being handed on. The
                // viewer receives a one-item list starting at index 0, and mContext must be an
                // Activity or the cast throws when the photo is tapped.
                temp_list.add(Contentbean.File_URL_ + qunGongGaoListBeans.get(position).getNotice_photo());
                W_Util.imageBrower(0, temp_list, (Activity) mContext);

            }
        });
        // Only the last row shows view_last_bg: with 3 announcements, position 2 shows it and
        // positions 0 and 1 hide it.
        if(position==getCount()-1){
            viewHolder.view_last_bg.setVisibility(View.VISIBLE);
        }else{
            viewHolder.view_last_bg.setVisibility(View.GONE);
        }
        // When the flag is false, the button is hidden but keeps whatever listener an earlier bind
        // gave it.
        if(isQunzhu){
            viewHolder.rl_delete.setVisibility(View.VISIBLE);
            viewHolder.rl_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initMyDialog(C_P);
                    showMyDialog();
                }
            });
        }else{
            viewHolder.rl_delete.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Confirming dismisses the dialog before starting the request, and the request uses the
     * position captured when the row was bound.
     */
    private View initDialog(final int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_persion_edit_confirm, null, false);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
        TextView tv_edit_title = (TextView) view.findViewById(R.id.tv_edit_title);
        tv_edit_title.setText("确认删除群公告？");
        btn_cancel.setText("取消");
        btn_sure.setText("删除");
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                shanChuData(position);
            }
        });
        return view;
    }

    /**
     * Must run before showMyDialog, which only shows the dialog currently held in the field; the
     * zero spacing fits the custom view to the dialog's edges.
     */
    private void initMyDialog(int position){
        // 创建自定义样式dialog
        myDialog = new AlertDialog.Builder(mContext, R.style.dialog ).create();
        myDialog.setView(initDialog(position), 0, 0, 0, 0);
    }

    private void showMyDialog(){
        myDialog.show();

    }

    /**
     * 删除群公告数据
     */
    private void shanChuData(int p){
        // Sends the announcement's id and group id. refresh runs only if the response parses as
        // JSON; a malformed body shows the failure toast and leaves the list as it is.
        FenvoLixRequest.getInstance().deleteQunGongGao(qunGongGaoListBeans.get(p).getId(), qunGongGaoListBeans.get(p).getGroup_id(), new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ToastHelper.show(jsonObject.optString("info") + "");
                    notify.refresh();
                }catch (Exception e){
                    e.printStackTrace();
                    ToastHelper.show("删除失败...稍后重试");
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("网络异常，删除失败");
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Caches the row's views so findViewById runs only when a row is first inflated.
     */
    private class ViewHolder {
        ImageView iv_touxiang;
        TextView mExpandableTextView;
        TextView tv_xuzhi;
        TextView tv_chengyuan;
        TextView tv_shijian;
        RelativeLayout rl_delete;
        View view_last_bg;
    }


}
