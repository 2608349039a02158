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
import com.brivazo.tt.imservice.entity.AudioMessage;
import com.brivazo.tt.imservice.entity.ImageMessage;
import com.brivazo.tt.imservice.entity.NoteMessage;
import com.brivazo.tt.imservice.entity.ZhaoPinMessage;
import com.brivazo.tt.ui.helper.Emoparser;
import com.brivazo.tt.ui.widget.message.NoteRenderView;
import com.fenvolix.app.activity.R;
import com.fenvolix.tools.textview.ScalableVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天记录列表：自己的在右，别人的在左；提示消息居中；招聘卡片点开看职位
 */
public class MessageAdapter extends BaseAdapter {
    /** 正在播放的语音 */
    public static AudioMessage curPlayAudioMsg;

    private static final int TYPE_MINE = 0;
    private static final int TYPE_OTHER = 1;
    private static final int TYPE_NOTE = 2;

    private final Context ctx;
    private final List<MessageEntity> msgObjectList = new ArrayList<MessageEntity>();
    private int loginId;

    public MessageAdapter(Context ctx) {
        this.ctx = ctx;
    }

    public void setLoginId(int loginId) {
        this.loginId = loginId;
    }

    public void setMessages(List<MessageEntity> list) {
        msgObjectList.clear();
        ImageMessage.clearImageMessageList();
        AudioMessage.getAudioMessageList1().clear();
        for (MessageEntity m : list) {
            addToMediaList(m);
            msgObjectList.add(m);
        }
        notifyDataSetChanged();
    }

    public void addItem(MessageEntity msg) {
        for (MessageEntity m : msgObjectList) {
            if (m == msg) {
                notifyDataSetChanged();
                return;
            }
        }
        addToMediaList(msg);
        msgObjectList.add(msg);
        notifyDataSetChanged();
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
        for (int i = 0; i < msgObjectList.size(); i++) {
            MessageEntity m = msgObjectList.get(i);
            if (m == msg || (m.getLocalMsgId() == msg.getLocalMsgId() && m.getFromId() == msg.getFromId())) {
                msgObjectList.set(i, msg);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        msgObjectList.clear();
        notifyDataSetChanged();
    }

    public void refreshNotify() {
        notifyDataSetChanged();
    }

    /** 视频消息在列表里静音循环播放 */
    public void playVideo(ScalableVideoView videoView, String path) {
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
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        MessageEntity msg = msgObjectList.get(position);
        if (msg instanceof NoteMessage) {
            return TYPE_NOTE;
        }
        return msg.isSend(loginId) ? TYPE_MINE : TYPE_OTHER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MessageEntity msg = msgObjectList.get(position);
        int type = getItemViewType(position);
        if (type == TYPE_NOTE) {
            NoteRenderView noteView = convertView instanceof NoteRenderView ? (NoteRenderView) convertView
                    : NoteRenderView.inflater(ctx, parent);
            noteView.setNoteContent((NoteMessage) msg, false);
            return noteView;
        }
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(type == TYPE_MINE ? R.layout.tt_mine_text_message_item
                    : R.layout.tt_other_text_message_item, parent, false);
            holder = new ViewHolder();
            holder.content = (TextView) convertView.findViewById(R.id.message_content);
            holder.failed = (ImageView) convertView.findViewById(R.id.message_state_failed);
            holder.sending = (ProgressBar) convertView.findViewById(R.id.progressBar1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.content.setText(Emoparser.getInstance(ctx).emoCharsequence(msg.getMessageDisplay(msg.isSend(loginId)), 0.5f));
        holder.failed.setVisibility(msg.getStatus() == 2 ? View.VISIBLE : View.GONE);
        holder.sending.setVisibility(msg.getStatus() == 1 ? View.VISIBLE : View.GONE);
        if (msg instanceof ZhaoPinMessage) {
            holder.content.setOnClickListener(v -> {
                ZhaoPinMessage zp = (ZhaoPinMessage) msg;
                Intent intent = new Intent().setClassName(ctx, "com.fenvolix.mianshi.activity.ZhaoPinDetailActivity_W");
                intent.putExtra("game_id", zp.getZp_id());
                intent.putExtra("user_id", zp.getBelongID());
                ctx.startActivity(intent);
            });
        } else {
            holder.content.setOnClickListener(null);
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView content;
        ImageView failed;
        ProgressBar sending;
    }
}
