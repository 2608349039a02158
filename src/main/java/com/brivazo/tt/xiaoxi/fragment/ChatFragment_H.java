/*
 * Message tab fragment: a header of notification shortcuts sits above a list of recent
 * conversations with unread counts and pin markers. A bar shows when the logged-in user is not
 * connected to the message server. The list is rebuilt from the session manager on resume and on
 * session, unread and login events, while socket failure events only refresh the bar. EventBus
 * registration lasts from onCreateView to onDestroyView, so events arrive only while the view
 * exists.
 */
package com.brivazo.tt.xiaoxi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivazo.tt.imservice.entity.RecentInfo;
import com.brivazo.tt.imservice.event.LoginEvent;
import com.brivazo.tt.imservice.event.SessionEvent;
import com.brivazo.tt.imservice.event.SocketEvent;
import com.brivazo.tt.imservice.event.UnreadEvent;
import com.brivazo.tt.imservice.manager.IMLoginManager;
import com.brivazo.tt.imservice.manager.IMSessionManager;
import com.brivazo.tt.imservice.manager.IMSocketManager;
import com.brivazo.tt.ui.activity.MessageActivity;
import com.brivazo.tt.ui.helper.Emoparser;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.core.beans.MenuBean;
import com.core.utils.ArrayHelper;
import com.core.widgets.windows.DropdownMenu;
import com.fenvolix.chat.activity.AddFriendActivity;
import com.fenvolix.chat.activity.MGJ_SelectFriendToQunLiao;
import com.fenvolix.chat.activity.XinDeHaoYouActivity;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import de.greenrobot.event.EventBus;

/**
 * 消息页：顶部是赞/分享/评论/好友/群通知入口，下面是最近会话(置顶在前)，带未读数；与消息服务器断开时显示提示条。
 */
public class ChatFragment_H extends Fragment {
    /**
     * These view fields are read only after ButterKnife.bind runs in onCreateView, and not after
     * unbind in onDestroyView.
     */
    View mAnchorView;
    ListView contactListView;
    View noNetworkView;
    View noChatView;
    RelativeLayout top;
    ImageView notifyImage;
    TextView displayView;
    ProgressBar reconnectingProgressBar;
    TextView tv_newFriendNum;

    private Unbinder unbinder;
    private HeaderHolder headerHolder;
    private RecentAdapter adapter;
    /**
     * Backing list of the adapter. It is cleared and refilled in place, so the adapter always
     * reads the same list object.
     */
    private final List<RecentInfo> recentList = new ArrayList<RecentInfo>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tt_fragment_chat, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The list is passed as parent only for layout params; addHeaderView attaches the header.
        // The header is added before setAdapter, as older Android versions require.
        View header = inflater.inflate(R.layout.tt_chat_header, contactListView, false);
        headerHolder = new HeaderHolder(header);
        contactListView.addHeaderView(header);
        adapter = new RecentAdapter();
        contactListView.setAdapter(adapter);
        contactListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Header rows take the first positions, so the header count is subtracted. A tap
                // on the header gives a negative index and is ignored.
                int index = position - contactListView.getHeaderViewsCount();
                if (index < 0 || index >= recentList.size()) {
                    return;
                }
                RecentInfo info = recentList.get(index);
                Intent intent = new Intent(getActivity(), MessageActivity.class);
                intent.putExtra("chat_session_key", info.getSessionKey());
                intent.putExtra("chat_name", info.getName());
                startActivity(intent);
            }
        });
        // Paired with unregister in onDestroyView, so handlers do not touch views after they are
        // unbound.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume to pick up changes made while another screen was on top.
        refreshRecent();
        refreshNetworkBar();
    }

    @Override
    public void onDestroyView() {
        // Unregister comes before unbind, so no event handler can run against cleared view fields.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    /** 重新取最近会话；未登录时只显示空页 */
    private void refreshRecent() {
        recentList.clear();
        // Requires both the app login and a non-zero IM login id; otherwise the list stays empty
        // and the empty-chat view shows.
        if (H_Util.isLogin() && IMLoginManager.instance().getLoginId() != 0) {
            recentList.addAll(IMSessionManager.instance().getRecentListInfo());
        }
        adapter.notifyDataSetChanged();
        noChatView.setVisibility(recentList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** 已登录但没连上消息服务器时显示断开提示 */
    private void refreshNetworkBar() {
        // A logged-out user never counts as disconnected, so no bar is shown.
        boolean disconnected = H_Util.isLogin() && !IMSocketManager.instance().isSocketConnect();
        noNetworkView.setVisibility(disconnected ? View.VISIBLE : View.GONE);
        headerHolder.layout_no_network.setVisibility(disconnected ? View.VISIBLE : View.GONE);
        // Resets the spinner and text to the disconnected state, undoing what a LOGINING event
        // set.
        reconnectingProgressBar.setVisibility(View.GONE);
        displayView.setText(R.string.im_disconnected);
    }

    /**
     * The onEventMainThread name makes EventBus deliver the event on the UI thread, where views
     * may be touched.
     */
    public void onEventMainThread(SessionEvent event) {
        refreshRecent();
    }

    public void onEventMainThread(UnreadEvent event) {
        refreshRecent();
    }

    public void onEventMainThread(LoginEvent event) {
        // While logging in, only the connecting spinner and text are shown; the list is reloaded
        // on a later login event.
        if (event == LoginEvent.LOGINING) {
            reconnectingProgressBar.setVisibility(View.VISIBLE);
            displayView.setText(R.string.im_connecting);
            return;
        }
        refreshRecent();
        refreshNetworkBar();
    }

    public void onEventMainThread(SocketEvent event) {
        // Only these three failures refresh the bar. Other socket events leave it as it is until
        // the next resume or non-LOGINING login event.
        if (event == SocketEvent.MSG_SERVER_DISCONNECTED || event == SocketEvent.CONNECT_MSG_SERVER_FAILED
                || event == SocketEvent.REQ_MSG_SERVER_ADDRS_FAILED) {
            refreshNetworkBar();
        }
    }

    /** 右上角：标题栏下弹出 添加好友 / 发起群聊 */
    void friend_more() {
        // Position 0 opens add-friend; any other position opens friend selection for a group chat
        // with type 0.
        new DropdownMenu<String>(getActivity(), mAnchorView, ArrayHelper.arrayListOf("添加好友", "发起群聊"), MenuBean::new)
                .setNeedCancelButton(true)
                .setOnItemClickListener((position, data) -> startActivity(position == 0
                        ? new Intent(getActivity(), AddFriendActivity.class)
                        : new Intent(getActivity(), MGJ_SelectFriendToQunLiao.class).putExtra("type", 0)))
                .show();
    }

    /**
     * The header entries pass type 1 for likes, 2 for shares and 3 for comments; game_id is always
     * sent empty.
     */
    private void openNotice(int type) {
        Intent intent = new Intent().setClassName(getActivity(), "com.fenvolix.chat.activity.NewMessageTxActivity");
        intent.putExtra("type", type);
        intent.putExtra("game_id", "");
        startActivity(intent);
    }

    /** 列表头：各类通知入口 */
    class HeaderHolder {
        TextView tv_xiaoxi_1;
        ImageView iv_xiaoxi_1;
        TextView tv_xiaoxi_2;
        ImageView iv_xiaoxi_2;
        TextView tv_xiaoxi_3;
        ImageView iv_xiaoxi_3;
        TextView tv_xiaoxi_4;
        ImageView iv_xiaoxi_4;
        TextView message_count_notify;
        TextView message_body;
        TextView message_time;
        LinearLayout layout_no_network;
        LinearLayout ll_layout_all;
        ProgressBar progressbar_reconnect;
        TextView disconnect_text;
        LinearLayout newfriend_ll;
        ImageView img_touxiang_1;
        TextView tv_haoyou_num;
        View newfriend_v;

        HeaderHolder(View view) {
            // Binds the header's views to this holder's fields, not to the fragment's.
            ButterKnife.bind(this, view);
        }

        /** 新的好友 */
        void newfriend_ll() {
            startActivity(new Intent(getActivity(), XinDeHaoYouActivity.class).putExtra("user_nick_name", H_Util.getNickName()));
        }

        /** 赞 */
        void chat_zan_rl() {
            openNotice(1);
        }

        /** 分享 */
        void chat_fx_rl() {
            openNotice(2);
        }

        /** 评论 */
        void chat_tz_rl() {
            openNotice(3);
        }

        /** 好友、关注、粉丝 */
        void chat_hy_rl() {
            Intent intent = new Intent().setClassName(getActivity(), "com.fenvolix.geren.activity.GR_HY_GZ_FS_Activity");
            // Passes the current user's id with state 0.
            intent.putExtra("user_id", H_Util.getUserId());
            intent.putExtra("state", 0);
            startActivity(intent);
        }

        /** 群通知 */
        void ll_quntongzhi() {
            startActivity(new Intent().setClassName(getActivity(), "com.fenvolix.chat.activity.QunTongZhiActivity"));
        }

        void relayout_search() {
            startActivity(new Intent().setClassName(getActivity(), "com.brivazo.tt.ui.activity.SearchActivity"));
        }
    }

    /** 最近会话 */
    private class RecentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return recentList.size();
        }

        @Override
        public RecentInfo getItem(int position) {
            return recentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled, so every field below is set again for each row and nothing
                // shown for an earlier row carries over.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.tt_item_chat, parent, false);
            }
            // The name falls back to the peer id when empty. The last message goes through
            // Emoparser at scale 0.3, so emoticons draw at 1.3 times the text size. updateTime is
            // in seconds, and multiplying by 1000L makes the millisecond product a long, so it
            // cannot overflow int.
            RecentInfo info = recentList.get(position);
            ((TextView) convertView.findViewById(R.id.shop_name)).setText(
                    info.getName().isEmpty() ? String.valueOf(info.getPeerId()) : info.getName());
            ((TextView) convertView.findViewById(R.id.message_body)).setText(
                    Emoparser.getInstance(getActivity()).emoCharsequence(info.getLatestMsgData(), 0.3f));
            ((TextView) convertView.findViewById(R.id.message_time)).setText(
                    DateFormat.format("MM-dd HH:mm", new Date(info.getUpdateTime() * 1000L)));
            TextView count = (TextView) convertView.findViewById(R.id.message_count_notify);
            // The count badge is hidden when nothing is unread, and the pin icon shows only for
            // pinned sessions.
            count.setVisibility(info.getUnReadCnt() > 0 ? View.VISIBLE : View.GONE);
            count.setText(String.valueOf(info.getUnReadCnt()));
            convertView.findViewById(R.id.iv_top).setVisibility(info.isTop() ? View.VISIBLE : View.GONE);
            ImageUtil.showAvataImage(info.getAvatar(), (ImageView) convertView.findViewById(R.id.contact_portrait));
            return convertView;
        }
    }
}
