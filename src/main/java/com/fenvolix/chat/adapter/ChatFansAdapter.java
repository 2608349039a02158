/*
 * Binds a list of ChatRenmaiFansModel records to rows of layout_chat_renmai_fans_item, reusing
 * inflated rows through a ViewHolder kept in each row's tag. Each row shows an avatar, the user
 * name, a remark line, and either the status label tv_chat_yitianjia or the action button
 * tv_chat_guanzhu. That choice comes from the model's isatt string, then from_state and
 * nf_isfexpired. Button taps go to the Back callback given to the constructor: accept for isatt
 * "1", click for "2", "3" or "5".
 */
package com.fenvolix.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.chat.model.ChatRenmaiFansModel;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;

import java.util.List;

public class ChatFansAdapter extends BaseAdapter {
    private Context mContext;
    private List<ChatRenmaiFansModel> list = null;
    private int temp_position = -1;

    public ChatFansAdapter(Context context, List<ChatRenmaiFansModel> list, Back back) {
        mContext = context;
        this.list = list;
        this.back = back;
    }

    /**
     * Swaps in list2 by reference, not a copy, then redraws; later changes the caller makes to
     * list2 show on the next redraw, and a null list2 makes getCount throw.
     */
    public void updateListView(List<ChatRenmaiFansModel> list2) {
        list = list2;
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

    /**
     * A recycled row keeps the text, visibility, colour and background left by its previous item,
     * so the branches below overwrite those properties for each case they handle.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final ChatRenmaiFansModel model = list.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_chat_renmai_fans_item, null);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.img_touxiang);
            holder.tv_linkname = (TextView) convertView.findViewById(R.id.tv_linkname);
            holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
            holder.tv_chat_guanzhu = (TextView) convertView.findViewById(R.id.tv_chat_guanzhu);
            holder.tv_chat_yitianjia = (TextView) convertView.findViewById(R.id.tv_chat_yitianjia);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The placeholder is set explicitly so a recycled row does not keep the previous user's
        // picture.
        if (model.getAvatar() != null) {
            ImageUtil.showAvataImage(model.getAvatar(), holder.iv_head);
        } else {
            holder.iv_head.setImageResource(R.drawable.temp_normal);
        }
        holder.tv_linkname.setText(model.getUser_name());
        // The remark starts as the labelled phone contact name, or blank; the isatt branches below
        // may replace it with the verification message or the request text.
        if (!TextUtils.isEmpty(model.getMobileName())) {
            holder.tv_remark.setText("手机联系人：" + model.getMobileName());
        } else {
            holder.tv_remark.setText("");
        }
        // isatt "0" shows the added label and hides the button. getYanzhengInfo must not be null
        // here and in later branches, since isEmpty is called on it directly; a non-empty message
        // replaces the remark, otherwise the request text appears only for from_state "2" rows
        // without a phone contact name.
        if ("0".equals(model.getIsatt())) {
            holder.tv_chat_yitianjia.setVisibility(View.VISIBLE);
            holder.tv_chat_yitianjia.setText("已添加");
            holder.tv_chat_guanzhu.setVisibility(View.GONE);
            //备注
            if (model.getYanzhengInfo().isEmpty()) {
                if (model.getFrom_state().equals("2") && TextUtils.isEmpty(model.getMobileName())) {
                    holder.tv_remark.setText("请求添加你为好友");
                }
            } else {
                holder.tv_remark.setText(model.getYanzhengInfo());
            }
        } else if ("1".equals(model.getIsatt())) {
            // The awaiting-verification label; the verification message replaces the remark only
            // when there is no phone contact name, so that name wins when both exist.
            if ("1".equals(model.getFrom_state())) {
                holder.tv_chat_yitianjia.setVisibility(View.VISIBLE);
                holder.tv_chat_guanzhu.setVisibility(View.GONE);
                holder.tv_chat_yitianjia.setText("等待验证");
                //备注
                if (TextUtils.isEmpty(model.getMobileName())) {
                    holder.tv_remark.setText(model.getYanzhengInfo());
                }
            } else if ("2".equals(model.getFrom_state())) {
                // An expired incoming request shows the expired label; otherwise the white accept
                // button is shown, which the click handler routes to back.accept. Either way the
                // remark is the verification message, or the request text when it is empty.
                if ("1".equals(model.getNf_isfexpired())) {
                    holder.tv_chat_yitianjia.setVisibility(View.VISIBLE);
                    holder.tv_chat_yitianjia.setText("已过期");
                    holder.tv_chat_guanzhu.setVisibility(View.GONE);
                    //备注
                    if (model.getYanzhengInfo().isEmpty()) {
                        holder.tv_remark.setText("请求添加你为好友");
                    } else {
                        holder.tv_remark.setText(model.getYanzhengInfo());
                    }
                } else {
                    holder.tv_chat_yitianjia.setVisibility(View.GONE);
                    holder.tv_chat_guanzhu.setVisibility(View.VISIBLE);
                    holder.tv_chat_guanzhu.setText("接受");
                    holder.tv_chat_guanzhu.setTextColor(Color.parseColor("#ffffff"));
                    holder.tv_chat_guanzhu
                            .setBackgroundResource(R.drawable.adapter_select_accept_newf);
                    //备注
                    if (model.getYanzhengInfo().isEmpty()) {
                        holder.tv_remark.setText("请求添加你为好友");
                    } else {
                        holder.tv_remark.setText(model.getYanzhengInfo());
                    }
                }
            }
        } else if ("2".equals(model.getIsatt())) {
            holder.tv_chat_yitianjia.setVisibility(View.GONE);
            holder.tv_chat_guanzhu.setVisibility(View.VISIBLE);
            holder.tv_chat_guanzhu.setText("添加");
            holder.tv_chat_guanzhu.setTextColor(Color.parseColor("#000000"));
            holder.tv_chat_guanzhu.setBackgroundResource(R.drawable.adapter_select_add_newf);
        } else if ("3".equals(model.getIsatt())) {
            holder.tv_chat_yitianjia.setVisibility(View.GONE);
            holder.tv_chat_guanzhu.setVisibility(View.VISIBLE);
            holder.tv_chat_guanzhu.setText("添加");
            holder.tv_chat_guanzhu.setBackgroundDrawable(null);
            holder.tv_chat_guanzhu.setTextColor(Color.parseColor("#7f7f7f"));
        } else if ("5".equals(model.getIsatt())) {
            holder.tv_chat_yitianjia.setVisibility(View.GONE);
            holder.tv_chat_guanzhu.setVisibility(View.VISIBLE);
            holder.tv_chat_guanzhu.setText("添加");
            holder.tv_chat_guanzhu.setTextColor(Color.parseColor("#000000"));
            holder.tv_chat_guanzhu
                    .setBackgroundResource(R.drawable.adapter_select_add_newf);
        }
        // Runs after the isatt branches and overrides any row not in state "0": isatt "2" with
        // nf_isfexpired "1" first gets the add button, then ends with the expired label and the
        // button hidden. getNf_isfexpired must not be null, as equals is called on it.
        if (!("0".equals(model.getIsatt()))) {// 不等于互相关注
            if (model.getNf_isfexpired().equals("1")) { //1：过期
                holder.tv_chat_yitianjia.setVisibility(View.VISIBLE);
                holder.tv_chat_yitianjia.setText("已过期");
                holder.tv_chat_guanzhu.setVisibility(View.GONE);
                //备注
                if (model.getYanzhengInfo().isEmpty()) {
                    if (model.getFrom_state().equals("2") && TextUtils.isEmpty(model.getMobileName())) {
                        holder.tv_remark.setText("请求添加你为好友");
                    }

                } else {
                    holder.tv_remark.setText(model.getYanzhengInfo());
                }
            }
        }
        // holder is assigned on two paths, so the anonymous listener needs this final copy to
        // capture it.
        final ViewHolder finalHolder = holder;
        holder.tv_chat_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isInfoWs returns 1 or 2, CTools.noWszlTs gets that same code and no
                // callback runs. Otherwise isatt decides: "1" calls back.accept, "2", "3" or "5"
                // call back.click with isatt as state, and any other value does nothing.
                int wanshanwz = H_Util.isInfoWs();
                if (wanshanwz == 1) {
                    CTools.noWszlTs(mContext, 1);
                } else if (wanshanwz == 2) {
                    CTools.noWszlTs(mContext, 2);
                } else {
                    temp_position = position;
                    String s = finalHolder.tv_chat_guanzhu.getText().toString();
                    if (s != null) {
                        if (model.getIsatt().equals("1")) {
                            back.accept(position, model.getUser_id());
                        } else if (model.getIsatt().equals("2") || model.getIsatt().equals("3") || model.getIsatt().equals("5")) {
                            back.click(model.getIsatt(), model.getUser_id(), model.getUser_name(),
                                    position);
                        }
                    }
                }
            }
        });
        return convertView;
    }

    static final class ViewHolder {// 得到组件的布局
        ImageView iv_head;
        TextView tv_linkname;
        TextView tv_chat_guanzhu, tv_chat_yitianjia;
        TextView tv_remark;
    }

    Back back;

    public interface Back {
        void click(String state, String user_id, String user_name, int position);

        void accept(int position, String user_id);
    }
}
