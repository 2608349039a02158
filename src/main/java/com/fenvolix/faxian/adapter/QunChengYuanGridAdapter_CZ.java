/*
 * Backs a grid of group members, with each cell showing an avatar and a display name. setData
 * filters the member list and appends placeholder entries that getView draws as icons. These are
 * an invite cell and, for group admins in view mode, a remove cell, and getView recognizes them by
 * their user ids "cy_jia" and "cy_shan". When flag is nonzero, a delete badge appears on each cell
 * except the invite cell and the adminUserId member. Tapping a badge records the member's name and
 * opens a confirmation dialog, and confirming posts the removal to the server. A successful reply
 * drops that entry from the list and redraws the grid.
 */
package com.fenvolix.faxian.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.faxian.bean.QunChengYuanDetailBean;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class QunChengYuanGridAdapter_CZ extends BaseAdapter {

    /**
     * Holds the caller's list by reference, so the removals and placeholder additions in setData
     * change that same list object; the row indexes in getView and sendShanChuThread refer to it.
     */
    private ArrayList<QunChengYuanDetailBean> list;

    private Context context;

    /**
     * Zero is view mode: delete badges are hidden and the remove placeholder may be added. Any
     * other value shows the per-member delete badges.
     */
    private int flag = 0;

    private String group_id = "";

    /**
     * Member whose cell never gets a delete badge; it must be non-null whenever flag is nonzero,
     * because getView calls equals on it.
     */
    private String adminUserId = "";

    /**
     * Stores the list as given, so the placeholder cells appear only after setData has run.
     */
    public QunChengYuanGridAdapter_CZ(Context context, ArrayList<QunChengYuanDetailBean> list, int flag, String qunId, String adminUserId) {
        super();
        this.list = list;
        this.context = context;
        this.flag = flag;
        this.group_id = qunId;
        this.adminUserId = adminUserId;
    }

    public void setData(ArrayList<QunChengYuanDetailBean> list, int flag, String adminUserId, String admin) {
        this.flag = flag;
        this.adminUserId = adminUserId;
        this.list = list;
        // Members without an avatar are dropped through the iterator, so the removal happens
        // during the loop without a concurrent-modification error.
        Iterator<QunChengYuanDetailBean> iterator = this.list.iterator();
        while (iterator.hasNext()) {
            QunChengYuanDetailBean bean = iterator.next();
            if (bean.getAvatar() == null) {
                iterator.remove();
            }
        }
        // Placeholders have only these marker user ids set besides admin and creator; getView
        // draws them as fixed icons with an empty name.
        QunChengYuanDetailBean cy_jia = new QunChengYuanDetailBean();
        cy_jia.setUser_id("cy_jia");
        cy_jia.setAdmin("0");
        cy_jia.setCreater("0");
        QunChengYuanDetailBean cy_shan = new QunChengYuanDetailBean();
        cy_shan.setUser_id("cy_shan");
        cy_shan.setAdmin("0");
        cy_shan.setCreater("0");

        this.list.add(cy_jia);

        // The remove placeholder needs admin to equal "1" after trimming and flag to be 0.
        // Example: three members, one with a null avatar, admin "1" and flag 0 give two members
        // plus invite plus remove, so getCount returns 4; with flag 1 it returns 3.
        if (admin != null) {
            if (admin.trim().equals("1")) {
                if (flag == 0) {
                    this.list.add(cy_shan);
                }
            }
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // Captured for the badge's click listener, which runs after getView has returned and still
        // needs this row's index.
        final int C_P = position;
        if (null == convertView) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.qunchengyuan_grid_item, parent, false);
            mViewHolder.iv_shanchu = (ImageView)convertView.findViewById(R.id.iv_shanchu);
            mViewHolder.iv_touxiang = (ImageView)convertView.findViewById(R.id.iv_touxiang);
            mViewHolder.iv_touxiang_1 = (ImageView)convertView.findViewById(R.id.iv_touxiang_1);
            mViewHolder.tv_mingcheng = (TextView)convertView.findViewById(R.id.tv_mingcheng);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder)convertView.getTag();
        }

        // Every branch sets the visibility of both image views, because a recycled cell may last
        // have shown the other kind of row.
        if ("cy_jia".equals(list.get(position).getUser_id())) {
            mViewHolder.iv_touxiang.setVisibility(View.GONE);
            mViewHolder.iv_touxiang_1.setVisibility(View.VISIBLE);
            mViewHolder.iv_touxiang_1.setImageResource(R.drawable.bc_yaoqing);
            mViewHolder.tv_mingcheng.setText("");
        } else if ("cy_shan".equals(list.get(position).getUser_id())) {
            mViewHolder.iv_touxiang.setVisibility(View.GONE);
            mViewHolder.iv_touxiang_1.setVisibility(View.VISIBLE);
            mViewHolder.iv_touxiang_1.setImageResource(R.drawable.bc_yichu);
            mViewHolder.tv_mingcheng.setText("");
        } else {
            mViewHolder.iv_touxiang_1.setVisibility(View.GONE);
            mViewHolder.iv_touxiang.setVisibility(View.VISIBLE);
            // Views are recycled, so a member with a null or empty avatar has the reused view's
            // image cleared.
            if(null != list.get(position).getAvatar() && !list.get(position).getAvatar().isEmpty()){
                ImageUtil.showThumbImage(list.get(position).getAvatar(),mViewHolder.iv_touxiang);
            } else {
                mViewHolder.iv_touxiang.setImageDrawable(null);
            }
            // The name falls back from mark_name to nick_name to user_name, skipping null or empty
            // values; for example, an empty mark name and the nick name "Li" show "Li".
            String showName = list.get(position).getMark_name();
            if (null == showName || showName.isEmpty()) {
                showName = list.get(position).getNick_name();
                if (null == showName || showName.isEmpty()) {
                    showName = list.get(position).getUser_name();
                }
            }
            mViewHolder.tv_mingcheng.setText(showName);

        }
        // In view mode the badge is INVISIBLE and keeps its space in the layout. In edit mode it
        // is GONE for the admin user and the invite cell and visible on every other cell, the
        // remove placeholder included.
        if (0 == flag) {
            mViewHolder.iv_shanchu.setVisibility(View.INVISIBLE);
        } else {

            if (adminUserId.equals(list.get(position).getUser_id()) || "cy_jia".equals(list.get(position).getUser_id())) {
                mViewHolder.iv_shanchu.setVisibility(View.GONE);
            } else {
                mViewHolder.iv_shanchu.setVisibility(View.VISIBLE);
            }

            // A new listener is attached on each bind, so a recycled badge always acts on the row
            // currently shown.
            mViewHolder.iv_shanchu.setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // temp_name has to be set before showMyDialog, because initDialog reads it to
                    // build the dialog title.
                    temp_name = list.get(position).getUser_name();
                    showMyDialog(C_P);

                }
            }));

        }
        return convertView;
    }

    class ViewHolder {
        ImageView iv_touxiang;
        ImageView iv_touxiang_1;
        TextView tv_mingcheng;
        ImageView iv_shanchu;
    }

    public interface Notify {
        public void refresh();
    }

    /**
     * Assigned each time initDialog builds the dialog view; showMyDialog attaches its listeners to
     * them only after that call.
     */
    Button btn_cancel, btn_sure;

    private View initDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_persion_edit_confirm, null, false);
        TextView tv_edit_title = (TextView)view.findViewById(R.id.tv_edit_title);

        tv_edit_title.setText("确定删除成员" + temp_name);
        btn_cancel = (Button)view.findViewById(R.id.btn_cancel);
        btn_cancel.setText("取消");
        btn_sure = (Button)view.findViewById(R.id.btn_sure);
        btn_sure.setText("确定");

        return view;
    }

    private AlertDialog myDialog;

    /**
     * Creates a new dialog and view on every call, so no buttons or title carry over from an
     * earlier confirmation.
     */
    private void initMyDialog() {
        myDialog = new AlertDialog.Builder(context, R.style.dialog).create();
        myDialog.setView(initDialog(), 0, 0, 0, 0);
    }

    /**
     * Takes the index of the row to delete; confirming queues the request and then dismisses the
     * dialog, while cancelling only dismisses it.
     */
    private void showMyDialog(final int position) {
        initMyDialog();
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendShanChu(position);
                myDialog.dismiss();
            }
        });

        myDialog.show();
    }

    private String temp_name;

    /**
     * Passes the removal to ThreadPool.handData, whose callback runs sendShanChuThread with the
     * same row index.
     */
    private void sendShanChu(final int c_p) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendShanChuThread(c_p);
            }
        });
    }

    /**
     * The body carries the current user's credentials from H_Util along with the group and the
     * member to remove. Once the server confirms the removal (status "0"), the member is taken out
     * of the list and the grid redrawn.
     */
    private void sendShanChuThread(int c_p) {
        MyRequestParams rp = new MyRequestParams(Contentbean.API_URL + "Group_member.ashx");
        rp.addBodyParameter("action", "deleteMenber");
        rp.addBodyParameter("group_id", group_id);
        rp.addBodyParameter("menber_id", list.get(c_p).getUser_id());
        rp.addBodyParameter("username", H_Util.getUserName());
        rp.addBodyParameter("password", H_Util.getPassWordd());
        rp.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.post_xutils(rp, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    // The server's info text is shown whatever the status; a response that fails
                    // to parse ends in the generic failure toast instead.
                    JSONObject jsonObject = new JSONObject(response);
                    ToastHelper.show(""+jsonObject.optString("info"));
                    if ("0".equals(jsonObject.optString("status"))) {
                        // Removes the row by the index captured when its badge was tapped, then
                        // redraws the grid.
                        list.remove(c_p);
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.show("删除失败，稍后重试...");
                }
            }

            @Override
            public void onFail(String response) {
                ToastHelper.show("删除失败，稍后重试...");
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
