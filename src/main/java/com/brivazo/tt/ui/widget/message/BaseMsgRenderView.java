/*
 * Shared base for chat bubble views. After inflation it looks up the portrait, name, failed icon
 * and sending spinner. render fills in the sender's name and avatar, then picks one status hook by
 * the message's status code. Subclasses call render first, then draw their own content, and may
 * override the status hooks. Each view lookup is null-checked because a subclass layout may not
 * include that view.
 */
package com.brivazo.tt.ui.widget.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.fenvolix.app.activity.R;
import com.fenvolix.tools.other.ImageUtil;

/**
 * 聊天气泡的基类：头像、名字、发送中/失败状态，按消息状态(1 发送中 2 失败 3 成功)分发
 */
public abstract class BaseMsgRenderView extends RelativeLayout {
    protected ImageView portrait;
    protected TextView name;
    protected ImageView messageFailed;
    protected ProgressBar loadingProgressBar;
    protected boolean isMine;
    protected ViewGroup parentView;
    protected Context ctx;
    /** 当前显示的消息及其发送者 */
    protected MessageEntity messageEntity;
    protected UserEntity userEntity;

    protected BaseMsgRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups run after the layout is inflated; an id missing from the subclass layout
        // leaves its field null.
        portrait = (ImageView) findViewById(R.id.user_portrait);
        name = (TextView) findViewById(R.id.name);
        messageFailed = (ImageView) findViewById(R.id.message_state_failed);
        loadingProgressBar = (ProgressBar) findViewById(R.id.progressBar1);
    }

    /** 子类先调用这里，再画自己的内容 */
    public void render(MessageEntity entity, UserEntity userEntity, Context ctx) {
        this.messageEntity = entity;
        this.userEntity = userEntity;
        // With a null userEntity, the name and portrait keep whatever they showed before.
        if (name != null && userEntity != null) {
            name.setText(userEntity.getShowName());
        }
        if (portrait != null && userEntity != null) {
            ImageUtil.showAvataImage(userEntity.getAvatar(), portrait);
        }
        // entity must not be null. Status 1 shows the spinner, 2 shows the failed icon and 3 hides
        // both; any other code goes to msgStatusError.
        switch (entity.getStatus()) {
            case 1:
                msgSendinging(entity);
                break;
            case 2:
                msgFailure(entity);
                break;
            case 3:
                msgSuccess(entity);
                break;
            default:
                msgStatusError(entity);
                break;
        }
    }

    public void msgSendinging(MessageEntity entity) {
        if (messageFailed != null) {
            messageFailed.setVisibility(View.GONE);
        }
        if (loadingProgressBar != null) {
            loadingProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void msgFailure(MessageEntity entity) {
        if (messageFailed != null) {
            messageFailed.setVisibility(View.VISIBLE);
        }
        if (loadingProgressBar != null) {
            loadingProgressBar.setVisibility(View.GONE);
        }
    }

    public void msgSuccess(MessageEntity entity) {
        if (messageFailed != null) {
            messageFailed.setVisibility(View.GONE);
        }
        if (loadingProgressBar != null) {
            loadingProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Unknown status codes are shown as sent, with neither spinner nor failed icon.
     */
    public void msgStatusError(MessageEntity entity) {
        msgSuccess(entity);
    }

    /** 会话里禁止点击（如多选时） */
    public void setClickEnabled(boolean isRelayoutEnable) {
        // Only the portrait is enabled or disabled here.
        if (portrait != null) {
            portrait.setEnabled(isRelayoutEnable);
        }
    }
}
