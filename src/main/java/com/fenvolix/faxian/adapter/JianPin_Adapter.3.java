package com.fenvolix.faxian.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.JianPinBean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.faxian.bean.JPDiscussUserBean;
import com.fenvolix.faxian.bean.PraiseUserBean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.textview.ScalableVideoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class JianPin_Adapter extends BaseAdapter implements MediaPlayer.OnPreparedListener {
	private List<JPDiscussUserBean> discussUserBeans;
	private List<JianPinBean> bean_lists;
	public JianPinBean shuoBean;
	private Context context;
	public boolean isScrolling = false;
	private MediaPlayer mediaPlayer;
	/** 是否是分享说说话题（content_type == 5） */
	private boolean isShareShuo(int contentType) {
		return contentType == 5;
	}

	/**
	 * 图片预览
	 * 
	 */
	private void imageBrower(int position, List<String> urls, String id) {
		// Null URLs are skipped, so image_index refers to the original list and may point past a
		// dropped entry.
		final List<String> temps = new ArrayList<String>();
		for (int i = 0; i < urls.size(); i++) {
			if (urls.get(i) != null)
				temps.add(urls.get(i));
		}
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putStringArrayListExtra("image_urls", (ArrayList<String>) temps);
		intent.putExtra("image_index", position);
		// The "" + id turns a null id into the string "null".
		intent.putExtra("id", "" + id);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(
				R.anim.shrink_fade_in, R.anim.tt_stay);
	}

	/**
	 * 获取简拼评论内容
	 *
	 */
	public void getPinLunDetail() {
		if(shuoBean != null){
			FenvoLixRequest.getInstance().getJPPinLunDetail(shuoBean.getId(), new HttpBack() {

				@Override
				public void success(String response) {
					try {
						JSONObject obj = new JSONObject(response);
						for (int i = 0; i < bean_lists.size(); i++) {
							// Every row whose id matches shuoBean is updated. A duplicate id gets
							// the same lists and counts.
							if (bean_lists.get(i).getId().equals(shuoBean.getId())) {
								ArrayList<JPDiscussUserBean> netDiscuss = JPDiscussUserBean.newInstance(obj);
								// 获取网络上评论的个数
								int net_count = Integer.parseInt(obj.optString("simple_trends_person"));
								List<JPDiscussUserBean> loaclDiscuss = new ArrayList<JPDiscussUserBean>();
								// 本地存放
								String huati_id = shuoBean.getId();

								// Comments kept in CTools.JPPinLun under this topic id are rebuilt
								// as display beans. They come in the order of that map's entry
								// set, and each one is stamped with the current user's id.
								if (CTools.JPPinLun.containsKey(huati_id)) {
									Iterator<Map.Entry<String, JSONObject>> iter_1 = CTools.JPPinLun.get(huati_id).entrySet().iterator();
									while (iter_1.hasNext()) {
										Map.Entry<String, JSONObject> entry_1 = iter_1.next();
										JSONObject json = entry_1.getValue();
										try {
											JPDiscussUserBean discussUserBean = new JPDiscussUserBean();
											// The local comment's "gu_id" serves as both id and
											// gu_id.
											discussUserBean.setId(json.optString("gu_id"));
											discussUserBean.setGu_id(json.optString("gu_id"));
											discussUserBean.setSimple_id(json.optString("simple_id"));
											discussUserBean.setUser_id(H_Util.getUserId());
											discussUserBean.setNick_name(json.optString("comment_user_nick"));
											discussUserBean.setTxt_content(json.optString("comment_text"));
											discussUserBean.setBy_user_id(json.optString("replay_user_id"));
											discussUserBean.setBy_nick_name(json.optString("replay_user_nick"));
											loaclDiscuss.add(discussUserBean);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
								int local_count = loaclDiscuss.size();
								ArrayList<JPDiscussUserBean> discussUserBeans = new ArrayList<JPDiscussUserBean>();
								// 最多显示 6 条，去掉最前面多出的
								if(loaclDiscuss.size() >= 6){
									int duoyuSiz = loaclDiscuss.size() - 6;
									for(int j =0; j< duoyuSiz; j++){
										loaclDiscuss.remove(0);
									}
									discussUserBeans.addAll(loaclDiscuss);
								}else {
									// When there are fewer than 6 local comments, the oldest
									// server comments are trimmed so that the total shown is 6.
									// Example: 5 server + 3 local gives 8 - 6 = 2 server entries
									// removed, so 3 server + 3 local are shown.
									if(netDiscuss.size()+loaclDiscuss.size() > 6){
										int duoyuSize = netDiscuss.size()+loaclDiscuss.size() - 6;
										for(int j =0; j<duoyuSize; j++){
											netDiscuss.remove(0);
										}
										discussUserBeans.addAll(netDiscuss);
										discussUserBeans.addAll(loaclDiscuss);
									}else {
										discussUserBeans.addAll(netDiscuss);
										discussUserBeans.addAll(loaclDiscuss);
									}
								}
								bean_lists.get(i).setDiscussUserBeans(discussUserBeans);
								// The count adds every local comment, including ones trimmed from
								// display. So the count can be larger than the number of shown
								// comments.
								bean_lists.get(i).setCommentCount(net_count + local_count);
								bean_lists.get(i).setSimple_trends_person((net_count + local_count));
								if(shuoBean != null){
									shuoBean.setDiscussUserBeans(discussUserBeans);
									shuoBean.setSimple_trends_person(net_count + local_count);
									shuoBean.setCommentCount(net_count + local_count);
								}
							}
						}

						notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void failed(String response) {
				}

				@Override
				public void finish() {

				}
			});
		}
	}

	/**
	 * 获取赞内容
	 *
	 */
	private void getZanData() {
		// This uses the field shuoBean without a null check, unlike getPinLunDetail. Callers must
		// set shuoBean first.
		FenvoLixRequest.getInstance().getJPZanDetail(shuoBean.getId(), new HttpBack() {
			@Override
			public void success(String response) {
				try {
					JSONObject obj = new JSONObject(response);
					shuoBean.setPraiseUserBeans(PraiseUserBean.newInstance(obj));
					// A missing "is_good" throws NumberFormatException. The catch then skips the
					// refresh, and the praise list set on the line above stays.
					shuoBean.setIs_good(Integer.parseInt(obj.optString("is_good")));
					shuoBean.setSimple_praise_count(Integer.parseInt(obj.optString("simple_praise_count")));

					notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed(String response) {

			}

			@Override
			public void finish() {

			}
		});
	}

	/**
	 * 获取赞内容
	 *
	 */
	public void getZanData(final String id) {
		FenvoLixRequest.getInstance().getJPZanDetail(id, new HttpBack() {

			@Override
			public void success(String response) {
				LogHelper.e("JPsuccess: ", response);
				try {
					JSONObject obj = new JSONObject(response);

					for (int i = 0; i < bean_lists.size(); i++) {
						if (bean_lists.get(i).getId().equals(id)) {
							bean_lists.get(i).setPraiseUserBeans(PraiseUserBean.newInstance(obj));
							bean_lists.get(i).setIs_good(Integer.parseInt(obj.optString("is_good")));
							 // Here optInt defaults to 0 when the value is missing, while is_good
							 // is still parsed strictly.
							 bean_lists.get(i).setSimple_praise_count(obj.optInt("simple_praise_count"));
							if(shuoBean != null){
								shuoBean.setPraiseUserBeans(PraiseUserBean.newInstance(obj));
								shuoBean.setIs_good(Integer.parseInt(obj.optString("is_good")));
								shuoBean.setSimple_praise_count(obj.optInt("simple_praise_count"));
							}
						}
					}
					notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed(String response) {

			}

			@Override
			public void finish() {

			}
		});
	}

	/**
	 * 只刷新列表中可见的某一行
	 */
	private void updateSingleRow(ListView listView, String id) {
		if (listView != null) {
			int start = listView.getFirstVisiblePosition();
			int j = listView.getLastVisiblePosition();
			for (int i = start; i <= j; i++) {
				// This assumes every visible item is a JianPinBean. Header or footer rows, or a
				// null id argument, would throw here.
				if (id.equals(((JianPinBean) listView.getItemAtPosition(i)).getId())) {
					// Child views are indexed from the first visible row, so the adapter position
					// is shifted by start.
					View view = listView.getChildAt(i - start);
					getView(i, view, listView);
					return;
				}
			}
		}
	}

	public static void setFlag(boolean arg) {

	}

	/**
	 * 播放准备完毕后回调该函数
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		// This starts the field player, not the mp argument. playVideo's own prepare listener does
		// not go through here.
		mediaPlayer.start();
	}
	/**
	 * 播放视频
	 */
	public void playVideo(final ScalableVideoView videoView,
						  final ImageView thumbImageView, final String path) {
		try {
			File f = new File(path);
			FileInputStream fis = new FileInputStream(f);
			// The stream is only used to hand its file descriptor to the player. A missing path
			// throws FileNotFoundException, which is caught below.
			videoView.setDataSource(fis.getFD());
			videoView.setPath(path);
			// 设置静音
			videoView.setVolume(0f, 0f);
			// 播放完了重新开始
			videoView.setLooping(true);
			// This is marked as loaded even while scrolling. In that case prepare is skipped and
			// the view is not shown.
			videoView.IsDataSeted = true;
			//防止滑动时播放
			if(!isScrolling){
				videoView.prepare( new MediaPlayer.OnPreparedListener() {
					@SuppressLint("NewApi")
					@Override
					public void onPrepared(MediaPlayer mp) {
						// 重头开始播放
						videoView.seekTo(0);
						// The view is made visible only after prepare succeeds, so the thumbnail
						// shows until playback starts.
						videoView.start();
						videoView.setVisibility(View.VISIBLE);
					}
				});
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 收藏招聘
	 * 
	 */
	public void shouCangZhaoPin(final int contentType,final int position) {
		// The position is read now, but bean_lists.get(position) in the callback reads whatever is
		// at that index when the response arrives.
		String jobids = bean_lists.get(position).getJobids();
		FenvoLixRequest.getInstance().getZhaopinData(jobids,new HttpBack() {
			@Override
			public void success(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response); // 内容
					String info = jsonObject.optString("ep_name") + " "
							+ jsonObject.optString("ep_Industry") + " "
							+ jsonObject.optString("enterprise_properties")
							+ " "
							+ jsonObject.optString("enterprise_scale") + " "
							+ jsonObject.optString("enterprise_address") + " "
							+ H_Util.Base64Decode(jsonObject.optString("txtcontent"));

					// The Base64-decoded text content is appended last, after the company fields
					// joined by single spaces.
					H_Util.gotoShouCang(
							context,
							H_FX_SC_Util.getGZQSC_JP(
									bean_lists.get(position), contentType, "", info));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed(String response) {
				ToastHelper.show("收藏失败,请稍候重试");
			}

			@Override
			public void finish() {

			}
		});
	}
	/**
	 * 收藏求职
	 * 
	 */
	public void shouCangQiuZhi(final int contentType,final int position) {
		String jobids = bean_lists.get(position).getJobids();
		FenvoLixRequest.getInstance().getGeRenData(jobids,new HttpBack() {
			@Override
			public void success(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response); // 内容
					// The person fields are joined by two spaces.
					String info = jsonObject.optString("name") + "  "
							+ jsonObject.optString("sex") + "  "
							+ jsonObject.optString("age") + "  "
							+ jsonObject.optString("education") + "  "
							+ H_Util.Base64Decode(jsonObject.optString("txtcontent"));

					H_Util.gotoShouCang(
							context,
							H_FX_SC_Util.getGZQSC_JP(
									bean_lists.get(position), contentType, "", info));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void failed(String response) {
				ToastHelper.show("收藏失败,请稍候重试");
			}

			@Override
			public void finish() {

			}
		});
	}

	/**
	 * 刷新评论内容
	 */
	public void refreshPinLun(String is_nm, String is_by_nm, int position,
							  String speak_id, String gu_id, String comment_text,
							  String replay_user_id, String replay_user_nick,
							  String replay_comment_id) {
		// 此处新增的评论是本地的，还没有上传
		JPDiscussUserBean discussUserBean = new JPDiscussUserBean();
		discussUserBean.setId(gu_id);
		discussUserBean.setGu_id(gu_id);
		discussUserBean.setSimple_id(speak_id);
		discussUserBean.setUser_id(H_Util.getUserId());
		// An is_nm value of "0" uses the normal nickname. Any other value, including null, uses
		// the NM name.
		if ("0".equals(is_nm)) {
			// 普通用户
			discussUserBean.setNick_name(H_Util.getNickName());
		} else {
			discussUserBean.setNick_name(H_Util.getNM_Name());
		}
		discussUserBean.setTxt_content(comment_text);
		discussUserBean.setBy_user_id(replay_user_id);
		discussUserBean.setBy_nick_name(replay_user_nick);
		// 添加到界面显示列表
		JianPinBean shuoBean = bean_lists.get(position);
		ArrayList<JPDiscussUserBean> discussUserBeans = shuoBean
				.getDiscussUserBeans();
		int coment_count = shuoBean.getCommentCount();
		if (discussUserBeans != null && discussUserBeans.size() > 0) {
			// This keeps the visible comment list at 6 or fewer by removing the oldest before
			// appending. The list is changed in place, so the same instance stays on the bean.
			if(discussUserBeans.size()>=6){
				List<JPDiscussUserBean> temp = new ArrayList<JPDiscussUserBean>();
				discussUserBeans.remove(0);
				temp.addAll(discussUserBeans);
				temp.add(discussUserBean);
				discussUserBeans.clear();
				discussUserBeans.addAll(temp);
				temp.clear();
			}else {
				discussUserBeans.add(discussUserBean);
			}
		} else {
			if (discussUserBeans == null) {
				discussUserBeans = new ArrayList<JPDiscussUserBean>();
			}
			discussUserBeans.add(discussUserBean);
		}
		// The count always goes up by one, even when the shown list was trimmed.
		coment_count += 1;
		shuoBean.setDiscussUserBeans(discussUserBeans);
		shuoBean.setCommentCount(coment_count);
		// Removing and reinserting at the same index leaves the order unchanged. The position must
		// be a valid index or this throws.
		bean_lists.remove(position);
		bean_lists.add(position, shuoBean);
		notifyDataSetChanged();
	}

}
