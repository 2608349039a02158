/*
 * Shows one group notification (a join application, an invitation, a removal, a dissolution or an
 * ownership transfer) and lets the user act on it. onCreate reads the model and list position from
 * the intent. initView then lays out header, message and buttons by comparing the user's id with
 * the creator and target ids and by msg_state. onCreate also binds the IM service and starts two
 * fetches whose results wait in fields. Accept taps first ask the server whether the group still
 * exists and has room, then either open another screen or go through getGroupMember and the IM
 * service. The IM service answers with a GroupEvent over EventBus, which
 * handleGroupMemChangeSuccess turns into a server-side acceptance and a UI update. The model's
 * msg_state is changed in place and compared with preState on back to decide whether a result is
 * returned.
 */
package com.fenvolix.chat.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.imservice.event.GroupEvent;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.imservice.support.IMServiceConnector;
import com.brivazo.tt.utils.IMUIHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.NormalQunDetailBean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.NolineclickableSpan;
import com.fenvolix.chat.model.QunTongZhiModel;
import com.fenvolix.faxian.activity.JuJueQunActivity;
import com.fenvolix.faxian.activity.NormalQunDetailActivity;
import com.fenvolix.faxian.activity.NormalQunSheZhi_Activity;
import com.fenvolix.faxian.activity.QunChengYuan_YaoQing;
import com.fenvolix.faxian.activity.ShenQinQunActivity;
import com.fenvolix.faxian.bean.QunChengYuanBean;
import com.fenvolix.faxian.bean.QunChengYuanDetailBean;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.sorket.ThridSocketManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles its own clicks, so one onClick dispatches by view id for the back row, the two action
 * buttons and the header row.
 */
public class QunTongZhiDetailActivity extends MyBaseActivity implements View.OnClickListener{
	private RelativeLayout rl_back;
	/**
	 * Index of this notification in the caller's list; read from the intent and handed back
	 * unchanged in the back-button result.
	 */
	private int position = 0;
	private TextView tv_name;
	private TextView tv_position;
	private TextView tv_company;
	private TextView tv_info;
	private TextView tv_wpID;
	private Button bt_accept;
	private Button bt_jujue;
	private ImageView iv_avatar;
	private TextView tv_result;
	private TextView tv_title;
	/**
	 * msg_state as it was on arrival; accept and reject steps overwrite the model's state, and the
	 * back button compares the two.
	 */
	private String preState;
	private RelativeLayout rl_gotoQunInfo;
	private QunTongZhiModel qunTongZhiModel;
	private LinearLayout ll_pos_info;
	private LinearLayout ll_weipinhao;
	MyAlertDialog alertDialog;
	private MyAlertDialog dialog;
	/**
	 * Member JSON built from getData's second request; stays empty until that response arrives and
	 * is passed on by sendYaoQing.
	 */
	private String curQunChengYuanInfo = "";
	/**
	 * Group size from getData, stored only when the creator is not yet a member; starts at 1. The
	 * invite dialog asks for confirmation once it reaches 39, since 40 - 39 = 1.
	 */
	int count = 1;
	/**
	 * Set by getData when the creator's id is among the group's member ids.
	 */
	boolean isInThisGroup = false;
	/**
	 * Null until getData's group-detail response arrives; the invite dialog checks for that before
	 * reading it.
	 */
	NormalQunDetailBean normalQunDetailBean;
	/**
	 * Time in milliseconds of the last accepted click; onClick drops taps within 2000 ms of it.
	 */
	private long fastClickLimt = 0;
	private IMService imService;
	/**
	 * Set just before the invite flow asks the IM service to add the creator, so the following
	 * success event also sends the invitation; cleared once used.
	 */
	private boolean isInvited =false;
	private LinearLayout name_layout_last;
	private TextView tv_group_icon_mber;
	private ImageView iv_icon_no;
    /**
     * Notice dialog shown with only its middle button; any button just dismisses it.
     */
    MyAlertDialog noteDialog;
	
	/**
	 * Starts two independent requests whose callbacks only fill fields, so other flows see the
	 * defaults (count 1, null bean, empty member JSON) until responses land. The first loads group
	 * detail by group_msg_id; the second loads members by group_id.
	 */
	private void getData(){
		FenvoLixRequest.getInstance().getQunDetailInfo(qunTongZhiModel.getGroup_msg_id(), new HttpBack() {
			
			@Override
			public void success(String response) {
				normalQunDetailBean=NormalQunDetailBean.newInstance(response);
				// Stops at the first member id equal to the creator id.
				for (String id:normalQunDetailBean.getMenberIdList()) {
					if(id.equals(qunTongZhiModel.getCreate_user_id())){
						isInThisGroup=true;
						break;
					}
				}
				// count is only replaced when no match was found, so for an existing member it
				// keeps its default of 1.
				if(!isInThisGroup){
					count=normalQunDetailBean.getMenberIdList().size();
				}
			}
			
			@Override
			public void failed(String response) {
				ToastHelper.show("数据请求失败...");
			}

			@Override
			public void finish() {
				
			}
		});
		
		FenvoLixRequest.getInstance().getGroupMembers(1,qunTongZhiModel.getGroup_id(), new HttpBack() {
			
			@Override
			public void success(String response) {
				QunChengYuanBean qunChengYuanBean = QunChengYuanBean.newInstance(response);
				// Keeps both the bean list and its JSON form; sendYaoQing later sends the JSON.
				curQunChengYuanDetailBeans = qunChengYuanBean.getDetailBeans();
				curQunChengYuanInfo = QunChengYuan_YaoQing.getQunMmeberJsonInfo(curQunChengYuanDetailBeans);
			}
			
			@Override
			public void failed(String response) {
				
			}

			@Override
			public void finish() {
				
			}
		});
	}
	
	@Override
	protected void onCreate() {
		// The model and preState must be read before initView, which lays out from them.
		// initAlertDialog must run before any click can reach the dialogs. The IM service binds
		// asynchronously, so imService stays null until onIMServiceConnected.
		super.onCreate();
		setContentView(R.layout.activity_qun_tong_zhi_detail);
		// Reads getExtras() directly, so the caller must supply extras; an absent position reads
		// as 0.
		this.position = this.getIntent().getExtras().getInt("position");
		this.qunTongZhiModel = (QunTongZhiModel) this.getIntent().getSerializableExtra("model");
		this.preState = this.qunTongZhiModel.getMsg_state();
		this.initView();
		this.initService();
		isDisConnectService=false;
		initAlertDialog();
		getData();
	}
	
	/**
	 * Runs once from onCreate in three stages: header (name, id row, avatar), then title, message
	 * and buttons, then the member-count badge.
	 */
	public void initView( ){
		this.tv_title = (TextView)this.findViewById(R.id.tv_qun_detail_title);
		this.tv_weixinhao_nouse = (TextView)this.findViewById(R.id.tv_weixinhao_nouse);
		this.tv_group_icon_mber=(TextView)findViewById(R.id.tv_group_icon_mber);
		this.iv_icon_no=(ImageView)findViewById(R.id.iv_icon_no);
		this.tv_name = (TextView)this.findViewById(R.id.tv_mingcheng);
		this.tv_position = (TextView)this.findViewById(R.id.tv_zhiwei);
		this.tv_company = (TextView)this.findViewById(R.id.tv_gongsi);
		this.tv_info = (TextView)this.findViewById(R.id.tv_yanzheng_info);
		this.tv_wpID = (TextView)this.findViewById(R.id.tv_weixinhao);
		this.tv_result = (TextView)this.findViewById(R.id.tv_yanzheng_result);
		this.iv_avatar = (ImageView)this.findViewById(R.id.iv_chat_personalinfo_headimage);
		this.bt_accept = (Button)this.findViewById(R.id.bt_yanzheng_tongyi);
		this.bt_jujue = (Button)this.findViewById(R.id.bt_yanzheng_jujue);
		this.rl_gotoQunInfo=(RelativeLayout)findViewById(R.id.rel_bianji);
		this.ll_pos_info = (LinearLayout)this.findViewById(R.id.ll_pos_info);
		this.ll_weipinhao = (LinearLayout)this.findViewById(R.id.ll_weipinhao);
		name_layout_last=(LinearLayout)this.findViewById(R.id.name_layout_last);
		this.rl_back = (RelativeLayout)this.findViewById(R.id.rl_back);
		this.rl_back.setOnClickListener(this);
		this.bt_accept.setOnClickListener(this);
		this.bt_jujue.setOnClickListener(this);
		this.rl_gotoQunInfo.setOnClickListener(this);
		
		
		// TextView.setMaxWidth takes pixels; 200 is used for person entries and is widened to 520
		// wherever the group name is shown.
		tv_name.setMaxWidth(200);
		this.ll_weipinhao.setVisibility(View.GONE);
		// User is the creator and the target id is "0": the header shows the group, with the id
		// row labelled 群号.
		if(this.qunTongZhiModel.getCreate_user_id().equals(H_Util.getUserId()) &&"0".equals(this.qunTongZhiModel.getBe_user_id())){
				this.ll_pos_info.setVisibility(View.GONE);
				this.tv_position.setVisibility(View.GONE);
				this.tv_company.setVisibility(View.GONE);
				this.ll_weipinhao.setVisibility(View.VISIBLE);
				this.tv_weixinhao_nouse.setText("群号：");
				tv_name.setMaxWidth(520);
				this.tv_name.setText(this.qunTongZhiModel.getGroup_name());
				this.tv_wpID.setText(this.qunTongZhiModel.getGroup_number());
				ImageUtil.showAvataImage(this.qunTongZhiModel.getGroup_avatar(), iv_avatar);
				
		}else if(!"0".equals(this.qunTongZhiModel.getBe_user_id()) && this.qunTongZhiModel.getCreate_user_id().equals(H_Util.getUserId())){
			// For the creator with a real target, states "4" and "7" also show the group; other
			// states show the target person's profile.
			if("4".equals(this.qunTongZhiModel.getMsg_state())||"7".equals(this.qunTongZhiModel.getMsg_state())){
				this.ll_pos_info.setVisibility(View.GONE);
				this.tv_position.setVisibility(View.GONE);
				this.tv_company.setVisibility(View.GONE);
				this.ll_weipinhao.setVisibility(View.VISIBLE);
				this.tv_weixinhao_nouse.setText("群号：");
				tv_name.setMaxWidth(520);
				this.tv_name.setText(this.qunTongZhiModel.getGroup_name());
				this.tv_wpID.setText(this.qunTongZhiModel.getGroup_number());
				ImageUtil.showAvataImage(this.qunTongZhiModel.getGroup_avatar(), iv_avatar);
			}else {
				// Target person's position, company, nickname, id and avatar; the id row is
				// labelled 快聘号.
				this.ll_pos_info.setVisibility(View.VISIBLE);
				this.tv_position.setVisibility(View.VISIBLE);
				this.tv_company.setVisibility(View.VISIBLE);
				this.tv_weixinhao_nouse.setText("快聘号：");
				this.tv_position.setText(this.qunTongZhiModel.getBe_position());
				this.tv_company.setText(this.qunTongZhiModel.getBe_company());
				
				this.tv_name.setText(this.qunTongZhiModel.getBe_nick_name());
				this.tv_wpID.setText(this.qunTongZhiModel.getBe_wp_id());
				
				ImageUtil.showAvataImage(this.qunTongZhiModel.getBe_avatar(), iv_avatar);
			}
			
			
		}else{
			
			// Any other viewer sees the creator's own profile.
			this.ll_pos_info.setVisibility(View.VISIBLE);
			this.tv_position.setVisibility(View.VISIBLE);
			this.tv_company.setVisibility(View.VISIBLE);
			this.tv_weixinhao_nouse.setText("快聘号：");
			this.tv_position.setText(this.qunTongZhiModel.getCreate_position());
			this.tv_company.setText(this.qunTongZhiModel.getCreate_companey());
			
			this.tv_name.setText(this.qunTongZhiModel.getCreate_nick_name());
			this.tv_wpID.setText(this.qunTongZhiModel.getCreate_wp_id());
			
			ImageUtil.showAvataImage(this.qunTongZhiModel.getCreate_avatar(), iv_avatar);
			
		}
		
		// A target id of "0" after trimming marks a join application; anything else is an
		// invitation-type notice. Each side then branches on whether the user is the creator and
		// on msg_state.
		if ("0".equals( this.qunTongZhiModel.getBe_user_id().trim() )) {
			// The creator viewing their own application: this branch does not read msg_state,
			// words the text as a rejection, appends a non-blank msg_denial after a colon, and
			// offers 重新申请 on the accept button.
			if (H_Util.getUserId().equals(qunTongZhiModel.getCreate_user_id())) {
				this.tv_title.setText("加群申请");

				if (qunTongZhiModel.getMsg_denial() != null && !qunTongZhiModel.getMsg_denial().trim().isEmpty()) {
					this.tv_info.setText("群主拒绝了你的加群申请："+qunTongZhiModel.getMsg_denial().trim());
				}else {
					this.tv_info.setText("群主拒绝了你的加群申请");
				}
				this.bt_accept.setText("重新申请");
				this.bt_accept.setVisibility(View.VISIBLE);
				
			} else {
				// Someone else's application: states "0", "1", "3" and "6" are handled; any other
				// state leaves title, text and buttons as the layout defines them.
				if ("0".equals(qunTongZhiModel.getMsg_state())) {
					//已同意 - 无
					this.tv_title.setText("加群申请");
					this.tv_result.setVisibility(View.VISIBLE);
					this.tv_result.setText("已同意");
					// The colored span covers only the group name. With note_0 "申请加入 " (5 chars)
					// and group name "ABC", note_1 has 8 chars, so the span is [5, 8).
					String note_0 = "申请加入 ";
					String note_1 = note_0 + qunTongZhiModel.getGroup_name();
					SpannableString note_span;
					// The text after the name is the applicant's message from msg_denial, or a
					// greeting with the creator's nickname when that field is empty.
					if (qunTongZhiModel.getMsg_denial().isEmpty()) {
						note_span = new SpannableString(note_1 + " ：大家好，我是"+qunTongZhiModel.getCreate_nick_name());
						note_span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5858")), note_0.length(), note_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						
					}else {
						note_span = new SpannableString(note_1 + " ："+ qunTongZhiModel.getMsg_denial());
						note_span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5858")), note_0.length(), note_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					// A second span over the same range makes the group name tappable and routes
					// to gotoQunInfo.
					note_span.setSpan(new NolineclickableSpan() {
						
						@Override
						public void onClick(View widget) {
							gotoQunInfo();
						}
					}, note_0.length(), note_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					// LinkMovementMethod lets the TextView dispatch taps to clickable spans;
					// without it the name would be colored but would not respond.
					tv_info.setMovementMethod(LinkMovementMethod.getInstance());
					tv_info.setText(note_span);
				} else if ("1".equals(qunTongZhiModel.getMsg_state())) {
					//未操作(未读) - 同意加入/拒绝请求
					this.tv_title.setText("加群申请");
					// Pending application: both buttons appear, accepting or rejecting on the
					// applicant's behalf.
					this.bt_accept.setText("同意加入");
					this.bt_jujue.setText("拒绝请求");
					this.bt_accept.setVisibility(View.VISIBLE);
					this.bt_jujue.setVisibility(View.VISIBLE);
					
					String note_0 = "申请加入 ";
					String note_1 = note_0 + qunTongZhiModel.getGroup_name();
					SpannableString note_span;
					if (qunTongZhiModel.getMsg_denial().isEmpty()) {
						note_span = new SpannableString(note_1 + " ：大家好，我是"+qunTongZhiModel.getCreate_nick_name());
						note_span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5858")), note_0.length(), note_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}else {
						note_span = new SpannableString(note_1 + " ："+ qunTongZhiModel.getMsg_denial());
						note_span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5858")), note_0.length(), note_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					note_span.setSpan(new NolineclickableSpan() {
						
						@Override
						public void onClick(View widget) {
							gotoQunInfo();
						}
					}, note_0.length(), note_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					tv_info.setMovementMethod(LinkMovementMethod.getInstance());
					tv_info.setText(note_span);
					
				} else if ("3".equals(qunTongZhiModel.getMsg_state())) {
					//已拒绝 - 无
					this.tv_title.setText("加群申请");
					this.tv_result.setVisibility(View.VISIBLE);
					// Already rejected: only the result label appears and no buttons are shown.
					this.tv_result.setText("已拒绝");;

					String note_0 = "申请加入 ";
					String note_1 = note_0 + qunTongZhiModel.getGroup_name();
					SpannableString note_span;
					if (qunTongZhiModel.getMsg_denial().isEmpty()) {
						note_span = new SpannableString(note_1 + " ：大家好，我是"+qunTongZhiModel.getCreate_nick_name());
						note_span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5858")), note_0.length(), note_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}else {
						note_span = new SpannableString(note_1 + " ："+ qunTongZhiModel.getMsg_denial());
						note_span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5858")), note_0.length(), note_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					note_span.setSpan(new NolineclickableSpan() {
						
						@Override
						public void onClick(View widget) {
							gotoQunInfo();
						}
					}, note_0.length(), note_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					tv_info.setMovementMethod(LinkMovementMethod.getInstance());
					tv_info.setText(note_span);
					
				} else if ("6".equals(qunTongZhiModel.getMsg_state())) {
					//自己退出 - 无
					this.tv_title.setText("退出群");
					// The member left by themselves: the message names the group, colored and
					// tappable like the others.
					String note_0 = "已退出 ";
					String note_1 = note_0 + qunTongZhiModel.getGroup_name();
					SpannableString note_span = new SpannableString(note_1);
					note_span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5858")), note_0.length(), note_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					note_span.setSpan(new NolineclickableSpan() {
						
						@Override
						public void onClick(View widget) {
							gotoQunInfo();
						}
					}, note_0.length(), note_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					tv_info.setMovementMethod(LinkMovementMethod.getInstance());
					tv_info.setText(note_span);
					
				}
			}

		} else {
			// User is the target of the notice: it is shown as a declined invitation, and accept
			// becomes 重新邀请.
			if (H_Util.getUserId().equals(qunTongZhiModel.getBe_user_id())) {
				this.tv_title.setText("拒绝邀请");
				String note_0 = "拒绝加入 ";
				String note_1 = note_0 + qunTongZhiModel.getGroup_name();//群名称
				SpannableString note_span = new SpannableString(note_1);
				note_span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5858")), note_0.length(), note_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				note_span.setSpan(new NolineclickableSpan() {
					
					@Override
					public void onClick(View widget) {
						gotoQunInfo();
					}
				}, note_0.length(), note_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv_info.setMovementMethod(LinkMovementMethod.getInstance());
				tv_info.setText(note_span);
				this.bt_accept.setText("重新邀请");
				this.bt_accept.setVisibility(View.VISIBLE);
			} else if (H_Util.getUserId().equals(qunTongZhiModel.getCreate_user_id())) {
				// User is the creator of an invitation-type notice: states "0", "1" and "3" show
				// the invitation, "4" removal, "5" dissolution and "7" ownership transfer.
				if ("0".equals(qunTongZhiModel.getMsg_state())) {
					//已同意 - 无
					this.tv_title.setText("加群邀请");
					this.tv_result.setVisibility(View.VISIBLE);
					this.tv_result.setText("已同意");

					String note_0 = "邀请你加入群组 ";
					String note_1 = note_0 + qunTongZhiModel.getGroup_name();
					SpannableString note_span = new SpannableString(note_1);
					note_span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5858")), note_0.length(), note_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					note_span.setSpan(new NolineclickableSpan() {
						
						@Override
						public void onClick(View widget) {
							gotoQunInfo();
						}
					}, note_0.length(), note_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					tv_info.setMovementMethod(LinkMovementMethod.getInstance());
					tv_info.setText(note_span);
					
				} else if ("1".equals(qunTongZhiModel.getMsg_state())) {
					//未操作(未读) - 同意邀请/拒绝邀请
					this.tv_title.setText("加群邀请");
					this.bt_accept.setText("同意邀请");
					this.bt_accept.setVisibility(View.VISIBLE);
					this.bt_jujue.setText("拒绝邀请");
					this.bt_jujue.setVisibility(View.VISIBLE);

					String note_0 = "邀请你加入群组 ";
					String note_1 = note_0 + qunTongZhiModel.getGroup_name();
					SpannableString note_span = new SpannableString(note_1);
					note_span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5858")), note_0.length(), note_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					note_span.setSpan(new NolineclickableSpan() {
						
						@Override
						public void onClick(View widget) {
							gotoQunInfo();
						}
					}, note_0.length(), note_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					tv_info.setMovementMethod(LinkMovementMethod.getInstance());
					tv_info.setText(note_span);
					
				} else if ("3".equals(qunTongZhiModel.getMsg_state())) {
					//已拒绝 - 无
					this.tv_title.setText("加群邀请");
					this.tv_result.setVisibility(View.VISIBLE);
					this.tv_result.setText("已拒绝");

					String note_0 = "邀请你加入群组 ";
					String note_1 = note_0 + qunTongZhiModel.getGroup_name();
					SpannableString note_span = new SpannableString(note_1);
					note_span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5858")), note_0.length(), note_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					note_span.setSpan(new NolineclickableSpan() {
						
						@Override
						public void onClick(View widget) {
							gotoQunInfo();
						}
					}, note_0.length(), note_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					tv_info.setMovementMethod(LinkMovementMethod.getInstance());
					tv_info.setText(note_span);
					
				} else if ("4".equals(qunTongZhiModel.getMsg_state())) {
					//被移出群组 - 重新申请
					this.tv_title.setText("移出群组");
					this.tv_info.setText("群主已将你移出群组");
					// After removal the accept button offers 重新申请; onClick routes state "4" to the
					// re-apply screen.
					this.bt_accept.setText("重新申请");
					this.bt_accept.setVisibility(View.VISIBLE);

				} else if ("5".equals(qunTongZhiModel.getMsg_state())) {
					//群主解散群 - 无
					this.tv_title.setText("解散群组");
					this.tv_info.setText("群主已解散群组");

				} else if ("7".equals(qunTongZhiModel.getMsg_state())) {
					//群主转移 - 无
					this.tv_title.setText("群主转移");
					// The transfer message names be_nick_name as the previous owner.
					this.tv_info.setText(qunTongZhiModel.getBe_nick_name() + "已将群主权限转移给你，你已成为群主");
				}
			}

		}
		
		// The badge appears only when the header currently shows the group, detected by comparing
		// the name text with the group name. A member count of "0" switches to 已解散 with the
		// alternate background and hides the icon.
		if(qunTongZhiModel.getGroup_name()!=null&&!qunTongZhiModel.getGroup_name().isEmpty()){
			String name=tv_name == null ? "" : tv_name.getText().toString().trim();
			if(name.equals(qunTongZhiModel.getGroup_name())){
				name_layout_last.setVisibility(View.VISIBLE);
				if(qunTongZhiModel.getGroupmember_count().equals("0")){
					tv_group_icon_mber.setText("已解散");
					iv_icon_no.setVisibility(View.GONE);
					name_layout_last.setBackgroundResource(R.drawable.shape_group_xiaoxi_accept_);
				}else{
					name_layout_last.setBackgroundResource(R.drawable.shape_group_xiaoxi_accept);
					iv_icon_no.setVisibility(View.VISIBLE);
					tv_group_icon_mber.setText(qunTongZhiModel.getGroupmember_count());
				}
			}else{
				name_layout_last.setVisibility(View.GONE);
			}
		}else{
			name_layout_last.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	public void onClick(View v) {
		if(Math.abs(System.currentTimeMillis()-fastClickLimt)<2000){
			return;
		}
		fastClickLimt = System.currentTimeMillis();
		switch (v.getId()) {
		case R.id.rl_back:
			// An unchanged state finishes without a result; a changed one returns position and new
			// state with RESULT_OK so the caller can update that entry.
			if (this.preState.equals(this.qunTongZhiModel.getMsg_state())) {
				finish();
			}else {
				Intent intent = new Intent();
				intent.putExtra("position", this.position);
				intent.putExtra("state", this.qunTongZhiModel.getMsg_state());
				QunTongZhiDetailActivity.this.setResult(RESULT_OK, intent);
				finish();
			}
			break;

		case R.id.bt_yanzheng_tongyi:

			// An expired notice ("1") only opens the dialog here; its confirm button chooses
			// between inviting and re-applying (see initAlertDialog).
			if ("1".equals(qunTongZhiModel.getIs_g_expired())) {
				// 到期处理-已过期
				if ("0".equals( this.qunTongZhiModel.getBe_user_id().trim() )) {
					// 加群申请已过期 - 主动邀请对方
					this.dialog.setTitle("加群申请已过期,请主动邀请对方");
					dialog.setCancleable(false);
					dialog.setButtonMIDVisable(false);
					dialog.setButtonSureVisable(true);
					dialog.setButtonCancleVisable(true);
					dialog.setButtonSureName("邀请");
					dialog.setButtonCancleName("取消");
					dialog.show();
				}else {
					// 加群邀请已过期 - 主动申请加入
					this.dialog.setTitle("加群邀请已过期,请主动申请加入");
					dialog.setCancleable(false);
					dialog.setButtonMIDVisable(false);
					dialog.setButtonSureVisable(true);
					dialog.setButtonCancleVisable(true);
					dialog.setButtonSureName("申请");
					dialog.setButtonCancleName("取消");
					dialog.show();
				}
			}else {
				//未过期 - 默认的
				// 同意
				if("0".equals(qunTongZhiModel.getBe_user_id().trim() )){
			        startProgressBar();
					// States "2" and "4" mean re-applying; the button stays disabled until the
					// request's finish callback.
					if(qunTongZhiModel.getMsg_state().equals("2")||qunTongZhiModel.getMsg_state().equals("4")){
						//重新申请加群
						//先请求是否已被解散/已在群
						bt_accept.setEnabled(false);
						// isGroupMember returns a status ("2" dissolved, "1" already a member) and
						// a member count; 500 is the cap enforced on this screen.
						FenvoLixRequest.getInstance().isGroupMember(qunTongZhiModel.getGroup_id(), qunTongZhiModel.getCreate_user_id(),new HttpBack() {
							
							@Override
							public void success(String response) {
								stopProgressBar();
								try {
									JSONObject jsonObject=new JSONObject(response);
									String status = jsonObject.optString("status");
									// count is parsed before the status is checked. A missing or
									// non-numeric count therefore throws into the catch, and no
									// toast or navigation follows, even for a dissolved group.
									int count = Integer.parseInt( jsonObject.optString("count") );
									if("2".equals(status)){
										ToastHelper.show("该群已解散!");
									}else if ("1".equals(status)) {
										ToastHelper.show("已是群成员!");
									}else if (count >= 500) {
										noteDialog.setTitle("该群人数已达上限，无法申请加入");
										noteDialog.setButtonMIDVisable(true);
										noteDialog.setButtonCancleVisable(false);
										noteDialog.setButtonSureVisable(false);
										noteDialog.show();
									}else {
										//重新申请加群
										Intent intent = new Intent(QunTongZhiDetailActivity.this,ShenQinQunActivity.class);
										intent.putExtra("qunId",qunTongZhiModel.getGroup_id());
										intent.putExtra("name",qunTongZhiModel.getCreate_nick_name());
										intent.putExtra("qunName", qunTongZhiModel == null ? "未知":qunTongZhiModel.getGroup_name());
										intent.putExtra("company",qunTongZhiModel.getCreate_companey());
										intent.putExtra("g_id", qunTongZhiModel.getGroup_msg_id());
										// This re-apply launch passes the owner's id as createid.
										intent.putExtra("createid", qunTongZhiModel.getOnwer_user_id());
										startActivity(intent);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							
							@Override
							public void failed(String response) {
								stopProgressBar();
								ToastHelper.show("申请失败，请重新申请");
							}

							@Override
							public void finish() {
								bt_accept.setEnabled(true);
							}
						});
						
					}else{
						// 同意加入群组
						FenvoLixRequest.getInstance().isGroupMember(qunTongZhiModel.getGroup_id(), qunTongZhiModel.getCreate_user_id(),new HttpBack() {
							
							@Override
							public void success(String response) {
								stopProgressBar();
								try {
									JSONObject jsonObject=new JSONObject(response);
									// Same checks as the re-apply path, but passing them accepts
									// the applicant instead of leaving this screen.
									int count = Integer.parseInt( jsonObject.optString("count") );
									String status = jsonObject.optString("status");
									if("2".equals(status)){
										ToastHelper.show("该群已解散!");
									}else if ("1".equals(status)) {
										ToastHelper.show("已是群成员!");
									}else if (count >= 500) {
										noteDialog.setTitle("该群人数已达上限，无法同意加入");
										noteDialog.setButtonMIDVisable(true);
										noteDialog.setButtonCancleVisable(false);
										noteDialog.setButtonSureVisable(false);
										noteDialog.show();
									}else {
										// Hands over to getGroupMember(0), which ends in an IM
										// accept request; the UI changes only when the resulting
										// GroupEvent arrives.
										getGroupMember(0);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							
							@Override
							public void failed(String response) {
								stopProgressBar();
								ToastHelper.show("申请失败，请重新申请");
							}

							@Override
							public void finish() {
								bt_accept.setEnabled(true);
							}
						});
						
					}
				}else{
					// 邀请-同意加入
					if(qunTongZhiModel.getMsg_state().equals("2")){
						//   重新邀请
						startProgressBar();
						// State "2" re-invites; each outcome stops the progress bar started just
						// above.
						FenvoLixRequest.getInstance().isGroupMember(qunTongZhiModel.getGroup_id(), qunTongZhiModel.getCreate_user_id(),new HttpBack() {
							
							@Override
							public void success(String response) {
								try { 
									JSONObject jsonObject=new JSONObject(response);
									int count = Integer.parseInt( jsonObject.optString("count") );
									String status = jsonObject.optString("status");
									if("2".equals(status)){
										ToastHelper.show("该群已解散!");
										stopProgressBar();
									}else if ("1".equals(status)) {
										ToastHelper.show("已是群成员!");
										stopProgressBar();
									}else if (count >= 500) {
										stopProgressBar();
										noteDialog.setTitle("该群人数已达上限，无法邀请");
										noteDialog.setButtonMIDVisable(true);
										noteDialog.setButtonCancleVisable(false);
										noteDialog.setButtonSureVisable(false);
										noteDialog.show();
									}else {
										stopProgressBar();
										//重新邀请
										Intent intent = new Intent(QunTongZhiDetailActivity.this,ShenQinQunActivity.class);
										intent.putExtra("qunId",qunTongZhiModel.getGroup_id());
										intent.putExtra("qunName", qunTongZhiModel == null ? "未知":qunTongZhiModel.getGroup_name());
										intent.putExtra("name",qunTongZhiModel.getCreate_nick_name());
										intent.putExtra("company",qunTongZhiModel.getCreate_companey());
										intent.putExtra("g_id", qunTongZhiModel.getGroup_msg_id());
										intent.putExtra("createid", qunTongZhiModel.getOnwer_user_id());
										startActivity(intent);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							
							@Override
							public void failed(String response) {
								stopProgressBar();
								ToastHelper.show("邀请失败，请重新邀请");
							}
							
							@Override
							public void finish() {
								bt_accept.setEnabled(true);
							}
						});
						
					}else if(qunTongZhiModel.getMsg_state().equals("1")){
						// Pending invitation ("1"): the checks lead to getGroupMember(1), and the
						// UI updates later via the GroupEvent.
						FenvoLixRequest.getInstance().isGroupMember(qunTongZhiModel.getGroup_id(), qunTongZhiModel.getCreate_user_id(),new HttpBack() {
							
							@Override
							public void success(String response) {
								stopProgressBar();
								try {
									JSONObject jsonObject=new JSONObject(response);
									int count = Integer.parseInt( jsonObject.optString("count") );
									String status = jsonObject.optString("status");
									if("2".equals(status)){
										ToastHelper.show("该群已解散!");
									}else if ("1".equals(status)) {
										ToastHelper.show("已是群成员!");
									}else if (count >= 500) {
										
										noteDialog.setTitle("该群人数已达上限，无法加入");
										noteDialog.setButtonMIDVisable(true);
										noteDialog.setButtonCancleVisable(false);
										noteDialog.setButtonSureVisable(false);
										noteDialog.show();
									}else {
										//同意加入群组
										getGroupMember(1);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								
							}
							
							@Override
							public void failed(String response) {
								stopProgressBar();
								ToastHelper.show("操作失败，请重新接受邀请");
							}
							
							@Override
							public void finish() {
								bt_accept.setEnabled(true);
							}
						});
						
					}else if(qunTongZhiModel.getMsg_state().equals("4")){
						bt_accept.setEnabled(false);
						// Removed from the group ("4"): the button stays disabled until finish
						// re-enables it.
						FenvoLixRequest.getInstance().isGroupMember(qunTongZhiModel.getGroup_id(), qunTongZhiModel.getCreate_user_id(),new HttpBack() {
							
							@Override
							public void success(String response) {
								stopProgressBar();
								try {
									JSONObject jsonObject=new JSONObject(response);
									String status = jsonObject.optString("status");
									int count = Integer.parseInt( jsonObject.optString("count") );
									if("2".equals(status)){
										ToastHelper.show("该群已解散!");
									}else if ("1".equals(status)) {
										ToastHelper.show("已是群成员!");
									}else if (count >= 500){
										noteDialog.setTitle("该群人数已达上限，无法申请加入");
										noteDialog.setButtonMIDVisable(true);
										noteDialog.setButtonCancleVisable(false);
										noteDialog.setButtonSureVisable(false);
										noteDialog.show();
									}else {
										//重新申请加群
										Intent intent = new Intent(QunTongZhiDetailActivity.this,ShenQinQunActivity.class);
										intent.putExtra("qunId",qunTongZhiModel.getGroup_id());
										intent.putExtra("qunName", qunTongZhiModel == null ? "未知":qunTongZhiModel.getGroup_name());
										intent.putExtra("name",qunTongZhiModel.getCreate_nick_name());
										intent.putExtra("company",qunTongZhiModel.getCreate_companey());
										intent.putExtra("g_id", qunTongZhiModel.getGroup_msg_id());
										// Unlike the other re-apply launches, createid here
										// carries be_user_id.
										intent.putExtra("createid", qunTongZhiModel.getBe_user_id());
										startActivity(intent);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							
							@Override
							public void failed(String response) {
								stopProgressBar();
								ToastHelper.show("申请失败，请重新申请");
							}

							@Override
							public void finish() {
								bt_accept.setEnabled(true);
							}
						});
						
					}
					
				}

			}
			
			
			break;

		case R.id.rel_bianji:
			// Header taps follow the header layout. Where initView showed the group, the tap
			// checks the user's own membership and opens group detail for a member or group
			// settings as a stranger. Where it showed a person, it opens that person's profile.
			if(H_Util.getUserId().equals(qunTongZhiModel.getCreate_user_id())){
				if("0".equals(qunTongZhiModel.getBe_user_id()) || "4".equals(qunTongZhiModel.getMsg_state()) || "7".equals(qunTongZhiModel.getMsg_state())){
					// Checks the current user's own membership, not the creator's, unlike the
					// accept paths.
					FenvoLixRequest.getInstance().isGroupMember(qunTongZhiModel.getGroup_id(), H_Util.getUserId(),new HttpBack() {
						
						@Override
						public void success(String response) {
							try {
								JSONObject jsonObject=new JSONObject(response);
								String status = jsonObject.optString("status");
								int count = Integer.parseInt( jsonObject.optString("count") );
								if("2".equals(status)){
									ToastHelper.show("该群已解散!");
									
									
								}else if ("1".equals(status)) {
									// 进群详情
									Intent intent_goto = new Intent();
									intent_goto.setClass(QunTongZhiDetailActivity.this, NormalQunDetailActivity.class);
									intent_goto.putExtra("qunId", qunTongZhiModel.getGroup_id());
									intent_goto.putExtra("g_id", qunTongZhiModel.getGroup_msg_id());
									startActivity(intent_goto);
									
								}else {
									//群设置
									Intent intent_goto = new Intent();
									intent_goto.setClass(QunTongZhiDetailActivity.this, NormalQunSheZhi_Activity.class);
									intent_goto.putExtra("qunId", qunTongZhiModel.getGroup_id());
									intent_goto.putExtra("g_id", qunTongZhiModel.getGroup_msg_id());
									// isStranger marks the settings screen as opened by a
									// non-member.
									intent_goto.putExtra("isStranger", true);
									startActivity(intent_goto);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						@Override
						public void failed(String response) {
							ToastHelper.show("申请失败，请重新申请");
						}

						@Override
						public void finish() {
							bt_accept.setEnabled(true);
						}
					});
					
				}else {
					// Header showed the target person, so their id and user name go to the profile
					// screen.
					Intent intent_hy = new Intent(this, HaoYouZiLiaoActivity.class);
					intent_hy.putExtra("user_id", qunTongZhiModel.getBe_user_id());
					intent_hy.putExtra("user_name", qunTongZhiModel.getBe_user_name());
					intent_hy.putExtra("cur_user_name", "");
					intent_hy.putExtra("cur_user_company","");
					intent_hy.putExtra("yanzheng", "");
					intent_hy.putExtra("from_state","0");
					intent_hy.putExtra("isatt", "0");
					startActivity(intent_hy);
				}
			}else{
				// Non-creators saw the creator's profile in the header and open it here.
				Intent intent_hy = new Intent(this, HaoYouZiLiaoActivity.class);
				intent_hy.putExtra("user_id", qunTongZhiModel.getCreate_user_id());
				intent_hy.putExtra("user_name", qunTongZhiModel.getCreate_user_name());
				intent_hy.putExtra("cur_user_name", "");
				intent_hy.putExtra("cur_user_company","");
				intent_hy.putExtra("yanzheng", "");
				intent_hy.putExtra("from_state","0");
				intent_hy.putExtra("isatt", "0");
				startActivity(intent_hy);
			}
			
			break;
			
		case R.id.bt_yanzheng_jujue:
			
			// 拒绝
			if ("0".equals( this.qunTongZhiModel.getBe_user_id().trim() ) || H_Util.getUserId().equals(qunTongZhiModel.getBe_user_id())) {
				// 跳到拒绝页面
				Intent intent = new Intent(this, JuJueQunActivity.class);
				intent.putExtra("id", this.qunTongZhiModel.getId());//表id
				intent.putExtra("group_id",this.qunTongZhiModel.getGroup_id());//群号id
				intent.putExtra("create_user_id", this.qunTongZhiModel.getCreate_user_id());
				intent.putExtra("create_nick_name", this.qunTongZhiModel.getCreate_nick_name());
				intent.putExtra("b_id", this.qunTongZhiModel.getBe_user_id());
				intent.putExtra("group_name", this.qunTongZhiModel.getGroup_name());
				// onActivityResult applies the rejected state when this request returns RESULT_OK.
				startActivityForResult(intent,10086);
			} else {
				startProgressBar();
				// The creator rejecting an invitation: no extra screen is opened.
				FenvoLixRequest.getInstance().jujueAddQun(this.qunTongZhiModel.getBe_user_id(), 
						this.qunTongZhiModel.getId(), this.qunTongZhiModel.getGroup_id(), 
						this.qunTongZhiModel.getCreate_user_id(),
						this.qunTongZhiModel.getCreate_nick_name(),"", new HttpBack() {
							
							@Override
							public void success(String response) {
								stopProgressBar();
								try {
									String status = new JSONObject(response).optString("status");
									if("2".equals(status)){
										ToastHelper.show("该群已解散!");
									}else {
										// On success the state becomes "3", so back reports it to
										// the caller, and both buttons hide. A push then goes to
										// the creator through ThridSocketManager.
										qunTongZhiModel.setMsg_state("3");
										tv_result.setVisibility(View.VISIBLE);
										tv_result.setText("已拒绝");
										bt_accept.setVisibility(View.GONE);
										bt_jujue.setVisibility(View.GONE);
										//socket推送
										ThridSocketManager.getInstance().sendIOSPush(
												true,"95", H_Util.getUserId(), H_Util.getNickName(), 
												qunTongZhiModel.getCreate_user_id(), "3", 
												qunTongZhiModel.getGroup_name());
									}
									
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							
							@Override
							public void failed(String response) {
								// - 操作失败
								stopProgressBar();
								ToastHelper.show("拒绝申请操作失败，请检查网络...");
							}

							@Override
							public void finish() {
								
							}
						});
			}
			
			break;

		default:
			break;
		}
		
	}

	/**
	 * Set by zhuanfaHandler when it receives any message; onDestroy then also calls
	 * CTools.disconnect.
	 */
	private boolean isDisConnectService=false;
	@Override
	protected void onResume() {
		super.onResume();
		// Registered only while resumed, so GroupEvents posted while the screen is paused are not
		// delivered here.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The guard avoids unregistering twice when onDestroy follows onPause.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is acted on; 10086 is the reject screen started from onClick.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 10086:
				//拒绝成功
				qunTongZhiModel.setMsg_state("3");
				tv_result.setVisibility(View.VISIBLE);
				tv_result.setText("已拒绝");
				bt_accept.setVisibility(View.GONE);
				bt_jujue.setVisibility(View.GONE);
				break;

			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void initService(){
		// Binding is asynchronous; imService is only assigned in onIMServiceConnected.
		imServiceConnector.connect(this);
	}
	private IMServiceConnector imServiceConnector = new IMServiceConnector() {
        @Override
        public void onIMServiceConnected() {

        	// Every IM group request here goes through this reference, so it must be set before
        	// getGroupMember or the invite flow runs.
        	imService = imServiceConnector.getIMService();
        }

        @Override
        public void onServiceDisconnected() {
        }
    };
	@Override
	public void onDestroy(){
		// Unregisters EventBus and unbinds the IM service. CTools.disconnect runs only after
		// zhuanfaHandler has received a message.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		imServiceConnector.disconnect(this);
		if (isDisConnectService) {
			CTools.disconnect(this);
		}
		super.onDestroy();
	}
	
	/**
	 * 群成员变更结果
	 * @param event
	 */
	public void onEventMainThread(GroupEvent event){
		// EventBus calls onEventMainThread on the UI thread, so views can be changed directly
		// here.
		switch (event.getEvent()) {
		case CHANGE_GROUP_MEMBER_SUCCESS:
			
			// The invite flow set isInvited; the invitation is sent once, and the flag is cleared
			// so later events do not send it again.
			if (isInvited) {
				sendYaoQing(qunTongZhiModel.getCreate_user_id(),qunTongZhiModel.getCreate_nick_name());
				isInvited = false;
			}
			// Runs after both the invite and the accept flows, recording the change on the server.
			handleGroupMemChangeSuccess(event);
			break;
		case CHANGE_GROUP_MEMBER_FAIL:
		// Failure and timeout share one handler.
		case CHANGE_GROUP_MEMBER_TIMEOUT:
			handleChangeGroupMemFail();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 创建群成功
	 *
	 * @param event
	 */
	private void handleCreateGroupSuccess(GroupEvent event) {
		// Opens the chat for the new group's session key, then closes this screen.
		String groupSessionKey = event.getGroupEntity().getSessionKey();
		IMUIHelper.openChatActivity(QunTongZhiDetailActivity.this, groupSessionKey);
		finish();
	}

	/**
	 * 创建群失败
	 */
	private void handleCreateGroupFail() {
		ToastHelper.show(getString(R.string.create_temp_group_failed));
	}
	
	
	/**
	 * Members fetched by getGroupMember just before the IM accept request; read back in
	 * handleGroupMemChangeSuccess when accept is false.
	 */
	private ArrayList<QunChengYuanDetailBean> qunChengYuanDetailBeans = new ArrayList<QunChengYuanDetailBean>();
	/**
	 * Members fetched by getData; their JSON form is curQunChengYuanInfo.
	 */
	private ArrayList<QunChengYuanDetailBean> curQunChengYuanDetailBeans = new ArrayList<QunChengYuanDetailBean>();
    /**
     * Chooses whom to report as accepted, then calls acceptAddQun. On success it marks the notice
     * agreed, sends a group message through CTools, and updates local group membership and the
     * user map.
     */
    private void handleGroupMemChangeSuccess(GroupEvent event) {
    	
		String b_user_id = "";
		boolean accept = true;
		// Applications, and notices where the user is the target, accept with an empty target id.
		// A pending notice the user created passes be_user_id with accept false. Any other state
		// accepts with an empty id.
		if("0".equals(qunTongZhiModel.getBe_user_id().trim())||H_Util.getUserId().equals(qunTongZhiModel.getBe_user_id())){
			
			accept = true;
			// 接受
			
		}else{
			if("1".equals( qunTongZhiModel.getMsg_state() )){
				accept = false;
				b_user_id = qunTongZhiModel.getBe_user_id();
				
			}else {
				accept = true;
				// 接受
				
			}
		}
		final String bb_user_id=b_user_id;
		final boolean isBeAccept=accept;
		FenvoLixRequest.getInstance().acceptAddQun(b_user_id, qunTongZhiModel.getId(), qunTongZhiModel.getGroup_id(), qunTongZhiModel.getCreate_user_id(), qunTongZhiModel.getCreate_nick_name(), new HttpBack() {
			
			@Override
			public void success(String response) {
				// Updates run unless the user is the creator and either the target is "0" with
				// state "2", or the target is not "0" with state "4". For example, target "0",
				// creator, state "1" does run.
				if(!("0".equals(qunTongZhiModel.getBe_user_id())&&H_Util.getUserId().equals(qunTongZhiModel.getCreate_user_id())&&qunTongZhiModel.getMsg_state().equals("2"))&&!(!"0".equals(qunTongZhiModel.getBe_user_id())&&H_Util.getUserId().equals(qunTongZhiModel.getCreate_user_id())&&qunTongZhiModel.getMsg_state().equals("4"))){
					// State "0" is what the back button then reports to the caller.
					qunTongZhiModel.setMsg_state("0");
					tv_result.setVisibility(View.VISIBLE);
					bt_accept.setVisibility(View.GONE);
					bt_jujue.setVisibility(View.GONE);
					if(bb_user_id.isEmpty()){
						tv_result.setText("已同意");
					}else{
						tv_result.setText("已同意");
					}
					
					//群成员信息
					String qunMemberInfo = "";
					try {
						JSONObject json = new JSONObject();
						JSONArray members = new JSONArray();
						
						// Builds {"list":[{"id","name","mark":"","avatar"}]} holding just the
						// creator, the form CTools.acceptOrYaoQing receives as member info.
						JSONObject member = new JSONObject();
						member.put("id", qunTongZhiModel.getCreate_user_id());
						member.put("name", qunTongZhiModel.getCreate_nick_name());
						member.put("mark", "");
						member.put("avatar", qunTongZhiModel.getCreate_avatar());
						members.put(member);
						
						json.put("list", members);
						qunMemberInfo = json.toString();
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					//发送群消息
					CTools.acceptOrYaoQing(QunTongZhiDetailActivity.this, 
							qunTongZhiModel.getCreate_user_id(), 
							qunTongZhiModel.getCreate_nick_name(), 
							"", 
							qunMemberInfo, 
							"0", 
							"",
							"", 
							qunTongZhiModel.getGroup_msg_id(),
							zhuanfaHandler, qunTongZhiModel.getGroup_name());
					// group_msg_id must be numeric here; parseInt is outside any try in this
					// callback.
					CTools.updateUserToMyGroup(Integer.parseInt(qunTongZhiModel.getGroup_msg_id()), true);
					// When accept was true only the creator is added to the user map. Otherwise
					// every member fetched by getGroupMember is added with this group's id and
					// their mark.
					if (isBeAccept) {
						CTools.addUserToUserMap(qunTongZhiModel.getCreate_nick_name(), qunTongZhiModel.getCreate_avatar(), qunTongZhiModel.getCreate_user_id());
					}else
						try {
							JSONObject jsonObject=new JSONObject(CTools.getQunMmeberJsonInfo(qunChengYuanDetailBeans));
							JSONArray jsonArray=jsonObject.getJSONArray("list");
							for (int i = 0; i <jsonArray.length(); i++) {
								JSONObject json=jsonArray.getJSONObject(i);
								CTools.addUserToUserMap(json.getString("name"), 
										json.getString("avatar"), json.getString("id"),
										Integer.parseInt(qunTongZhiModel.getGroup_msg_id()),
										json.getString("mark"));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
				}
			}
			
			@Override
			public void finish() {
				
			}

			@Override
			public void failed(String response) {
				
			}
		});
		
		
    }
	
	/**
	 * 添加群成员失败
	 */
	private void handleChangeGroupMemFail() {
		
		
	}
	
	/**
	 * Builds three dialogs. Each listener tells buttons apart by view tag: 0 confirms, and 1 or 2
	 * only dismiss.
	 */
	private void initAlertDialog(){
		
		
		alertDialog = new MyAlertDialog(this,new MyAlertDialog.MyClickLinstener() {
			
			@Override
			public void onClick(View view) {
				if((int)view.getTag()==0){//确认邀请
					alertDialog.dismiss();
					// Sends an invitation that needs the other side's consent; the screen closes
					// once the server confirms.
					FenvoLixRequest.getInstance().yaoqingFriendToGroup(qunTongZhiModel.getGroup_id(), qunTongZhiModel.getCreate_user_id(), new HttpBack() {
						
						@Override
						public void success(String response) {
							ToastHelper.show("已发送邀请");
							QunTongZhiDetailActivity.this.finish();
						}
						
						@Override
						public void finish() {
							
						}
						
						@Override
						public void failed(String response) {
							ToastHelper.show("邀请发送失败");
						}
					});
				}else if((int)view.getTag()==1){//取消邀请
					alertDialog.dismiss();
				}else if((int)view.getTag()==2){//取消邀请
					alertDialog.dismiss();
				}
			}
		});
		
		this.dialog = new MyAlertDialog(this,new MyAlertDialog.MyClickLinstener() {
			
			@Override
			public void onClick(View view) {
				// Dismissed before acting, so every tag closes the dialog.
				dialog.dismiss();
				if((int)view.getTag()==0){
					// Only a pending application (state "1", target "0") triggers the add-member
					// path. Every other confirm opens the re-apply screen with the user's own
					// nickname and company.
					if("1".equals(qunTongZhiModel.getMsg_state()) && qunTongZhiModel.getBe_user_id().equals("0") ){
						// normalQunDetailBean is filled only by the getData callback. Until that
						// response has arrived, the user is asked to try again.
						if (normalQunDetailBean == null) {
							ToastHelper.show("网络不给力，请稍候重试");
						}else if (normalQunDetailBean.getMenberIdList().size()<=0) {
							ToastHelper.show("该群已被解散");
						}else if(isInThisGroup){
							ToastHelper.show("该用户已在群组");
						}else if(40-count<=1){
							alertDialog.setTitle("当前群人数较多，需要对方同意邀请才会进入群聊，确认邀请?");
							alertDialog.setButtonSureVisable(true);
							alertDialog.setButtonCancleVisable(true);
							alertDialog.setButtonMIDVisable(false);
							alertDialog.show();
						}else {
							// Adds the creator through the IM service. The success GroupEvent then
							// sends the invitation (isInvited) and records the acceptance.
							Set<Integer> meberList = new HashSet<Integer>() ;
							meberList.add(Integer.valueOf(qunTongZhiModel.getCreate_user_id()));
							// An empty or "0" group_msg_id skips the request, leaving isInvited
							// false and nothing sent.
							if (!qunTongZhiModel.getGroup_msg_id().isEmpty() && !qunTongZhiModel.getGroup_msg_id().equals("0")) {
								isInvited = true;
								imService.getGroupManager().reqAddGroupMember(Integer.parseInt(String.valueOf(qunTongZhiModel.getGroup_msg_id())), meberList);
							}
						}
					}else {
						//重新申请加群
						Intent intent = new Intent(QunTongZhiDetailActivity.this,ShenQinQunActivity.class);
						intent.putExtra("qunId",qunTongZhiModel.getGroup_id());
						intent.putExtra("qunName", qunTongZhiModel == null ? "未知":qunTongZhiModel.getGroup_name());
						intent.putExtra("name",H_Util.getNickName());
						intent.putExtra("company",H_Util.getUserCompany());
						intent.putExtra("g_id", qunTongZhiModel.getGroup_msg_id());
						intent.putExtra("createid", qunTongZhiModel.getOnwer_user_id());
						startActivity(intent);
					}
					
				}
				
			}
		});
		
		noteDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {
			
			@Override
			public void onClick(View view) {
				noteDialog.dismiss();
			}
		});
	}
	
	
	
	
	/**
	 * Fetches the group's members (second argument -1) and keeps them in qunChengYuanDetailBeans.
	 * It then asks the IM service to accept the creator; the outcome arrives as a GroupEvent.
	 */
	public void getGroupMember(final int type){
		
		FenvoLixRequest.getInstance().getGroupMemberInfo(qunTongZhiModel.getGroup_id(), -1,new HttpBack() {
			
			@Override
			public void success(String response) {
				QunChengYuanBean qunChengYuanBean = QunChengYuanBean.newInstance(response);
				qunChengYuanDetailBeans = qunChengYuanBean.getDetailBeans();
				Set<Integer> meberList = new HashSet<Integer>() ;
				// Both ids are parsed as integers, so non-numeric values throw inside the
				// callback.
				meberList.add(Integer.parseInt(qunTongZhiModel.getCreate_user_id()));
				imService.getGroupManager().reqAcceptAddGroupMember(Integer.parseInt(qunTongZhiModel.getGroup_msg_id()),meberList);
			}
			
			@Override
			public void failed(String response) {
				ToastHelper.show("网络不给力，请稍候重试");
			}

			@Override
			public void finish() {
				
			}
		});
		
		
	}
	
	
	/**
	 * Target of the tappable group name. The same membership check as the header tap opens group
	 * detail for a member or settings as a stranger, and shows a toast if the group is dissolved.
	 */
	public void gotoQunInfo(){
		FenvoLixRequest.getInstance().isGroupMember(qunTongZhiModel.getGroup_id(), H_Util.getUserId(),new HttpBack() {
			
			@Override
			public void success(String response) {
				try {
					JSONObject jsonObject=new JSONObject(response);
					String status = jsonObject.optString("status");
					// As in onClick, a missing count throws into the catch before status is read,
					// so nothing is opened.
					int count = Integer.parseInt( jsonObject.optString("count") );
					if("2".equals(status)){
						
						ToastHelper.show("该群已解散!");
						
					}else if ("1".equals(status)) {
						
						// 进群详情
						Intent intent_goto = new Intent();
						intent_goto.setClass(QunTongZhiDetailActivity.this, NormalQunDetailActivity.class);
						intent_goto.putExtra("qunId", qunTongZhiModel.getGroup_id());
						intent_goto.putExtra("g_id", qunTongZhiModel.getGroup_msg_id());
						startActivity(intent_goto);
						
						
					}else {
						
						//群设置
						Intent intent_goto = new Intent();
						intent_goto.setClass(QunTongZhiDetailActivity.this, NormalQunSheZhi_Activity.class);
						intent_goto.putExtra("qunId", qunTongZhiModel.getGroup_id());
						intent_goto.putExtra("g_id", qunTongZhiModel.getGroup_msg_id());
						intent_goto.putExtra("isStranger", true);
						startActivity(intent_goto);
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
				
			}
			
			@Override
			public void failed(String response) {
				ToastHelper.show("申请失败，请重新申请");
			}

			@Override
			public void finish() {
				bt_accept.setEnabled(true);
			}
		});
		
	}
	
	/**
	 * Passed to CTools.acceptOrYaoQing; any message it receives arms the CTools.disconnect call in
	 * onDestroy.
	 */
	Handler zhuanfaHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isDisConnectService=true;
		}
	};
	
	
	
	
	/**
	 * s and name are the creator's id and nickname. After the server records the invitation, a
	 * type "1" message goes out with the current member JSON and the inviter's own id and
	 * nickname.
	 */
	private void sendYaoQing(final String s, final String name){
		
		FenvoLixRequest.getInstance().sendYaoQingQunMember(qunTongZhiModel.getGroup_id(), qunTongZhiModel.getGroup_msg_id(), qunTongZhiModel.getCreate_user_id(), new HttpBack() {
			
			@Override
			public void success(String response) {
				LogHelper.e(TAG, "邀请success: "+response);
				String qunMemberInfo = "";
				try {
					try {
						
						JSONObject json = new JSONObject();
						JSONArray members = new JSONArray();
						
						JSONObject member = new JSONObject();
						member.put("id", qunTongZhiModel.getCreate_user_id());
						member.put("name", qunTongZhiModel.getCreate_nick_name());
						member.put("mark", "");
						member.put("avatar", qunTongZhiModel.getCreate_avatar());
						members.put(member);
						
						json.put("list", members);
						qunMemberInfo = json.toString();
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					ToastHelper.show("邀请成功");
					// curQunChengYuanInfo is still empty if getData's member request has not
					// returned yet.
					CTools.acceptOrYaoQing(QunTongZhiDetailActivity.this, s, name,  curQunChengYuanInfo, qunMemberInfo, "1", H_Util.getUserId(), H_Util.getNickName(), qunTongZhiModel.getGroup_msg_id(),zhuanfaHandler);
				} catch (Exception e) {
					// If sending fails, the screen still returns RESULT_OK (without position or
					// state) and closes.
					e.printStackTrace();
					setResult(RESULT_OK);
					QunTongZhiDetailActivity.this.finish();
				}
				
				
			}
			
			@Override
			public void finish() {
				
			}
			
			@Override
			public void failed(String response) {
				ToastHelper.show("邀请失败，请稍候重试");
			}
		});
		
	}

	/**
	 * Label of the id row, set by initView to 群号 for group headers and to 快聘号 for person headers.
	 */
	private TextView tv_weixinhao_nouse;
	
}
