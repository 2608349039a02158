/*
 * Displays a one-line note message with an optional image and an underlined link. setNoteContent
 * uses the note type to choose the text and which extras are visible, and the link forwards each
 * tap to the Back callback that setBack installs.
 */
package com.brivazo.tt.ui.widget.message;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivazo.tt.imservice.entity.NoteMessage;
import com.fenvolix.app.activity.R;

public class NoteRenderView extends LinearLayout {

    private TextView tv_content;
    private TextView tv_addFriend;
    private ImageView hongbao_note;

    public Back back;

    /**
     * The layout is inflated without attaching it to viewGroup, and its root must be a
     * NoteRenderView or the cast throws ClassCastException.
     */
    public static NoteRenderView inflater(Context context, ViewGroup viewGroup) {
        NoteRenderView timeRenderView = (NoteRenderView) LayoutInflater.from(context).inflate(
                R.layout.tt_message_title_note, viewGroup, false);
        return timeRenderView;
    }

    public NoteRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tv_content = (TextView) findViewById(R.id.tv_note_into);
        tv_addFriend = (TextView) findViewById(R.id.tv_add_friend);
        hongbao_note = (ImageView) findViewById(R.id.hongbao_note);
        // setFlags replaces every paint flag with the underline flag alone, which is why
        // anti-aliasing has to be switched back on afterwards.
        tv_addFriend.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线


        tv_addFriend.getPaint().setAntiAlias(true);//抗锯齿
    }

    /**
     * 设置提示内容；isf 为 true 时，非红包提醒显示原内容，否则显示提示文字
     */
    public void setNoteContent(NoteMessage noteMsg, boolean isf) {

        if ("12".equals(noteMsg.getNoteType())) {
            hongbao_note.setVisibility(View.VISIBLE);

        } else {
            hongbao_note.setVisibility(View.GONE);
        }

        // For note type "12" both branches show getMessageDisplay, so isf only changes the text
        // for other types; for example, type "9" with isf true shows getContent.
        if (isf) {
            if("12".equals(noteMsg.getNoteType())) {
                tv_content.setText(noteMsg.getMessageDisplay());
            } else {
                tv_content.setText(noteMsg.getContent());
            }
        } else {
            tv_content.setText(noteMsg.getMessageDisplay());
        }
        // Only type "9" shows the link. Each call sets a new listener that replaces the previous
        // one, and back must already be set by the time the link is tapped because the listener
        // calls it directly.
        if ("9".equals(noteMsg.getNoteType())) {
            tv_addFriend.setVisibility(View.VISIBLE);
            tv_addFriend.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    back.back();
                }
            });
        } else {
            tv_addFriend.setVisibility(View.GONE);
        }
    }

    public void setBack(Back back) {
        this.back = back;

    }

    /**
     * Callback run when the link on a type "9" note is tapped.
     */
    public interface Back {
        void back();
    }

    public TextView getTv_addFriend() {
        return tv_addFriend;
    }

    public void setTv_addFriend(TextView tv_addFriend) {
        this.tv_addFriend = tv_addFriend;
    }

}
