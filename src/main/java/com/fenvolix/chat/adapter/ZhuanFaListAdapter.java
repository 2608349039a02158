/*
 * Shows forward targets as rows of avatar and name from the FriendModel list given to the
 * constructor. An avatar value of "0" marks an entry drawn with a local drawable; every other
 * value is passed to ImageUtil to load. The adapter has no method to replace its list, so it
 * always reads the constructor's list.
 */
package com.fenvolix.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolix.app.activity.R;
import com.fenvolix.chat.model.FriendModel;
import com.fenvolix.tools.other.ImageUtil;

import java.util.List;

/**
 * 转发时选择的会话：第一项(头像 "0")是从关注里选，其余是最近会话
 */
public class ZhuanFaListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<FriendModel> list;

    public ZhuanFaListAdapter(Context mContext, List<FriendModel> list) {
        this.mContext = mContext;
        this.list = list;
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
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_chat_zhuanfa_item, parent, false);
        }
        FriendModel model = list.get(position);
        ImageView avatar = (ImageView) view.findViewById(R.id.img_touxiang);
        // Calling equals on the literal means a null avatar does not throw here; a null value then
        // goes on to ImageUtil.
        if ("0".equals(model.getAvatar())) {
            avatar.setImageResource(R.drawable.bc_txl_xindehaoyou);
        } else {
            ImageUtil.showAvataImage(model.getAvatar(), avatar);
        }
        ((TextView) view.findViewById(R.id.tv_linkname)).setText(model.getUser_name());
        return view;
    }
}
