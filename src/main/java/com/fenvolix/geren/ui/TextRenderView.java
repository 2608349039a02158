/*
 * Shows one comment row with the commenter's details, avatar and emoji-parsed text, plus a
 * coloured reply target when the comment answers another user. inflater builds the row,
 * onFinishInflate caches its child views, and each render call fills them and sets the click
 * listeners. Clicks open HaoYouZiLiaoActivity. Once setoWId has stored a non-empty id, the
 * reply-row and name clicks show NoVipPopupWindow instead when the user is not a friend, not that
 * id, and the stored VIP flag is 0.
 */
package com.fenvolix.geren.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivazo.tt.ui.helper.Emoparser;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.preference.PreferenceUtils;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.chat.activity.HaoYouZiLiaoActivity;
import com.fenvolix.geren.bean.PinLunDetailBean;
import com.fenvolix.mianshi.view.NoVipPopupWindow;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.other.ImageUtil;

public class TextRenderView extends BaseMsgRenderView {
	private TextView messageContent;
	private TextView tv_name;
	private TextView tv_zhiwei;
	private ImageView iv_touxiang;
	private TextView tv_time;
	private TextView tv_gongsi;
	private LinearLayout ll_huifu_name;
	private TextView tv_huifu_name;
	/**
	 * Empty means the click checks are skipped; must stay non-null, since onClick calls isEmpty on
	 * it.
	 */
	private String oWId="";
	public void setoWId(String s){
		oWId=s;
	}
	public TextRenderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    /**
     * Inflates with attachToRoot false so the parent's layout params apply without adding the row;
     * the cast holds only if the layout's root element is this class.
     */
    public static TextRenderView inflater(Context context, ViewGroup viewGroup) {
        int resource = R.layout.tt_pinglun_layout;
        return (TextRenderView) LayoutInflater.from(context).inflate(resource, viewGroup, false);
    }

	/**
	 * Render relies on these cached views and would hit null fields if it ran before inflation
	 * finished.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		messageContent = (TextView)findViewById(R.id.tv_pinglun);
		iv_touxiang=(ImageView)findViewById(R.id.iv_touxiang);
		tv_name=(TextView)findViewById(R.id.tv_name);
		tv_zhiwei=(TextView)findViewById(R.id.tv_zhiwei);
		tv_time=(TextView)findViewById(R.id.tv_shijian);
		tv_gongsi=(TextView)findViewById(R.id.tv_gongsi);
		ll_huifu_name=(LinearLayout)findViewById(R.id.ll_huifu_name);
		tv_huifu_name=(TextView)findViewById(R.id.tv_huifu_name);
	}

	@Override
	public void render(final PinLunDetailBean pinLunDetailBean,Context ctx){
        super.render(pinLunDetailBean, ctx);
		// Position, company and comment content must be non-null, since trim is called on each.
		tv_name.setText(pinLunDetailBean.getUser_name());
		tv_zhiwei.setText(pinLunDetailBean.getPosition().trim());
		tv_gongsi.setText(pinLunDetailBean.getCompany().trim());
		tv_time.setText(pinLunDetailBean.getAdd_time());
        ImageUtil.showAvataImage(pinLunDetailBean.getAvatar(),iv_touxiang);
		final String fuifu_username=pinLunDetailBean.getTo_user_name();
		final String fuifu_userid=pinLunDetailBean.getTo_user_id();
		final String huifu_name=pinLunDetailBean.getTo_nick_name();
		// The comment counts as a reply only when to_user_name is non-empty, though the name shown
		// comes from to_nick_name.
		if(fuifu_username==null||fuifu_username.isEmpty()){
			ll_huifu_name.setVisibility(View.GONE);
		}else {
			ll_huifu_name.setVisibility(View.VISIBLE);
			tv_huifu_name.setText(" "+huifu_name+"：");
		}

		final SpannableString ss;
		if(fuifu_username==null||fuifu_username.isEmpty()){
			ss = Emoparser.getInstance(ctx).emoCharsequence(pinLunDetailBean.getComment_content().trim(),0.45f);
		}else {
			ss = Emoparser.getInstance(ctx).emoCharsequence("回复 " + huifu_name +" : "+ pinLunDetailBean.getComment_content().trim(),0.45f);
	        // Only the name is coloured: with huifu_name "Li", "回复 " has length 3 and "回复 Li"
	        // length 5, so indices 3 to 5 get the span; offsets are counted on the raw string
	        // given to emoCharsequence.
	        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")),"回复 ".length(),("回复 "+huifu_name).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		messageContent.setText(ss);
		if(fuifu_username!=null&&!fuifu_username.isEmpty()){
			ll_huifu_name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(oWId.isEmpty()){
						Intent msginfo = new Intent(cont, HaoYouZiLiaoActivity.class);
						msginfo.putExtra("user_id",fuifu_userid);
						msginfo.putExtra("user_name",fuifu_username);
						cont.startActivity(msginfo);
					}else {
						// The popup appears only if the user is missing from the local friend
						// table, differs from oWId, and the stored isVip value is 0, which is also
						// the default when unset.
						if(!SQLOperator.getInstance().queryFriendBeanByFriendId(fuifu_userid)&& !oWId.equals(fuifu_userid) && PreferenceUtils.getInt(H_Util.getUserId()+"isVip", 0) == 0) {
							NoVipPopupWindow noVipPopupWindow=new NoVipPopupWindow(cont);
							noVipPopupWindow.showWindow();
						} else {
							Intent msginfo = new Intent(cont, HaoYouZiLiaoActivity.class);
							msginfo.putExtra("user_id",fuifu_userid);
							msginfo.putExtra("user_name",fuifu_username);
							cont.startActivity(msginfo);
						}
					}
				}
			});
		}
		// The name click opens the commenter's profile; its friend, owner and VIP checks are those
		// of the reply-row listener.
		tv_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(oWId.isEmpty()){
					Intent msginfo = new Intent(cont, HaoYouZiLiaoActivity.class);
					msginfo.putExtra("user_id",pinLunDetailBean.getCreated_user_id());
					msginfo.putExtra("user_name",pinLunDetailBean.getUsername());
					cont.startActivity(msginfo);
				}else {
					if(!SQLOperator.getInstance().queryFriendBeanByFriendId(fuifu_userid)&&!oWId.equals(fuifu_userid) && PreferenceUtils.getInt(H_Util.getUserId()+"isVip", 0) == 0) {
						NoVipPopupWindow noVipPopupWindow=new NoVipPopupWindow(cont);
						noVipPopupWindow.showWindow();
					} else {
						Intent msginfo = new Intent(cont, HaoYouZiLiaoActivity.class);
						msginfo.putExtra("user_id",pinLunDetailBean.getCreated_user_id());
						msginfo.putExtra("user_name",pinLunDetailBean.getUsername());
						cont.startActivity(msginfo);
					}
				}
			}
		});
		// The avatar always opens the commenter's profile, with no owner, friend or VIP check.
		iv_touxiang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent msginfo=new Intent(cont,HaoYouZiLiaoActivity.class);
				msginfo.putExtra("user_id",pinLunDetailBean.getCreated_user_id());
				msginfo.putExtra("user_name",pinLunDetailBean.getUsername());
				cont.startActivity(msginfo);
			}
		});
	}
}
