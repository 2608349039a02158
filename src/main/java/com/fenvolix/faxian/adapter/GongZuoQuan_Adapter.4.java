package com.fenvolix.faxian.adapter;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.core.beans.MenuBean;
import com.core.utils.ClipBoardHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.BottomMenuDialog;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MessageWebActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.adapter.ImageAdapter;
import com.fenvolix.app.bean.Friend;
import com.fenvolix.app.bean.Reply;
import com.fenvolix.app.bean.ShuoBean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.MyGridView;
import com.fenvolix.faxian.bean.DiscussUserBean;
import com.fenvolix.faxian.bean.ShareUserBean;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GongZuoQuan_Adapter extends BaseAdapter implements View.OnClickListener, MediaPlayer.OnPreparedListener {
	private Context context;
	private List<ShuoBean> bean_lists;
	private FlushListView flush;
	private boolean clickNumber = false;

	ArrayList<String> url_temp = new ArrayList<>();



	private List<DiscussUserBean> discussUserBeans;

	private boolean isHuiFu = false;

	private int pinglunPostion;
	private int pinglunBeanPostion;
	private int fxBeanPosition = -1;

	public void savePinLun(String is_nm, String is_by_nm, int position, String speak_id, String gu_id, String comment_text, String replay_user_id, String replay_user_nick, String replay_comment_id, String replay_user_avatar, String replay_user_position) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("gu_id", gu_id);//店主(master)回复是 0
			jsonObject.put("huati_id", speak_id);//话题id
			jsonObject.put("comment_user_id", H_Util.getUserId());
			// When the current user owns this post, the commenter identity is copied from the post
			// row, not from the logged-in profile.
			if (bean_lists.get(position).getUser_id().equals(H_Util.getUserId())) {//是否是店主回复
				jsonObject.put("comment_user_nick", bean_lists.get(position).getUser_name());//回复人名字
				jsonObject.put("comment_user_avatar", bean_lists.get(position).getAvatar());//回复人头像
				jsonObject.put("comment_user_company", bean_lists.get(position).getCompany());
				jsonObject.put("comment_user_position", bean_lists.get(position).getPisition());
			} else {
				jsonObject.put("comment_user_nick", H_Util.getNickName());//回复人名字
				jsonObject.put("comment_user_avatar", H_Util.getUserAvatar());//回复人头像
				jsonObject.put("comment_user_company", H_Util.getUserCompany());
				jsonObject.put("comment_user_position", H_Util.getUserPosition());
			}
			jsonObject.put("comment_text", comment_text);//回复内容
			jsonObject.put("replay_user_id", replay_user_id);//被回复人id
			jsonObject.put("replay_user_nick", replay_user_nick);//被回复人名字
			jsonObject.put("replay_comment_id", replay_comment_id);//被回复的回复id
			// The anonymous name, photo and position fields reuse the reply target's nick, avatar
			// and position as passed in.
			jsonObject.put("by_anonymityName", replay_user_nick);//被回复人的匿名名字
			jsonObject.put("by_anonymityPhoto", replay_user_avatar);//被回复人的匿名头像
			jsonObject.put("by_anonymityPostionName", replay_user_position);//被回复人的匿名岗位
			// is_an is the inverse of the post's is_nm: "1" on the post gives "0", any other
			// value, including null, gives "1".
			if ("1".equals(bean_lists.get(position).getIs_nm())) {
				jsonObject.put("is_an", "0");
			} else {
				jsonObject.put("is_an", "1");
			}
			jsonObject.put("is_nm", is_nm);//回复人是否匿名
			jsonObject.put("by_is_nm", is_by_nm);//被回复人是否匿名

			// The per-topic map is removed and put back rather than only edited in place; the map
			// is then serialized and persisted on every call, so each draft reply survives a
			// restart.
			if (CTools.zcssPinLun.containsKey(speak_id)) {
				Map<String, JSONObject> curHuaTiPLMap = CTools.zcssPinLun.get(speak_id);
				// Keyed by gu_id, so a second draft to the same target in the same topic replaces
				// the first; gu_id "0" holds the draft addressed to the topic itself.
				curHuaTiPLMap.put(gu_id, jsonObject);
				CTools.zcssPinLun.remove(speak_id);
				CTools.zcssPinLun.put(speak_id, curHuaTiPLMap);
			} else {
				Map<String, JSONObject> curHuaTiPLMap = new LinkedHashMap<>();
				curHuaTiPLMap.put(gu_id, jsonObject);
				CTools.zcssPinLun.put(speak_id, curHuaTiPLMap);
			}
			CTools.saveZCSSPinLun(CTools.zcsspluToJson());

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Only edits the in-memory map and does not call saveZCSSPinLun, so the stored copy keeps the
	 * cleared draft until something else saves.
	 */
	public void clearPinLun(String speak_id, String gu_id) {
		if (CTools.zcssPinLun.containsKey(speak_id)) {
			Map<String, JSONObject> curHuaTiPLMap = CTools.zcssPinLun.get(speak_id);
			if (curHuaTiPLMap.containsKey(gu_id)) {
				curHuaTiPLMap.remove(gu_id);
			}
			// The topic entry is dropped and re-added only if drafts remain, so a topic never
			// stays mapped to an empty map.
			CTools.zcssPinLun.remove(speak_id);
			if (curHuaTiPLMap.size() > 0) {
				CTools.zcssPinLun.put(speak_id, curHuaTiPLMap);
			}
		}

	}

	/**
	 * Stores the text as a draft for the row and comment last set in pinglunBeanPostion and
	 * pinglunPostion; when isHuiFu is false the target id is "0", the topic itself.
	 */
	public void changeText(String text) {
		// Only the upper bound is checked; a negative position or a stale pinglunPostion can still
		// throw.
		if (pinglunBeanPostion < bean_lists.size()) {
			if (isHuiFu) {
				dConfig.addCaoGao(dConfig.CG_TYPE_HT, bean_lists.get(pinglunBeanPostion).getId(), discussUserBeans.get(pinglunPostion).getGu_id(), text);
			} else {
				dConfig.addCaoGao(dConfig.CG_TYPE_HT, bean_lists.get(pinglunBeanPostion).getId(), "0", text);
			}
		}
	}

	/**
	 * Reloads share data for the row in fxBeanPosition; does nothing while it is -1 or past the
	 * end of the list.
	 */
	public void getFXData() {
		if (fxBeanPosition >= 0 && fxBeanPosition <= bean_lists.size() - 1) {
			getFXData(bean_lists.get(fxBeanPosition).getId(), fxBeanPosition);
		}
	}

	/**
	 * With position -1 the row is found by id, stopping at the first match; any other value writes
	 * to fxBeanPosition, not to position, so that field must still point at the same row when the
	 * response arrives.
	 */
	public void getFXData(final String id, final int position) {
		FenvoLixRequest.getInstance().getFXListFromGZQ(id, new HttpBack() {
			@Override
			public void success(String response) {
				try {

					JSONObject obj = new JSONObject(response);
					if (position == -1) {
						for (int i = 0; i < bean_lists.size(); i++) {
							if (bean_lists.get(i).getId().equals(id)) {
								bean_lists.get(i).setShareUserBeans(ShareUserBean.newInstance(obj));
								bean_lists.get(i).setShareCount(obj.optString("shareCount"));
								break;
							}
						}
					} else {
						bean_lists.get(fxBeanPosition).setShareUserBeans(ShareUserBean.newInstance(obj));
						bean_lists.get(fxBeanPosition).setShareCount(obj.optString("shareCount"));
					}
					// Refreshes the list only on success; failed and finish leave the rows
					// unchanged.
					notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void failed(String errorMsg) {
			}

			@Override
			public void finish() {
			}
		});
	}

	/**
	 * Opens the viewer with one image, turning a thumbnail name into the full-size name by
	 * stripping its prefix, e.g. ".../thumb_a.jpg" becomes ".../a.jpg" and ".../thumbd_a.jpg" also
	 * becomes ".../a.jpg".
	 */
	public void imageBrower(String url) {
		if (!url.isEmpty()) {
			// url_temp is a shared field, so it is cleared first to hold only this image.
			url_temp.clear();
			int index = url.lastIndexOf("/");
			// A URL ending in "/" has no file name after the slash and is opened unchanged.
			if (index + 1 < url.length()) {
				String temps = url.substring(index + 1);
				if (temps.startsWith("thumb_")) {
					String uurl = url.substring(0, index + 1) + temps.substring(6);
					url_temp.add(uurl);
				} else if (temps.startsWith("thumbd_")) {
					String uurl = url.substring(0, index + 1) + temps.substring(7);
					url_temp.add(uurl);
				} else {
					url_temp.add(url);
				}
			} else {
				url_temp.add(url);
			}
			Intent intent = new Intent(context, ImagePagerActivity.class);
			intent.putStringArrayListExtra("image_urls", url_temp);
			intent.putExtra("image_index", 0);
			// The transition call casts context to Activity, so the adapter must be built with an
			// Activity context.
			context.startActivity(intent);
			((Activity) context).overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
		}
	}

	private void noLogin() {
		H_Util.jumpToLogin((Activity) context);
	}

	/**
	 * The first menu item (index 0) places the call; every other index copies the number.
	 */
	public void showPopWindow(final String phone) {

		new BottomMenuDialog.Builder<>(context)
				.setDataList(Arrays.asList("呼叫", "复制号码"), MenuBean::new)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						// clickNumber is set when a tel: link is tapped and reset only here, when
						// the menu closes.
						clickNumber = false;
					}
				}).setOnItemClickListener(new BottomMenuDialog.Builder.OnItemClickListener<String>() {
			@Override
			public void onItemClick(String data, int position) {

				if (position == 0) {
					CTools.startCallPhone(context, phone);
				} else {
					ClipBoardHelper.copy(phone);
					ToastHelper.show("复制成功");
				}
			}
		}).show();
	}

	class ViewHolder {
		@BindView(R.id.iv_friend_item_thumb) ImageView iv_friend_item_thumb;//图片缩略图
		@BindView(R.id.iv_friend_item_thumb_bf) ImageView iv_friend_item_thumb_bf;//图片存在
		@BindView(R.id.touch_friend_item_thumb) ImageView touch_friend_item_thumb;//遮挡
		@BindView(R.id.rl_dddd) RelativeLayout rl_dddd;//失败缩略图

		@BindView(R.id.ll_friend_item) public LinearLayout ll_friend_item;
		@BindView(R.id.fabufaild_line) View fabufaild_line;


		@BindView(R.id.gzq_zan) ImageView gzq_zan;
		@BindView(R.id.gzq_pinglun) ImageView gzq_pinglun;//评论button
		@BindView(R.id.gzq_fenxiang) ImageView gzq_fenxiang;//分享button

		@BindView(R.id.gzq_zan_layout) LinearLayout gzq_zan_layout;
		@BindView(R.id.gzq_pinglun_layout) LinearLayout gzq_pinglun_layout;
		@BindView(R.id.gzq_fenxiang_layout) LinearLayout gzq_fenxiang_layout;

		@BindView(R.id.tv_gongsi) TextView tv_gongsi;//公司
		@BindView(R.id.tv_ps_name) TextView tv_ps_name;//员工名字
		@BindView(R.id.tv_time) TextView tv_time;//发布时间

		@BindView(R.id.tv_ps_xingbie) TextView tv_ps_xingbie;//员工性别

		@BindView(R.id.address_layout) LinearLayout ll_address;
		@BindView(R.id.tv_address) TextView tv_address;//员工城市
		@BindView(R.id.iv_si_yi) ImageView iv_si_yi;
		@BindView(R.id.iv_si_er) ImageView iv_si_er;
		@BindView(R.id.iv_si_san) ImageView iv_si_san;
		@BindView(R.id.iv_si_si) ImageView iv_si_si;
		@BindView(R.id.iv_wu) ImageView iv_wu;



		public TextView tv_fenfen;//分享量
		public TextView guanzhu;
		public RelativeLayout layout_guanzhu;

		@BindView(R.id.video_image) ImageView video_image;//缩略图


		@BindView(R.id.rl_zan) LinearLayout rl_zan;//赞
		@BindView(R.id.iv_zan) ImageView iv_zan;//赞的入口
		public TextView tv_zanzan;//数量赞
		@BindView(R.id.tv_fenxiang_ren) TextView tv_fenxiang_ren;//分享列表
		@BindView(R.id.tv_liulan) TextView tv_liulan;
		public TextView tv_pingping;//评论
		@BindView(R.id.tv_gengduopinglun) TextView tv_gengduopinglun;//更多评论
		@BindView(R.id.rl_erro1) RelativeLayout rl_erro1;//错误遮挡
		@BindView(R.id.rl_type_normal_fenxiang) LinearLayout rl_type_normal_fenxiang;//分享的根布局
		@BindView(R.id.rl_type_normal) RelativeLayout rl_type_normal;//正常的


		@BindView(R.id.img_delete) ImageView img_delete;//删除按钮
		@BindView(R.id.rl_delete) LinearLayout rl_shanchu;//删除menu

		private int srl_posx;
		private int srl_posy;

		@BindView(R.id.view_4) View view_4;
		@BindView(R.id.view_1) View view_1;
		@BindView(R.id.view_2) View view_2;

		@BindView(R.id.iv_touxiang_fenxiang) ImageView iv_touxiang_fenxiang;//分享头像
		@BindView(R.id.tv_title_fenxiang) TextView tv_title_fenxiang;
		@BindView(R.id.tv_title_0) TextView tv_title_0;
		@BindView(R.id.iv_tupian_shu) ImageView iv_tupian_shu;//分享竖图
		@BindView(R.id.iv_tupian_heng) ImageView iv_tupian_heng;//分享单行图
		@BindView(R.id.video_paly_fenxiang) ImageView video_paly_fenxiang;//分享的视频
		@BindView(R.id.ll_zan_ren) LinearLayout ll_zan_ren;
		@BindView(R.id.tv_zan_ren) TextView tv_zan_ren;
		@BindView(R.id.ll_fenxiang_ren) LinearLayout ll_fenxiang_ren;
		@BindView(R.id.mlv_pinglun) ListView mlv_pinglun;
		@BindView(R.id.rl_title_1) FrameLayout rl_titile_1;
		@BindView(R.id.mgv_tupian) MyGridView mgv_tupian;
		@BindView(com.yalantis.ucrop.R.id.tv_title) TextView tv_title;
		@BindView(R.id.tv_title_1) TextView tv_title_1;
		@BindView(R.id.rl_can_not_touch) RelativeLayout rl_can_not_touch;
		@BindView(R.id.play_video_icon) ImageView play_video_icon;
		@BindView(R.id.rel_play) RelativeLayout rel_play;
		@BindView(R.id.video_time) TextView video_time;
		@BindView(R.id.pb_friend_item_thumb) ProgressBar pb_friend_item_thumb;
		@BindView(R.id.tv_username) TextView tv_username;
		@BindView(R.id.iv_touxiang) ImageView iv_touxiang;
		@BindView(R.id.tv_zhiwei) TextView tv_zhiwei;
		private ImageAdapter mgv_tupian_adpater;


		/**
		 * Binds the views to this holder and makes a fresh image adapter for this row's photos on
		 * each call; the shout state is reset every time.
		 */
		private void setHolderInfo(View convertView, int cType, final int position) {
			ButterKnife.bind(this, convertView);
			mgv_tupian_adpater = new ImageAdapter(context, bean_lists.get(position).getPhotoAddesss());
			mgv_tupian.setAdapter(mgv_tupian_adpater);
			isShouZan = false;
		}

		private boolean isShouZan = false;
	}

	private class MyURLSpan extends ClickableSpan {
		private String url;

		public MyURLSpan(String url) {
			this.url = url;
		}


		@Override
		public void onClick(View arg0) {
			// Links do nothing for a logged-out user beyond sending them to login.
			if (!H_Util.isLogin()) {
				noLogin();
				return;
			}
			// A tel: link shows the call/copy menu with the prefix removed, e.g. "tel:123" gives
			// "123"; every other scheme opens in the in-app web page.
			if (url.startsWith("tel:")) {
				clickNumber = true;
				String phoneURL = url.substring("tel:".length());
				showPopWindow(phoneURL);
			} else {
				Intent intent = new Intent(context, MessageWebActivity.class);
				intent.putExtra("url", url);
				context.startActivity(intent);
			}
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// Only the underline is turned off; the link colour is left to the default.
			ds.setUnderlineText(false);
		}
	}

	public interface FlushListView {
		public void delTrendById(String id);
		public void addTrendParise(String id);
		public void delParise(String id);
		public void flush();
		public void showCancle(Friend f);
		public void showDel(TextView tv, String userId);
		public void showDiscussDialog(View view);
		public void dissMissDiscussDialog(View view);
		public void getViewPosition(int position);

		void saveReply(Reply rp);

		void handReply(Reply rp);

		void getReplyByTrendId(Object TrendId);
	}

}
