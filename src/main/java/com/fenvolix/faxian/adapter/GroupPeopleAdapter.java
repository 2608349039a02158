/*
 * Supplies the cells of a group-member grid: one cell per member, showing an avatar and a display
 * name, followed by action cells whose number depends on whether the viewer owns the group.
 * getCount and getView use the same size arithmetic: positions below the list size are members,
 * and positions past it are action cells. setQunChengYuanDetailBeans swaps in a new list and
 * triggers a redraw.
 */
package com.fenvolix.faxian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.view.RoundAvatarImageView;
import com.fenvolix.faxian.bean.QunChengYuanDetailBean;

import java.util.ArrayList;

public class GroupPeopleAdapter extends BaseAdapter {
    private ArrayList<QunChengYuanDetailBean> qunChengYuanDetailBeans;
    private Context context;
    //是否群主
    private boolean  isOnwer;


    public GroupPeopleAdapter(Context context, ArrayList<QunChengYuanDetailBean> qunChengYuanDetailBeans,boolean isOnwer) {
        this.qunChengYuanDetailBeans = qunChengYuanDetailBeans;
        this.context = context;
        this.isOnwer=isOnwer;
    }

    /**
     * Replaces the list reference; notifyDataSetChanged makes the grid call getCount and getView
     * again against the new size.
     */
    public void setQunChengYuanDetailBeans(ArrayList<QunChengYuanDetailBean> qunChengYuanDetailBeans) {
        this.qunChengYuanDetailBeans = qunChengYuanDetailBeans;
        notifyDataSetChanged();
    }

    /**
     * An owner with 3 members gets 5 cells, where positions 3 and 4 are the bc_yaoqing and
     * bc_yichu cells. A non-owner with 3 members gets 4 cells, where position 3 is bc_qunxiangce.
     * An empty list still yields the action cells.
     */
    @Override
    public int getCount() {
        if(isOnwer){
            return qunChengYuanDetailBeans.size() + 2;
        }else {
            return qunChengYuanDetailBeans.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // Indexes the member list directly, so a bean exists only for positions below the list
        // size.
        return qunChengYuanDetailBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated and tagged on every call; convertView is never reused.
        ViewHolder viewHolder = new ViewHolder();
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_group, parent, false);
        viewHolder.iv_avatar = (RoundAvatarImageView) view.findViewById(R.id.avatar_image);
        viewHolder.tv_name = (TextView) view.findViewById(R.id.name_text);

        view.setTag(viewHolder);

        if(isOnwer){
            if (position ==qunChengYuanDetailBeans.size()) {
                viewHolder.iv_avatar.setBackgroundResource(R.drawable.bc_yaoqing);
                viewHolder.tv_name.setText("");
                return view;
            } else if (position ==qunChengYuanDetailBeans.size()+1) {
                viewHolder.iv_avatar.setBackgroundResource(R.drawable.bc_yichu);
                viewHolder.tv_name.setText("");
                return view;
            }
        }else {
            if (position >=qunChengYuanDetailBeans.size()) {
                viewHolder.iv_avatar.setBackgroundResource(R.drawable.bc_qunxiangce);
                viewHolder.tv_name.setText("");
                return view;
            }
        }

        // A null or empty avatar skips loading, leaving the inflated image view unchanged.
        if (qunChengYuanDetailBeans.get(position).getAvatar() != null && !qunChengYuanDetailBeans.get(position).getAvatar().isEmpty()) {
            String url = qunChengYuanDetailBeans.get(position).getAvatar();
            // Server-relative paths such as /upload/a.png get Contentbean.File_URL prepended; any
            // other value, such as a full URL, is loaded unchanged.
            if (url.startsWith("/upload/") || url.startsWith("/audio/") || url.startsWith("//upload/") || url.startsWith("//audio/")) {
                url = Contentbean.File_URL + url;
            }
            Glide.with(context).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.no_img_banner).into(viewHolder.iv_avatar);
        }
        // The display name falls back from mark_name to nick_name to user_name, moving to the next
        // one whenever the previous is null or empty.
        String name = qunChengYuanDetailBeans.get(position).getMark_name();
        if (name == null || name.isEmpty()) {
            name = qunChengYuanDetailBeans.get(position).getNick_name();
            if (name == null || name.isEmpty()) {
                name =  qunChengYuanDetailBeans.get(position).getUser_name();
            }
        }
        viewHolder.tv_name.setText(name);
        return view;
    }

    class ViewHolder {
        RoundAvatarImageView iv_avatar;
        TextView tv_name;
    }
}
