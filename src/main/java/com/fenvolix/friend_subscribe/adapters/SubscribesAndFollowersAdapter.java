/*
 * RecyclerView adapter for a list of FriendModel users that shows each user's avatar, name,
 * company and position. It picks either a follow-state label or a follow button from
 * add_fuser_state. Taps on a row or on the follow button reach the optional Callback as adapter
 * positions. The caller's list is held by reference, so the caller must notify the adapter after
 * changing it.
 */
package com.fenvolix.friend_subscribe.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.chat.model.FriendModel;
import com.fenvolix.tools.other.ImageUtil;

import java.util.List;

/**
 * 关注/粉丝列表：没关注的人显示“关注”按钮，互相关注、已关注显示状态
 */
public class SubscribesAndFollowersAdapter extends RecyclerView.Adapter<SubscribesAndFollowersAdapter.Holder> {
    private final Context mContext;
    private final List<FriendModel> mList;
    /**
     * Optional; while it is null, taps on rows and on the follow button do nothing.
     */
    private Callback mCallback;

    public SubscribesAndFollowersAdapter(Context context, List<FriendModel> list) {
        mContext = context;
        mList = list;
    }

    public SubscribesAndFollowersAdapter setCallback(Callback callback) {
        mCallback = callback;
        return this;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.layout_chat_renmai_fans_item_new, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        FriendModel model = mList.get(position);
        ImageUtil.showAvataImage(model.getAvatar(), holder.avatar);
        holder.name.setText(model.getUser_name());
        // A null company gives a blank remark; otherwise company and position are joined by a
        // space, so company "X" with position "Y" shows "X Y".
        holder.remark.setText(model.getCompany() == null ? "" : model.getCompany() + " " + model.getPosition());
        int state = model.getAdd_fuser_state();
        boolean mine = H_Util.isMyself(model.getUser_id());
        // State 0 shows "mutual follow" and state 1 shows "followed"; any other state shows the
        // follow button instead. On the current user's own row both are hidden, so the label and
        // the button are never visible together.
        holder.status.setVisibility(!mine && (state == 0 || state == 1) ? View.VISIBLE : View.GONE);
        holder.status.setText(state == 0 ? "互相关注" : "已关注");
        holder.subscribe.setVisibility(!mine && state != 0 && state != 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (mCallback != null) {
                // getAdapterPosition is read at click time rather than captured at bind time, so
                // the index still matches after items move. It can be NO_POSITION (-1) while the
                // row is being removed.
                mCallback.onItemClick(holder.getAdapterPosition());
            }
        });
        holder.subscribe.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onSubscribeButtonClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView remark;
        final TextView subscribe;
        final TextView status;

        Holder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.img_touxiang);
            name = (TextView) itemView.findViewById(R.id.tv_linkname);
            remark = (TextView) itemView.findViewById(R.id.tv_remark);
            subscribe = (TextView) itemView.findViewById(R.id.tv_chat_guanzhu);
            status = (TextView) itemView.findViewById(R.id.tv_chat_yitianjia);
        }
    }

    public interface Callback {
        void onItemClick(int position);

        void onSubscribeButtonClick(int position);
    }
}
