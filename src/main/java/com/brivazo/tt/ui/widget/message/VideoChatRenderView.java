/*
 * Renders a call-record message. The message content is parsed as JSON: its "video" field chooses
 * a video or voice icon, and its "type" field chooses a status line whose wording depends on
 * whether the message is the user's own. inflater keeps the context as an Activity, so it has to
 * be given one.
 */
package com.brivazo.tt.ui.widget.message;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.entity.VideoChatMessage;
import com.fenvolix.app.activity.R;
import com.fenvolix.tools.textview.TextViewFixTouchConsume;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoChatRenderView extends BaseMsgRenderView {
    private final String TAG="视频聊天信息";
    private TextView messageContent;
    private LinearLayout video_chat_layout;
    private ImageView video_audio_icon;
    private Activity curActivity;//当前activity


    public static VideoChatRenderView inflater(Context context, ViewGroup viewGroup,
                                                  boolean isMine) {
        int layoutId = isMine ? R.layout.tt_mine_video_chat_message_item
                : R.layout.tt_other_video_chat_message_item;
        VideoChatRenderView textRenderView = (VideoChatRenderView) LayoutInflater.from(context)
                .inflate(layoutId, viewGroup, false);

        textRenderView.setMine(isMine);
        textRenderView.setParentView(viewGroup);

        // The context is cast to Activity, so inflater must be given an Activity. The reference is
        // held by this view only.
        textRenderView.curActivity= (Activity) context;
        return textRenderView;
    }


    public VideoChatRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        messageContent = (TextView) findViewById(R.id.message_content);//消息内容
        video_audio_icon= (ImageView) findViewById(R.id.video_audio_icon);
        video_chat_layout= (LinearLayout) findViewById(R.id.video_chat_layout);
    }

    @Override
    public void render(MessageEntity messageEntity, UserEntity userEntity, Context context) {
        super.render(messageEntity, userEntity, context);

        // The cast requires a VideoChatMessage. The content is trimmed before parsing, so leading
        // or trailing whitespace does not break the JSON.
        VideoChatMessage textMessage = (VideoChatMessage) messageEntity;

        String content = textMessage.getContent().trim();
        //解析数据
        try {
            // optString returns an empty string for a missing key, so a missing "video" or any
            // value other than "0" selects the yuyin drawable; for example {"video":"1"} gets
            // bc_shipintonghua_yuyin.
            JSONObject json = new JSONObject(content);
            if(json.optString("video").equals("0")) video_audio_icon.setBackgroundResource(R.drawable.bc_shipintonghua_shipin);
            else video_audio_icon.setBackgroundResource(R.drawable.bc_shipintonghua_yuyin);
            //判断类型，根据类型内容来显示
            switch (json.optString("type")){
                case "1":	// 已取消 对方已取消
                    if(isMine) messageContent.setText("已取消");
                    else messageContent.setText("对方已取消");
                    break;
                case "2":	// 对方已拒绝 已拒绝
                    if(isMine)  messageContent.setText("对方已拒绝");
                    else  messageContent.setText("已拒绝");
                    break;
                case "3":	// 通话时长 + timeStr
                    // A missing "timeStr" leaves only the label and the space; for example
                    // {"type":"3","timeStr":"01:20"} shows "通话时长 01:20".
                    messageContent.setText("通话时长 "+json.optString("timeStr"));
                    break;
                case "4": // 对方无应答 未接听
                    if(isMine) messageContent.setText("对方无应答");
                    else messageContent.setText("未接听");
                    break;
                case "5": // 对方正忙线 未接听
                    if(isMine) messageContent.setText("对方正忙线");
                    else messageContent.setText("未接听");
                    break;
            }
        } catch (JSONException e) {
            // When the content is not valid JSON, the stack trace is printed and the icon and text
            // keep whatever values the view already had.
            e.printStackTrace();
        }


    }

    /**
     * Only delegates to the base class, with no extra view changes for this message type.
     */
    @Override
    public void msgFailure(MessageEntity messageEntity) {
        super.msgFailure(messageEntity);

    }


    public TextView getMessageContent() {
        return messageContent;
    }

    /**
     * Returns the layout that wraps the icon and text.
     */
    public LinearLayout getContentLayout() {
        return video_chat_layout;
    }

    /**
     * The parameter type is the touch-fixing TextView subclass, while the field and
     * getMessageContent use plain TextView.
     */
    public void setMessageContent(TextViewFixTouchConsume messageContent) {
        this.messageContent = messageContent;
    }

    public boolean isMine() {
        return isMine;
    }

    public void setMine(boolean isMine) {
        this.isMine = isMine;
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }
}
