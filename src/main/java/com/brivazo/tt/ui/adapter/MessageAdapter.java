/*
 * Backs a chat list view: holds messages in order, picks one of 13 row types per message from its
 * class and whether the logged-in user sent it, and draws each with the matching render view or a
 * text bubble. Alongside the rows it keeps the static ImageMessage and AudioMessage lists in step:
 * setMessages and clear reset both, and addItem appends to both. setLoginId should be called
 * before rows are drawn, since isSend(loginId) decides side and layout. Duplicates are found by
 * local id plus sender in both addItem and updateItemState, which swaps in the newer object.
 */
package com.brivazo.tt.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.entity.AudioMessage;
import com.brivazo.tt.imservice.entity.HongBaoMessage;
import com.brivazo.tt.imservice.entity.ImageMessage;
import com.brivazo.tt.imservice.entity.MingPianMessage;
import com.brivazo.tt.imservice.entity.NoteMessage;
import com.brivazo.tt.imservice.entity.PositionMessage;
import com.brivazo.tt.imservice.entity.ShiPinMessage;
import com.brivazo.tt.imservice.entity.VideoChatMessage;
import com.brivazo.tt.imservice.entity.ZhaoPinMessage;
import com.brivazo.tt.imservice.manager.IMContactManager;
import com.brivazo.tt.imservice.manager.IMLoginManager;
import com.brivazo.tt.ui.helper.Emoparser;
import com.brivazo.tt.ui.widget.message.AudioRenderView_W;
import com.brivazo.tt.ui.widget.message.HongBaoRenderView;
import com.brivazo.tt.ui.widget.message.ImageRenderView;
import com.brivazo.tt.ui.widget.message.NoteRenderView;
import com.brivazo.tt.ui.widget.message.ShiPinRenderView;
import com.brivazo.tt.ui.widget.message.VideoChatRenderView;
import com.core.utils.TextHelper;
import com.fenvolix.app.activity.PlayAnMovieActivity;
import com.fenvolix.app.activity.PreImageMessagesPagerActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.chat.activity.HaoYouZiLiaoActivity;
import com.fenvolix.mianshi.activity.MianShiMapActivity;
import com.fenvolix.other.hongbao.ShowHongBaoDetailActivity;
import com.fenvolix.tools.textview.ScalableVideoView;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天记录列表：按显示类型用各自的气泡画，自己的在右，别人的在左；提示消息居中；
 * 图片、视频、位置、名片、红包、招聘卡片点开看详情
 */
public class MessageAdapter extends BaseAdapter {
    /** 正在播放的语音 */
    public static AudioMessage curPlayAudioMsg;

    /**
     * Type 0 is reserved for notes; every other type is 1 or more, see getItemViewType.
     */
    private static final int TYPE_NOTE = 0;

    private final Context ctx;
    /**
     * Rows in display order; the static media lists mirror only its image and audio messages.
     */
    private final List<MessageEntity> msgObjectList = new ArrayList<MessageEntity>();
    /**
     * Zero until setLoginId is called; passed to isSend to decide mine versus other.
     */
    private int loginId;

    public MessageAdapter(Context ctx) {
        this.ctx = ctx;
    }

    public void setLoginId(int loginId) {
        this.loginId = loginId;
    }

    public void setMessages(List<MessageEntity> list) {
        msgObjectList.clear();
        // The static media lists are cleared with the rows so they never keep messages from a
        // previous list.
        ImageMessage.clearImageMessageList();
        AudioMessage.getAudioMessageList1().clear();
        // Media lists are filled in row order, so image paging and audio sequence follow the chat
        // order.
        for (MessageEntity m : list) {
            addToMediaList(m);
            msgObjectList.add(m);
        }
        notifyDataSetChanged();
    }

    public void addItem(MessageEntity msg) {
        // 打开聊天时已从库里读出的同一条消息（收到后先存库、再通知）不再加一次
        for (MessageEntity m : msgObjectList) {
            // A duplicate is not added, but the list still redraws so any change on the stored
            // copy shows.
            if (isSame(m, msg)) {
                notifyDataSetChanged();
                return;
            }
        }
        addToMediaList(msg);
        msgObjectList.add(msg);
        notifyDataSetChanged();
    }

    /** 同一条消息：同一对象，或同一发送者的同一本地id */
    private static boolean isSame(MessageEntity m, MessageEntity msg) {
        // Both local id and sender must match, so messages from different senders that share a
        // local id stay separate.
        return m == msg || (m.getLocalMsgId() == msg.getLocalMsgId() && m.getFromId() == msg.getFromId());
    }

    /** 图片、语音另记一份，供看大图翻页和连续播放 */
    private void addToMediaList(MessageEntity msg) {
        if (msg instanceof ImageMessage) {
            ImageMessage.addToImageMessageList((ImageMessage) msg);
        } else if (msg instanceof AudioMessage) {
            AudioMessage.getAudioMessageList1().add((AudioMessage) msg);
        }
    }

    /** 发送结果回来后更新同一条消息的状态与id */
    public void updateItemState(MessageEntity msg) {
        // Only the first match is replaced and the media lists are left as they are; with no match
        // the rows are unchanged but still redrawn.
        for (int i = 0; i < msgObjectList.size(); i++) {
            MessageEntity m = msgObjectList.get(i);
            if (isSame(m, msg)) {
                // The element itself is swapped, so the row shows the new object's status and ids.
                msgObjectList.set(i, msg);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        msgObjectList.clear();
        ImageMessage.clearImageMessageList();
        AudioMessage.getAudioMessageList1().clear();
        notifyDataSetChanged();
    }

    public void refreshNotify() {
        notifyDataSetChanged();
    }

    /** 视频消息在列表里静音循环播放 */
    public void playVideo(ScalableVideoView videoView, String path) {
        // Looping and muting are set before prepare, and start runs only in the prepare callback
        // once the player is ready; any exception is printed and the view stays unplayed.
        try {
            videoView.setDataSource(path);
            videoView.setLooping(true);
            videoView.setVolume(0, 0);
            videoView.setPath(path);
            videoView.prepare(mp -> videoView.start());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return msgObjectList.size();
    }

    @Override
    public MessageEntity getItem(int position) {
        return msgObjectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value of getItemViewType: one note type plus six kinds times two sides
        // gives 1 + 6 * 2 = 13, numbered 0 to 12.
        return 13;
    }

    /** 提示消息一种；其余按显示类型分文字、图片、语音、视频、红包、通话，各分自己的和别人的 */
    @Override
    public int getItemViewType(int position) {
        MessageEntity msg = msgObjectList.get(position);
        if (msg instanceof NoteMessage) {
            return TYPE_NOTE;
        }
        int kind;
        if (msg instanceof ImageMessage) {
            kind = 1;
        } else if (msg instanceof AudioMessage) {
            kind = 2;
        } else if (msg instanceof ShiPinMessage) {
            kind = 3;
        } else if (msg instanceof HongBaoMessage) {
            kind = 4;
        } else if (msg instanceof VideoChatMessage) {
            kind = 5;
        } else {
            kind = 0;
        }
        // Kind times two plus one, plus one more for others' messages. E.g. an audio message (kind
        // 2) from someone else is 1 + 4 + 1 = 6, and one's own is 5; text and card messages fall
        // to kind 0, types 1 and 2.
        return 1 + kind * 2 + (msg.isSend(loginId) ? 0 : 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MessageEntity msg = msgObjectList.get(position);
        int type = getItemViewType(position);
        // Notes are drawn with no sender lookup; a recycled view is reused only if it is already a
        // NoteRenderView.
        if (type == TYPE_NOTE) {
            NoteRenderView noteView = convertView instanceof NoteRenderView ? (NoteRenderView) convertView
                    : NoteRenderView.inflater(ctx, parent);
            noteView.setNoteContent((NoteMessage) msg, false);
            return noteView;
        }
        boolean isMine = msg.isSend(loginId);
        // Own messages use the login user; others are looked up by sender id and may be null,
        // which textView and hongBaoView allow for.
        UserEntity user = isMine ? IMLoginManager.instance().getLoginInfo()
                : IMContactManager.instance().findContact(msg.getFromId());
        // Reverses the type formula: (type - 1) / 2 yields the kind, so both sides share a branch.
        // E.g. type 6 gives 5 / 2 = 2, audio. Casting convertView relies on the list passing back
        // only views of the same type.
        switch ((type - 1) / 2) {
            case 1:
                return imageView((ImageMessage) msg, user, isMine, convertView, parent);
            case 2:
                AudioRenderView_W audioView = convertView != null ? (AudioRenderView_W) convertView
                        : AudioRenderView_W.inflater(ctx, parent, isMine);
                audioView.render(msg, user, ctx);
                // Set on every bind so the listener holds this row's position, not the one the
                // recycled view was first built for.
                audioView.getMessageLayout().setOnClickListener(v -> audioView.onClick(position));
                return audioView;
            case 3:
                return videoView((ShiPinMessage) msg, user, isMine, convertView, parent);
            case 4:
                return hongBaoView((HongBaoMessage) msg, user, isMine, convertView, parent);
            case 5:
                VideoChatRenderView callView = convertView != null ? (VideoChatRenderView) convertView
                        : VideoChatRenderView.inflater(ctx, parent, isMine);
                callView.render(msg, user, ctx);
                return callView;
            default:
                return textView(msg, user, isMine, convertView, parent);
        }
    }

    /** 文字、招聘卡片、位置、名片：文字气泡；招聘卡片点开看职位，位置点开看地图，名片点开看资料 */
    private View textView(final MessageEntity msg, UserEntity user, boolean isMine, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Side is chosen only at inflation; reuse still matches because mine and other have
            // different view types.
            convertView = LayoutInflater.from(ctx).inflate(isMine ? R.layout.tt_mine_text_message_item
                    : R.layout.tt_other_text_message_item, parent, false);
            holder = new ViewHolder();
            holder.content = (TextView) convertView.findViewById(R.id.message_content);
            holder.failed = (ImageView) convertView.findViewById(R.id.message_state_failed);
            holder.sending = (ProgressBar) convertView.findViewById(R.id.progressBar1);
            holder.portrait = (ImageView) convertView.findViewById(R.id.user_portrait);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.content.setText(Emoparser.getInstance(ctx).emoCharsequence(msg.getMessageDisplay(isMine), 0.5f));
        // Status 2 shows the failed icon, status 1 the progress bar; any other status hides both.
        holder.failed.setVisibility(msg.getStatus() == 2 ? View.VISIBLE : View.GONE);
        holder.sending.setVisibility(msg.getStatus() == 1 ? View.VISIBLE : View.GONE);
        if (user != null) {
            ImageUtil.showAvataImage(user.getAvatar(), holder.portrait);
        } else {
            // Cleared for an unknown sender so a recycled row does not keep the previous avatar.
            holder.portrait.setImageDrawable(null);
        }
        // A listener is set or cleared on every bind, so a recycled bubble never keeps another
        // message's click action.
        if (msg instanceof ZhaoPinMessage) {
            holder.content.setOnClickListener(v -> {
                ZhaoPinMessage zp = (ZhaoPinMessage) msg;
                // The job detail screen is addressed by class name and gets the card's zp id and
                // owner id.
                Intent intent = new Intent().setClassName(ctx, "com.fenvolix.mianshi.activity.ZhaoPinDetailActivity_W");
                intent.putExtra("game_id", zp.getZp_id());
                intent.putExtra("user_id", zp.getBelongID());
                ctx.startActivity(intent);
            });
        } else if (msg instanceof PositionMessage) {
            holder.content.setOnClickListener(v -> openPlace((PositionMessage) msg));
        } else if (msg instanceof MingPianMessage) {
            holder.content.setOnClickListener(v -> openCard((MingPianMessage) msg));
        } else {
            holder.content.setOnClickListener(null);
        }
        return convertView;
    }

    /** 位置：地图上看（同收藏的聊天里的位置） */
    private void openPlace(PositionMessage pos) {
        // Title and address are Base64-encoded by H_Util before going into the query string;
        // longitude and latitude go in as they are.
        String url = Contentbean.HTML5_URL + "/webMobile/November/show_GDmap.aspx?lon=" + pos.getLongitude()
                + "&lat=" + pos.getLantitude() + "&com=" + H_Util.Base64Encode(pos.getTitle())
                + "&address=" + H_Util.Base64Encode(pos.getInfo());
        Intent intent = new Intent(ctx, MianShiMapActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", pos.getTitle());
        intent.putExtra("info", pos.getInfo());
        intent.putExtra("img_url", pos.getPosUrl());
        intent.putExtra("longitude", pos.getLongitude());
        intent.putExtra("lantitude", pos.getLantitude());
        intent.putExtra("need_prase", false);
        intent.putExtra("from_id", "" + pos.getFromId());
        // For session type 1 sc_g_id is empty; for any other type it is the message's to id.
        intent.putExtra("sc_g_id", pos.getCurSessionType() == 1 ? "" : "" + pos.getToId());
        ctx.startActivity(intent);
    }

    /** 名片：看名片上的人的资料（同收藏的聊天里的名片，只是没有收藏过） */
    private void openCard(MingPianMessage card) {
        Intent intent = new Intent(ctx, HaoYouZiLiaoActivity.class);
        intent.putExtra("user_id", card.getUser_id());
        intent.putExtra("user_name", card.getUser_name());
        // The viewer's own name and company are passed empty.
        intent.putExtra("cur_user_name", "");
        intent.putExtra("cur_user_company", "");
        intent.putExtra("whereFrom", (byte) 1);
        intent.putExtra("fromType", "0");
        ctx.startActivity(intent);
    }

    /** 图片：点开看大图（本会话的图片翻页） */
    private View imageView(final ImageMessage msg, UserEntity user, boolean isMine, View convertView, ViewGroup parent) {
        ImageRenderView imageView = convertView != null ? (ImageRenderView) convertView
                : ImageRenderView.inflater(ctx, parent, isMine);
        // Listeners are set before render so this render's load events reach them; a finished
        // image or thumbnail redraws the list.
        imageView.setImageLoadListener(new ImageRenderView.ImageLoadListener() {
            @Override
            public void onLoadComplete(String downloadUrl) {
                notifyDataSetChanged();
            }

            @Override
            public void onLoadFailed() {
            }

            @Override
            public void loadThumbSuccess() {
                notifyDataSetChanged();
            }
        });
        imageView.setBtnImageListener(new ImageRenderView.BtnImageListener() {
            @Override
            public boolean onLongMsg() {
                return false;
            }

            @Override
            public void onMsgFailure() {
            }

            @Override
            public void onMsgSuccess() {
                // Only the tapped message is passed, as CUR_MESSAGE.
                ctx.startActivity(new Intent(ctx, PreImageMessagesPagerActivity.class).putExtra("CUR_MESSAGE", msg));
            }
        });
        imageView.render(msg, user, ctx);
        return imageView;
    }

    /** 视频：列表里静音播放，点开全屏播放 */
    private View videoView(ShiPinMessage msg, UserEntity user, boolean isMine, View convertView, ViewGroup parent) {
        ShiPinRenderView videoView = convertView != null ? (ShiPinRenderView) convertView
                : ShiPinRenderView.inflater(ctx, parent, isMine);
        videoView.setAdapter(this);
        videoView.setBtnImageListener(new ShiPinRenderView.BtnImageListener() {
            @Override
            public void onMsgSuccess(MessageEntity entity) {
                ShiPinMessage video = (ShiPinMessage) entity;
                Intent intent = new Intent(ctx, PlayAnMovieActivity.class);
                // A missing first frame becomes an empty string; a path starting with /upload/ is
                // prefixed with File_URL_, others pass unchanged. E.g. /upload/a.jpg becomes
                // File_URL_ followed by /upload/a.jpg.
                String firstImage = video.getFirstImagePath() == null ? "" : video.getFirstImagePath();
                intent.putExtra("imagePath", firstImage.startsWith("/upload/") ? Contentbean.File_URL_ + firstImage
                        : firstImage);
                // A non-empty local path is preferred; otherwise the remote url is played.
                intent.putExtra("videoUrl", video.getPath() != null && !video.getPath().isEmpty() ? video.getPath()
                        : video.getUrl());
                // Size strings are converted by TextHelper.toInteger with 0 as the default.
                intent.putExtra("videoWidth", TextHelper.toInteger(video.getVideoWidth(), 0));
                intent.putExtra("videoHeight", TextHelper.toInteger(video.getVideoHeight(), 0));
                ctx.startActivity(intent);
            }

            @Override
            public void onMsgFailure() {
            }
        });
        videoView.render(msg, user, ctx);
        return videoView;
    }

    /** 红包：点开看红包详情 */
    private View hongBaoView(final HongBaoMessage msg, final UserEntity user, final boolean isMine, View convertView,
                             ViewGroup parent) {
        HongBaoRenderView hongBaoView = convertView != null ? (HongBaoRenderView) convertView
                : HongBaoRenderView.inflater(ctx, parent, isMine);
        hongBaoView.render(msg, user, ctx);
        // Set after render on every bind, so it uses this message and user; a null user sends an
        // empty avatar and name.
        hongBaoView.getTouchView().setOnClickListener(v -> {
            Intent intent = new Intent(ctx, ShowHongBaoDetailActivity.class);
            intent.putExtra("avatar", user == null ? "" : user.getAvatar());
            intent.putExtra("name", user == null ? "" : user.getShowName());
            intent.putExtra("info", msg.getHb_title());
            intent.putExtra("status", msg.getHb_status());
            // Session type 2 marks a group red packet.
            intent.putExtra("is_qun", msg.getCurSessionType() == 2);
            intent.putExtra("is_mine", isMine);
            intent.putExtra("hongbao_id", msg.getHb_id());
            ctx.startActivity(intent);
        });
        return hongBaoView;
    }

    /**
     * Views of a text bubble, looked up once at inflation and kept in the row's tag.
     */
    private static class ViewHolder {
        TextView content;
        ImageView failed;
        ProgressBar sending;
        ImageView portrait;
    }
}
