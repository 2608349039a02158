/*
 * Binds ChatRenmaiFansModel records to rows of layout_chat_renmai_fans_item_new, with views found
 * by Butter Knife in a ViewHolder kept in the row's tag. Each row shows avatar, name, a remark,
 * and, unless H_Util.isMyself accepts the row's user id, either a follow-state label or a
 * subscribe button chosen from getIsattInt. Button taps go to an optional OnButtonListener after
 * the isInfoWs check.
 */
package com.fenvolix.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.core.utils.ArrayHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.chat.model.ChatRenmaiFansModel;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;

import java.util.List;

public class ChatFansAdapterNew extends BaseAdapter {

    private Context mContext;
    private List<ChatRenmaiFansModel> mModels;
    private OnButtonListener mOnButtonListener;

    public ChatFansAdapterNew(Context context, List<ChatRenmaiFansModel> models) {
        mContext = context;
        mModels = models;
    }

    public void setOnButtonListener(OnButtonListener onButtonListener) {
        mOnButtonListener = onButtonListener;
    }


    /**
     * Refills the list held since construction instead of replacing it, so that list must be
     * mutable and the caller's list object changes too. If models is that same object, clear()
     * empties it before addAll and the adapter ends up empty.
     */
    public void updateListView(List<ChatRenmaiFansModel> models) {
        mModels.clear();
        if (!ArrayHelper.isNullOrEmpty(models)) {
            mModels.addAll(models);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mModels.size();
    }

    @Override
    public Object getItem(int position) {
        return mModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final ChatRenmaiFansModel model = mModels.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_chat_renmai_fans_item_new, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (model.getAvatar() != null) {
            ImageUtil.showAvataImage(model.getAvatar(), holder.avatar);
        } else {
            holder.avatar.setImageResource(R.drawable.temp_normal);
        }
        holder.name.setText(model.getUser_name());
        if (!TextUtils.isEmpty(model.getMobileName())) {
            holder.remark.setText(String.format("手机联系人：%s", model.getMobileName()));
        } else {
            holder.remark.setText("关注了你");
        }

        // Both views are hidden first so a recycled row starts clean; when isMyself returns true
        // the switch is skipped and they stay hidden.
        holder.status.setVisibility(View.GONE);
        holder.subscribe.setVisibility(View.GONE);
        int state = model.getIsattInt();
        if (!H_Util.isMyself(model.getUser_id()))
            switch (state) {
                // 0 shows the mutual-follow label and 1 the followed label; any other value,
                // negatives included, shows the subscribe button.
                case 0:
                case 1:
                    String s = state == 0 ? "互相关注" : "已关注";
                    holder.status.setText(s);
                    holder.status.setVisibility(View.VISIBLE);
                    holder.subscribe.setVisibility(View.GONE);
                    break;
                default:
                    //未关注，显示关注按钮
                    holder.status.setVisibility(View.GONE);
                    holder.subscribe.setVisibility(View.VISIBLE);
                    break;
            }
        // Attached even when the button is hidden; if isInfoWs returns 1 or 2, CTools.noWszlTs
        // gets that code, otherwise a set listener receives the position and model.
        holder.subscribe.setOnClickListener((v) -> {
            int wanshanwz = H_Util.isInfoWs();
            if (wanshanwz == 1) {
                CTools.noWszlTs(mContext, 1);
            } else if (wanshanwz == 2) {
                CTools.noWszlTs(mContext, 2);
            } else {
                if (mOnButtonListener != null)
                    mOnButtonListener.onSubscribeButtonClick(position, model);
            }
        });

        return convertView;
    }

    static final class ViewHolder {// 得到组件的布局
        @BindView(R.id.img_touxiang)
        ImageView avatar;
        @BindView(R.id.tv_linkname)
        TextView name;
        @BindView(R.id.tv_remark)
        TextView remark;
        @BindView(R.id.tv_chat_guanzhu)
        TextView subscribe;
        @BindView(R.id.tv_chat_yitianjia)
        TextView status;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnButtonListener {
        void onSubscribeButtonClick(int position, ChatRenmaiFansModel model);
    }
}
