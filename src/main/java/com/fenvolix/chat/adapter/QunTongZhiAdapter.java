/*
 * Renders group notification rows, choosing each row's text, avatar, name and action area from the
 * item's ids and message state. getView first splits on getBe_user_id: "0" covers join
 * applications, a match with H_Util.getUserId() covers refusals addressed to that id, and
 * everything else is matched by getCreate_user_id and switched on getMsg_state codes. After the
 * state branches, an expired flag can overwrite the action area. The only action is an agree
 * button that reports the row position through the Back callback, so the request and any list
 * refresh belong to the caller. A member-count badge is decided last, from whatever name the
 * branches put on screen.
 */
package com.fenvolix.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.chat.model.QunTongZhiModel;
import com.fenvolix.tools.other.ImageUtil;

import java.util.List;

/**
 * 群通知
 */
public class QunTongZhiAdapter extends BaseAdapter {
    private Context mContext;
    private List<QunTongZhiModel> list = null;
    /**
     * Time of the last accepted invitation tap, kept on the adapter, so the 2-second throttle
     * applies across all rows rather than per row.
     */
    private long fastClickLimt = 0L;

    /**
     * Must be non-null whenever an agree button can appear, because both click handlers call
     * accept without a check.
     */
    Back back;

    /**
     * 请求回调
     */
    public interface Back {
        /**
         * Receives the list position, not the model; the caller looks up the item through getItem
         * or its own list.
         */
        void accept(int position);
    }

    public QunTongZhiAdapter(Context mContext, List<QunTongZhiModel> list, Back back) {
        this.mContext = mContext;
        this.list = list;
        this.back = back;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public void updateListView(List<QunTongZhiModel> list) {
        // Replaces the reference and redraws; no state derived from the old list is kept except
        // fastClickLimt.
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder vh;

        if (convertView == null) {
            vh = new ViewHolder();
            // A null parent means the item root's layout_width and layout_height are not applied
            // against the list.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.layout_quntongzhi_item, null);

            vh.iv_avatar = convertView
                    .findViewById(R.id.img_touxiang);
            vh.tv_create_name = convertView
                    .findViewById(R.id.tv_create_name);
            vh.tv_create_info = convertView
                    .findViewById(R.id.tv_create_info);
            vh.tv_can_click = convertView.findViewById(R.id.tv_can_click);
            vh.tv_no_click = convertView.findViewById(R.id.tv_no_click);
            //群人数图标和群人数等组件
            vh.tv_count = convertView.findViewById(
                    R.id.tv_group_icon_mber);
            vh.iv_icon = convertView.findViewById(R.id.bc_icon);
            vh.rl_handle_info = convertView
                    .findViewById(R.id.rl_handle_info);
            //群人数
            vh.layout_number = convertView
                    .findViewById(R.id.layout_number);
            // The holder is reused by recycled rows, so each branch below has to set visibility,
            // text and listeners itself or inherit a previous row's values.
            convertView.setTag(vh);

        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        /**
         * is_g_expired == 1 已过期
         */
        if ("0".equals(list.get(position).getBe_user_id().trim())) {
            // The applicant viewing their own application sees the owner's refusal with the
            // group's avatar and name and no action area.
            if (H_Util.getUserId().equals(
                    list.get(position).getCreate_user_id())) {
                vh.rl_handle_info.setVisibility(View.GONE);
                // The null check and trim make a missing or whitespace-only reason fall back to
                // the plain sentence instead of appending blanks.
                if (list.get(position).getMsg_denial() != null
                        && !list.get(position).getMsg_denial().trim()
                        .isEmpty()) {
                    vh.tv_create_info.setText("群主拒绝了你的加群申请："
                            + list.get(position).getMsg_denial().trim());
                } else {
                    vh.tv_create_info.setText("群主拒绝了你的加群申请");
                }
                ImageUtil.showAvataImage(
                        list.get(position).getGroup_avatar(), vh.iv_avatar);
                vh.tv_create_name.setText(list.get(position).getGroup_name());
            } else {
                // Here another user's application is shown with the applicant's avatar and
                // nickname. States 0, 1, 3 and 6 each set the action area, and only state 1
                // exposes the clickable agree text.
                if ("0".equals(list.get(position).getMsg_state())) {// 已同意

                    vh.rl_handle_info.setVisibility(View.VISIBLE);
                    vh.tv_can_click.setVisibility(View.GONE);
                    vh.tv_no_click.setVisibility(View.VISIBLE);
                    vh.tv_no_click.setText("已同意");

                    // Here msg_denial carries the applicant's message. When it is empty a default
                    // greeting is built, e.g. group A and nickname B give "申请加入A：大家好，我是B".
                    if (list.get(position).getMsg_denial().isEmpty()) {
                        vh.tv_create_info
                                .setText("申请加入"
                                        + list.get(position)
                                        .getGroup_name()
                                        + "：大家好，我是"
                                        + list.get(position)
                                        .getCreate_nick_name());
                    } else {
                        vh.tv_create_info.setText("申请加入"
                                + list.get(position).getGroup_name() + "："
                                + list.get(position).getMsg_denial());
                    }

                    ImageUtil.showAvataImage(list.get(position)
                            .getCreate_avatar(), vh.iv_avatar);
                    vh.tv_create_name.setText(list.get(position)
                            .getCreate_nick_name());

                } else if ("1".equals(list.get(position).getMsg_state())) {
                    vh.rl_handle_info.setVisibility(View.VISIBLE);
                    vh.tv_can_click.setVisibility(View.VISIBLE);
                    vh.tv_no_click.setVisibility(View.GONE);
                    vh.tv_can_click.setText("同意");
                    // Unlike the invitation button further down, this one is not throttled, so
                    // every tap reaches accept.
                    vh.tv_can_click.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            back.accept(position);
                        }
                    });
                    if (list.get(position).getMsg_denial().isEmpty()) {
                        vh.tv_create_info
                                .setText("申请加入"
                                        + list.get(position)
                                        .getGroup_name()
                                        + "：大家好，我是"
                                        + list.get(position)
                                        .getCreate_nick_name());
                    } else {
                        vh.tv_create_info.setText("申请加入"
                                + list.get(position).getGroup_name() + "："
                                + list.get(position).getMsg_denial());
                    }

                    ImageUtil.showAvataImage(list.get(position)
                            .getCreate_avatar(), vh.iv_avatar);
                    vh.tv_create_name.setText(list.get(position)
                            .getCreate_nick_name());

                } else if ("3".equals(list.get(position).getMsg_state())) {// 已拒绝
                    vh.rl_handle_info.setVisibility(View.VISIBLE);
                    vh.tv_can_click.setVisibility(View.GONE);
                    vh.tv_no_click.setVisibility(View.VISIBLE);
                    vh.tv_no_click.setText("已拒绝");
                    if (list.get(position).getMsg_denial().isEmpty()) {
                        vh.tv_create_info
                                .setText("申请加入"
                                        + list.get(position)
                                        .getGroup_name()
                                        + "：大家好，我是"
                                        + list.get(position)
                                        .getCreate_nick_name());
                    } else {
                        vh.tv_create_info.setText("申请加入"
                                + list.get(position).getGroup_name() + "："
                                + list.get(position).getMsg_denial());
                    }
                    ImageUtil.showAvataImage(list.get(position)
                            .getCreate_avatar(), vh.iv_avatar);
                    vh.tv_create_name.setText(list.get(position)
                            .getCreate_nick_name());
                } else if ("6".equals(list.get(position).getMsg_state())) {// 退出群聊
                    vh.rl_handle_info.setVisibility(View.GONE);
                    vh.tv_create_info.setText("已退出"
                            + list.get(position).getGroup_name());
                    ImageUtil.showAvataImage(list.get(position)
                            .getCreate_avatar(), vh.iv_avatar);
                    vh.tv_create_name.setText(list.get(position)
                            .getCreate_nick_name());


                }
                // Runs after the state branches, so expiry replaces whatever they set. For
                // example, a pending row's agree button is hidden and the grey label reads "已过期".
                if ("1".equals(list.get(position).getIs_g_expired())) {
                    vh.rl_handle_info.setVisibility(View.VISIBLE);
                    vh.tv_can_click.setVisibility(View.GONE);
                    vh.tv_no_click.setVisibility(View.VISIBLE);
                    vh.tv_no_click.setText("已过期");
                }
            }
        } else if (H_Util.getUserId().equals(list.get(position).getBe_user_id())) {
            vh.rl_handle_info.setVisibility(View.GONE);
            if (list.get(position).getMsg_denial() != null
                    && !list.get(position).getMsg_denial().trim()
                    .isEmpty()) {
                vh.tv_create_info.setText("拒绝了你的群邀请："
                        + list.get(position).getMsg_denial().trim());
            } else {
                vh.tv_create_info.setText("拒绝加入"
                        + list.get(position).getGroup_name());
            }
            ImageUtil.showAvataImage(list.get(position)
                    .getCreate_avatar(), vh.iv_avatar);
            vh.tv_create_name.setText(list.get(position)
                    .getCreate_nick_name());

        } else {
            // When the current user is not the creator, no state branch runs. Text, avatar and
            // button visibility are therefore cleared first.
            vh.rl_handle_info.setVisibility(View.GONE);
            vh.tv_create_info.setText("");
            vh.tv_create_name.setText("");
            vh.iv_avatar.setImageDrawable(null);
            // When the getUserId value equals the creator id, states 0, 1 and 3 show the target
            // user's avatar and nickname with an invitation sentence. States 4, 5 and 7 show the
            // group's avatar and name, which later makes the member badge eligible.
            if (H_Util.getUserId().equals(
                    list.get(position).getCreate_user_id())) {
                if ("0".equals(list.get(position).getMsg_state())) {// 已同意

                    vh.rl_handle_info.setVisibility(View.VISIBLE);
                    vh.tv_can_click.setVisibility(View.GONE);
                    vh.tv_no_click.setVisibility(View.VISIBLE);
                    vh.tv_no_click.setText("已同意");
                    vh.tv_create_info.setText("邀请你加入群组 "
                            + list.get(position).getGroup_name());
                    ImageUtil.showAvataImage(list.get(position)
                            .getBe_avatar(), vh.iv_avatar);
                    vh.tv_create_name.setText(list.get(position)
                            .getBe_nick_name());

                } else if ("1".equals(list.get(position).getMsg_state())) {// 待处理
                    vh.rl_handle_info.setVisibility(View.VISIBLE);
                    vh.tv_can_click.setVisibility(View.VISIBLE);
                    vh.tv_no_click.setVisibility(View.GONE);
                    vh.tv_can_click.setText("同意");
                    vh.tv_can_click.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Throttle trace: fastClickLimt starts at 0, so the first tap fires
                            // and records time T. A tap at T+1500 is ignored, and one at T+2000
                            // fires. Math.abs compares magnitude, so a clock set backwards by 2 s
                            // or more also lets a tap through.
                            if (Math.abs(System.currentTimeMillis()
                                    - fastClickLimt) >= 2000L) {
                                fastClickLimt = System.currentTimeMillis();
                                back.accept(position);
                            }
                        }
                    });
                    vh.tv_create_info.setText("邀请你加入群组 "
                            + list.get(position).getGroup_name());
                    ImageUtil.showAvataImage(list.get(position)
                            .getBe_avatar(), vh.iv_avatar);
                    vh.tv_create_name.setText(list.get(position)
                            .getBe_nick_name());
                } else if ("3".equals(list.get(position).getMsg_state())) {// 已拒绝
                    vh.rl_handle_info.setVisibility(View.VISIBLE);
                    vh.tv_can_click.setVisibility(View.GONE);
                    vh.tv_no_click.setVisibility(View.VISIBLE);
                    vh.tv_no_click.setText("已拒绝");
                    vh.tv_create_info.setText("邀请你加入群组 "
                            + list.get(position).getGroup_name());
                    ImageUtil.showAvataImage(list.get(position)
                            .getBe_avatar(), vh.iv_avatar);
                    vh.tv_create_name.setText(list.get(position)
                            .getBe_nick_name());
                } else if ("4".equals(list.get(position).getMsg_state())) {// 已移除
                    vh.rl_handle_info.setVisibility(View.GONE);
                    vh.tv_create_info.setText("群主已将你移出群组");
                    ImageUtil.showAvataImage(list.get(position)
                            .getGroup_avatar(), vh.iv_avatar);
                    vh.tv_create_name.setText(list.get(position)
                            .getGroup_name());

                } else if ("5".equals(list.get(position).getMsg_state())) {// 群已解散
                    vh.rl_handle_info.setVisibility(View.GONE);
                    vh.tv_create_info.setText("群主已解散群组");
                    ImageUtil.showAvataImage(list.get(position)
                            .getGroup_avatar(), vh.iv_avatar);
                    vh.tv_create_name.setText(list.get(position)
                            .getGroup_name());
                } else if ("7".equals(list.get(position).getMsg_state())) {// 转让群主
                    vh.rl_handle_info.setVisibility(View.GONE);
                    // The message puts getBe_nick_name in front of a fixed sentence, so a null
                    // nickname would show as the text "null".
                    vh.tv_create_info.setText(list.get(position)
                            .getBe_nick_name() + "已将群主权限转移给你，你已成为群主");
                    ImageUtil.showAvataImage(list.get(position)
                            .getGroup_avatar(), vh.iv_avatar);
                    vh.tv_create_name.setText(list.get(position)
                            .getGroup_name());

                }

            }
            // Same expiry override as the application branch, applied after the clearing above, so
            // it also runs for rows with no matching creator id.
            if ("1".equals(list.get(position).getIs_g_expired())) {
                vh.rl_handle_info.setVisibility(View.VISIBLE);
                vh.tv_can_click.setVisibility(View.GONE);
                vh.tv_no_click.setVisibility(View.VISIBLE);
                vh.tv_no_click.setText("已过期");
            }
        }
        // The badge shows only when the group name is non-empty and equals the name text currently
        // shown. That happens in branches that put the group name in tv_create_name (owner
        // refusal, removed, dissolved, transferred). Example: a state 4 row shows the group name,
        // so the badge appears.
        if (list.get(position).getGroup_name() != null
                && !list.get(position).getGroup_name().isEmpty()) {
            String tv_groupName = "";
            // If the view is missing, the empty string can't equal a non-empty group name, so the
            // badge stays hidden.
            if (vh.tv_create_name != null)
                tv_groupName = vh.tv_create_name.getText().toString().trim();
            if (tv_groupName
                    .equals(list.get(position).getGroup_name())) {
                vh.layout_number.setVisibility(View.VISIBLE);
                // A count of "0" switches the badge to the dissolved text with the icon hidden and
                // the alternate background. Any other string is shown as is with the icon. Both
                // paths set background and icon so recycled badges reset.
                if (list.get(position).getGroupmember_count()
                        .equals("0")) {
                    //群已解散
                    vh.iv_icon.setVisibility(View.GONE);
                    vh.tv_count.setText("已解散");
                    vh.layout_number
                            .setBackgroundResource(R.drawable.shape_group_xiaoxi_accept_);
                } else {
                    //显示群人数
                    vh.layout_number
                            .setBackgroundResource(R.drawable.shape_group_xiaoxi_accept);
                    vh.iv_icon.setVisibility(View.VISIBLE);
                    vh.tv_count.setText(list.get(position).getGroupmember_count());
                }
            } else {
                vh.layout_number.setVisibility(View.GONE);
            }
        } else {
            vh.layout_number.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    final static class ViewHolder {
        ImageView iv_avatar;
        TextView tv_create_name;
        TextView tv_create_info;
        TextView tv_can_click;
        TextView tv_no_click;
        ImageView iv_icon;
        TextView tv_count;
        RelativeLayout rl_handle_info;
        LinearLayout layout_number;
    }
}
