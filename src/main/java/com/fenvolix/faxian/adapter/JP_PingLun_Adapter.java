/*
 * Shows the comments under a post as list rows and handles deleting them on the server. getView
 * reuses row views and fills each through ViewHolder.setInfo, which binds text and click handlers
 * against mList by position. Tapping a row goes to the Notify host: the host handles the user's
 * own comment through deleteMySelf and answers other comments through sendPinLun.
 * upDialoDeltePinLun opens a throttled confirm menu that leads to deletePinLun. A confirmed
 * deletion notifies the post owner over the message socket, prunes the CTools.JPPinLun cache, and
 * then calls Notify.refresh.
 */
package com.fenvolix.faxian.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.beans.MenuBean;
import com.core.utils.ClipBoardHelper;
import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.BottomMenuDialog;
import com.brivazo.tt.ui.helper.Emoparser;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.chat.activity.HaoYouZiLiaoActivity;
import com.fenvolix.faxian.activity.GongZuoQuanDetailActivity;
import com.fenvolix.faxian.activity.JianPinDetailActivity;
import com.fenvolix.faxian.bean.JianPin_PingLun_Beans;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.sorket.MessageSorketManager;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Reads mList on every bind and click rather than copying rows, so handlers see whatever list is
 * current when they fire.
 */
public class JP_PingLun_Adapter extends BaseAdapter {
    // 数据源
    private List<JianPin_PingLun_Beans> mList;
    private Context mContext;
    /**
     * One popup instance is shared by all rows for the long-press copy menu.
     */
    private ListViewPopWindow gzq_listViewPopWindow;
    private Notify notify;
    /**
     * Time in milliseconds of the last accepted delete-menu opening, used by upDialoDeltePinLun to
     * ignore taps less than 600 ms apart.
     */
    private long clickLimtTime = 0;

    public JP_PingLun_Adapter(Context context, List<JianPin_PingLun_Beans> list, Notify notify) {
        mList = list;
        mContext = context;
        this.notify = notify;
        gzq_listViewPopWindow = new ListViewPopWindow(context);
        clickLimtTime = 0;
    }

    /**
     * Swaps the data source without calling notifyDataSetChanged, so the caller must trigger a
     * redraw itself.
     */
    public void setDataOnly(List<JianPin_PingLun_Beans> mList) {
        this.mList = mList;
    }

    /**
     * Callbacks to the hosting screen: refresh gets the position of a comment the server confirmed
     * as deleted, and the other two receive the tapped row.
     */
    public interface Notify {
        void refresh(int poi);

        void sendPinLun(JianPin_PingLun_Beans jianPin_pingLun_beans);

        void deleteMySelf(int position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay stable if rows are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; its holder is stored as the
        // tag so later binds skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gzq_pinglun_item, null, false);

            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_zhiwei = (TextView) convertView.findViewById(R.id.tv_zhiwei);
            holder.tv_gongsi = (TextView) convertView.findViewById(R.id.tv_gongsi);
            holder.tv_pinglun = (TextView) convertView.findViewById(R.id.tv_pinglun);
            holder.iv_touxiang = (ImageView) convertView.findViewById(R.id.iv_touxiang);
            holder.rl_pinglun = (RelativeLayout) convertView.findViewById(R.id.rl_pinglun);
            holder.view_1 = convertView.findViewById(R.id.view_1);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.ll_huifu_name = (LinearLayout) convertView.findViewById(R.id.ll_huifu_name);

            holder.tv_huifu_name = (TextView) convertView.findViewById(R.id.tv_huifu_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rebinding always happens, because a recycled view still shows the previous row's data
        // and listeners.
        holder.setInfo(position);
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_zhiwei;
        TextView tv_gongsi;
        TextView tv_pinglun;
        TextView tv_time;
        View view_1;
        ImageView iv_touxiang;
        RelativeLayout rl_pinglun;
        //        被回复人
        TextView tv_huifu_name;

        LinearLayout ll_huifu_name;

        /**
         * Every listener captures position, not the bean, so each click looks the row up in mList
         * again when it fires.
         */
        public void setInfo(final int position) {
            String huifu_name = mList.get(position).getBy_user_id();
            // A by_user_id that is non-empty and above zero marks this comment as a reply, which
            // shows the replied-to name and makes it open that user's profile.
            if (!huifu_name.isEmpty() && Integer.valueOf(huifu_name) > 0) {
                ll_huifu_name.setVisibility(View.VISIBLE);
                tv_huifu_name.setText(" " + mList.get(position).getBy_nick_name() + "：");
                ll_huifu_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, HaoYouZiLiaoActivity.class);
                        intent.putExtra("user_id", mList.get(position).getBy_user_id());
                        intent.putExtra("user_name", mList.get(position).getBy_nick_name());

                        mContext.startActivity(intent);
                    }
                });
            } else {

                // Hidden for top-level comments so a recycled row does not keep a reply name from
                // an earlier binding.
                ll_huifu_name.setVisibility(View.GONE);
            }


            iv_touxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    H_Util.gotoGeRenZiLiao(mContext, mList.get(position).getUser_id(),
                            mList.get(position).getNick_name());
                }
            });
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    H_Util.gotoGeRenZiLiao(mContext, mList.get(position).getUser_id(),
                            mList.get(position).getNick_name());
                }
            });

            // 点击评论
            rl_pinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the current user's own comment goes to the delete path; a tap on
                    // anyone else's comment starts a reply to it.
                    if (mList.get(position).getUser_id().equals(H_Util.getUserId())) {
                        notify.deleteMySelf(position);
                    } else {
                        if (position < mList.size()) {
                            notify.sendPinLun(mList.get(position));
                        }
                    }
                }
            });
            // 长按复制评论
            rl_pinglun.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    // Highlights the pressed row while the popup is open; the dismiss listener
                    // below puts the normal selector back.
                    v.setBackgroundResource(R.color.adapter_selector);

                    // Centers the popup over the row: x = (row width in dip − popup width) / 2,
                    // for example (360 − 80) / 2 = 140, and y equals the row height in dip.
                    gzq_listViewPopWindow.showYiPop(v, (DimensionHelper.px2dip(v.getWidth()) - gzq_listViewPopWindow.getSelYifWidth()) / 2, DimensionHelper.px2dip(v.getHeight()), "复制", new ListViewPopWindow.PopClick1() {
                        @Override
                        public void firstClick() {
                            LogHelper.i("复制");
                            ClipBoardHelper.copy( mList.get(position).getTxt_content());
                        }
                    }, new ListViewPopWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            v.setBackgroundResource(R.drawable.adapter_select);
                        }
                    });
                    // Returning true consumes the long press so the ordinary click handler does
                    // not also fire.
                    return true;
                }
            });

            ImageUtil.showAvataImage(mList.get(position).getAvatar(), iv_touxiang);

            tv_name.setText(mList.get(position).getNick_name());
            tv_zhiwei.setText(mList.get(position).getPosition());
            tv_gongsi.setText(mList.get(position).getCompany());
            tv_time.setText(mList.get(position).getAdd_time() + "");
            String info_content = mList.get(position).getTxt_content();
            String info_to_user_name = mList.get(position).getBy_user_id();

            SpannableString ss;
            // Uses the same reply test as above, so the "回复 name : " prefix and the visible reply
            // label always agree.
            if (!info_to_user_name.isEmpty() && Integer.valueOf(info_to_user_name) > 0) {
                String info_to_nick_name = mList.get(position).getBy_nick_name();

                ss = Emoparser.getInstance(mContext)
                        .emoCharsequence("回复 " + info_to_nick_name + " : " + info_content, 0.45f);

                // Colors only the nickname: it starts after the 3-character "回复 " prefix and ends
                // at 3 + name length, so a name "Li" gives the range [3, 5). The offsets are
                // counted on the raw string before emoji parsing.
                ss.setSpan(new ForegroundColorSpan(
                                Color.parseColor("#5a6e96")),
                        "回复 ".length(), ("回复 " + info_to_nick_name).length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else

                ss = Emoparser.getInstance(mContext)
                        .emoCharsequence(info_content, 0.45f);


            tv_pinglun.setText(ss);

        }

    }

    /**
     * Sends the delete request for the comment at position; it is reached only from the menu in
     * upDialoDeltePinLun.
     */
    private void deletePinLun(final int position) {

        String url = Contentbean.API_URL + "simple_recruit.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "DeleteSimpleDiscuss");
        params.addBodyParameter("speak_id", mList.get(position).getSimple_id());
        // A comment with no id is sent with peplyId "0" instead of an empty value.
        if (mList.get(position).getId().isEmpty()) {
            params.addBodyParameter("peplyId", "0");
        } else {
            params.addBodyParameter("peplyId", mList.get(position).getId());
        }
        params.addBodyParameter("gu_id", mList.get(position).getGu_id());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());


        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String responseInfo) {

                try {
                    JSONObject jsonObject = new JSONObject(responseInfo);
                    String status = jsonObject.optString("status");

                    // Only status "1" counts as success; any other status, or an unparsable
                    // response, leaves the list and cache untouched.
                    if ("1".equals(status)) {

                        // An empty or "0" by_user_id means a top-level comment, so only the post
                        // owner is told. Otherwise a reply was deleted, and both the post owner and
                        // the replied-to user are told as one comma-joined id string.
                        if (mList.get(position).getBy_user_id().isEmpty() || "0".equals(mList.get(position).getBy_user_id())) {


                            // The post owner's id comes from whichever detail screen hosts the
                            // adapter; in any other context no socket message is sent.
                            if (mContext instanceof GongZuoQuanDetailActivity) {
                                MessageSorketManager.getInstance().sendNewM(((GongZuoQuanDetailActivity) mContext).netBean.getUser_id());

                            }

                            if (mContext instanceof JianPinDetailActivity) {
                                MessageSorketManager.getInstance().sendNewM(((JianPinDetailActivity) mContext).netBean.getUser_id());

                            }

                        } else {
                            if (mContext instanceof GongZuoQuanDetailActivity) {
                                MessageSorketManager.getInstance().sendToShareMore(((GongZuoQuanDetailActivity) mContext).netBean.getUser_id() + "," + mList.get(position).getBy_user_id());
                            }

                            if (mContext instanceof JianPinDetailActivity) {
                                MessageSorketManager.getInstance().sendToShareMore(((JianPinDetailActivity) mContext).netBean.getUser_id() + "," + mList.get(position).getBy_user_id());
                            }
                        }

                        // CTools.JPPinLun maps a post id to an inner map keyed by gu_id; the
                        // deleted entry is removed from that inner map, and the outer key is
                        // dropped once its map is empty.
                        String speak_id = mList.get(position).getSimple_id();

                        String gu_id = mList.get(position).getGu_id();
                        if (CTools.JPPinLun.containsKey(speak_id)) {
                            if (CTools.JPPinLun.get(speak_id).containsKey(gu_id)) {
                                CTools.JPPinLun.get(speak_id).remove(gu_id);
                                if (CTools.JPPinLun.get(speak_id).size() == 0) {
                                    CTools.JPPinLun.remove(speak_id);
                                }
                            }
                        }

                        // The host is told only after the server confirms and the cache is pruned,
                        // so it can remove the row at that position.
                        notify.refresh(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String error) {
                // Failures are only logged, so the row stays visible and the user can try again.
                LogHelper.i(error);

            }

            @Override
            public void onFinish() {
            }
        });

    }

    public void upDialoDeltePinLun(final int position) {
        // Throttles opening: a second call within 600 ms of the last accepted one is ignored,
        // which stops double taps from stacking dialogs.
        if (System.currentTimeMillis() - clickLimtTime >= 600) {
            clickLimtTime = System.currentTimeMillis();
            new BottomMenuDialog.Builder<String>(mContext)
                    .setDataList(Arrays.asList("删除"), MenuBean::new)
                    .setOnItemClickListener(new BottomMenuDialog.Builder.OnItemClickListener<String>() {
                        @Override
                        public void onItemClick(String data, int pos) {
                            // Checks the position again when the menu item is chosen, because the
                            // list may have shrunk while the dialog was open.
                            if (position >= mList.size()) {
                                ToastHelper.show("删除失败，请重新删除");
                            } else {
                                deletePinLun(position);
                            }


                        }
                    }).show();


        }
    }

}
