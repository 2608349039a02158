/*
 * Renders a chat bubble for a HongBaoMessage, with separate layouts for the user's own messages
 * and for other people's. The static inflater builds the view from XML and records which side it
 * belongs to and its container. onFinishInflate then binds the child views, and render fills in
 * the title, a status line and a background chosen from the message status and the isMine flag.
 * setClickEnabled switches the clickability of the overlay image that getTouchView exposes.
 */
package com.brivazo.tt.ui.widget.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.entity.HongBaoMessage;
import com.fenvolix.app.activity.R;

public class HongBaoRenderView extends BaseMsgRenderView {

    private TextView tv_title;
    private TextView tv_info;
    private LinearLayout ll_hongbao_beijing;
    private ImageView iv_zhezhao;

    /**
     * The cast works only if the chosen layout's root element is this class, and setMine must run
     * before render because render picks its backgrounds from isMine.
     */
    public static HongBaoRenderView inflater(Context context, ViewGroup viewGourp, boolean isMine) {
        int layoutId = isMine?R.layout.tt_mine_hongbao_message_item:R.layout.tt_other_hongbao_message_item;
        // Passing false leaves the view unattached, so the caller must add it to viewGourp; the
        // container is still given so its layout params apply.
        HongBaoRenderView ssRenderView = (HongBaoRenderView)LayoutInflater.from(context).inflate(layoutId, viewGourp,false);
        ssRenderView.setMine(isMine);
        ssRenderView.setParentView(viewGourp);
        return ssRenderView ;
    }

    public HongBaoRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // The child lookups below must run after inflation completes, because until they do every
        // field is null and render would throw.
        super.onFinishInflate();
        tv_title = (TextView)findViewById(com.yalantis.ucrop.R.id.tv_title);
        tv_info = (TextView)this.findViewById(R.id.tv_info);
        ll_hongbao_beijing = (LinearLayout) this.findViewById(R.id.ll_hongbao_beijing);
        iv_zhezhao=(ImageView) this.findViewById(R.id.iv_zhezhao_cur);

    }

    @Override
    public void render(MessageEntity messageEntity,UserEntity audioUser,Context mContext){
        super.render(messageEntity, audioUser, mContext);
        // The cast throws ClassCastException if any other MessageEntity subtype is passed in.
        HongBaoMessage hbMessage = (HongBaoMessage) messageEntity;
        tv_title.setText(hbMessage.getHb_title());
        // This default text stays for any status outside 0 to 3; status 5, for example, falls to
        // default, shows the status-0 text and leaves the background unchanged.
        String info = "点击领取";
        switch (hbMessage.getHb_status()) {
            case 0:
                info = "点击领取";
                if (isMine) {
                    ll_hongbao_beijing.setBackgroundResource(R.drawable.hongbao_mine_1);
                } else {
                    ll_hongbao_beijing.setBackgroundResource(R.drawable.hongbao_other_1);
                }
                break;
            case 1:
				// Session type 1 gets its own wording, and every other session type gets the
				// second text.
				if (hbMessage.getCurSessionType()==1) {
					info = "红包已被领取";
				} else {
					info = "红包已经领完";
				}
                if (isMine) {
                    ll_hongbao_beijing.setBackgroundResource(R.drawable.hongbao_mine_2);
                } else {
                    ll_hongbao_beijing.setBackgroundResource(R.drawable.hongbao_other_2);
                }
                break;
            // Status 2 uses the same _2 background as statuses 1 and 3, and only its text differs.
            case 2:
                info = "红包已过期";
                if (isMine) {
                    ll_hongbao_beijing.setBackgroundResource(R.drawable.hongbao_mine_2);
                } else {
                    ll_hongbao_beijing.setBackgroundResource(R.drawable.hongbao_other_2);
                }
                break;
            // Status 3 produces exactly the same text and background as status 1.
            case 3:
                try {
                	if (hbMessage.getCurSessionType()==1) {
    					info = "红包已被领取";
    				} else {
    					info = "红包已经领完";
    				}
                    if (isMine) {
                        ll_hongbao_beijing.setBackgroundResource(R.drawable.hongbao_mine_2);
                    } else {
                        ll_hongbao_beijing.setBackgroundResource(R.drawable.hongbao_other_2);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            default:
                break;
        }
        tv_info.setText(info);
    }

    public void msgFailure(MessageEntity messageEntity){
        super.msgFailure(messageEntity);
    }

    public void setClickEnabled(boolean isRelayoutEnable){
        super.setClickEnabled(isRelayoutEnable);
        // The logic is inverted: when relayout is enabled the overlay is made non-clickable, and
        // when it is disabled the overlay becomes clickable.
        if (isRelayoutEnable) {
            iv_zhezhao.setClickable(false);
        } else {
            iv_zhezhao.setClickable(true);
        }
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

    /**
     * inflater sets this to the container it was given, even though the view is not attached to
     * that container.
     */
    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    /**
     * Returns the overlay bound from iv_zhezhao_cur, which is null until onFinishInflate has run.
     */
    public ImageView getTouchView() {
        return iv_zhezhao;
    }
}
