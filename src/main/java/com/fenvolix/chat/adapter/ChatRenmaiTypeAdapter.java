/*
 * Adapts a list of ChatRenmaiTypeModel entries to rows that show only each entry's type name. The
 * backing list is whichever one the constructor or updateListView last received, and every count,
 * item and row lookup reads from it.
 */
package com.fenvolix.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolix.app.activity.R;
import com.fenvolix.chat.model.ChatRenmaiTypeModel;

import java.util.List;

/**
 * 好友类别列表
 */
public class ChatRenmaiTypeAdapter extends BaseAdapter {
    private final Context mContext;
    private List<ChatRenmaiTypeModel> list;

    public ChatRenmaiTypeAdapter(Context mContext, List<ChatRenmaiTypeModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Swaps the reference instead of copying entries, so later changes the caller makes to this
     * list appear on the next redraw.
     */
    public void updateListView(List<ChatRenmaiTypeModel> list) {
        this.list = list;
        notifyDataSetChanged();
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
        // A recycled row already holds the inflated layout, so inflation happens only for new
        // rows, while the text is set on every call.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_chat_renmai_type_item, parent, false);
        }
        ((TextView) view.findViewById(R.id.tv_type_name)).setText(list.get(position).getType_name());
        return view;
    }
}
