package com.fenvolix.faxian.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.ShuoBean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.faxian.bean.DiscussUserBean;
import com.fenvolix.faxian.bean.PraiseUserBean;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.keyboard.fragment.EmotionMainFragment;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.textview.ScalableVideoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * List adapter for the work-circle feed; bean_lists is the backing list, and shuoBean is the item
 * most recently acted on (deleted, commented, liked).
 */
public class GongZuoQuan_Adapter extends BaseAdapter implements View.OnClickListener, MediaPlayer.OnPreparedListener {

	private Context context;

	private Handler handler;
	public ShuoBean shuoBean;
	private List<ShuoBean> bean_lists;
	private AlertDialog alertDialog;
	private SparseIntArray mTextStateList;
	private EmotionMainFragment emotionMainFragment;

	private List<DiscussUserBean> discussUserBeans;

	/**
	 * Ids below 100 never open a profile page. A non-numeric user_id makes parseInt throw
	 * NumberFormatException, which is not caught here.
	 */
	private void goToGeRenZiLiao(PraiseUserBean praiseUserBean) {
		if (!H_Util.isLogin()) {
			noLogin();
		} else {
			if (Integer.parseInt(praiseUserBean.getUser_id()) >= 100) {
				H_Util.gotoGeRenZiLiao(context, praiseUserBean.getUser_id(), praiseUserBean.getNick_name());
			}
		}
	}

	/**
	 * 获取说说被分享的对象
	 */
	private ShuoBean getBeanShare(int share_typpe, int position) {
		// A share_typpe above 0 means the row reposts another post, so the embedded shared bean is
		// returned instead of the row itself.
		ShuoBean shuoBean = share_typpe > 0 ? bean_lists.get(position).getSharemsg() : bean_lists.get(position);
		return shuoBean;
	}

	private void imageBrower(int position, List<String> urls, String id) {
		// Null URLs are dropped, so image_index is applied to the filtered list and may point at a
		// different image when nulls came before it.
		List<String> temps = new ArrayList<>();
		for (int i = 0; i < urls.size(); i++) {
			if (urls.get(i) != null) {
				temps.add(urls.get(i));
			}
		}

		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putStringArrayListExtra("image_urls", (ArrayList<String>) temps);
		intent.putExtra("image_index", position);
		intent.putExtra("id", "" + id);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
	}

	@Override
	public void onClick(View v) {
		if (!H_Util.isLogin()) {
			noLogin();
		} else {
			switch (v.getId()) {
				case R.id.btn_cancel:
					alertDialog.dismiss();
					break;
				case R.id.btn_sure:
					// Both ids are read before the bean is removed so the broadcast below can
					// still carry them.
					String locatID = shuoBean.getLocalID();
					String netid = shuoBean.getId();

					// Removes the bean from the list shown on screen first, then from the local
					// cache and the server. The server call passes no callback, so its failure
					// goes unnoticed.
					bean_lists.remove(shuoBean);
					CTools.delZCSSInfo(shuoBean.getLocalID());
					CTools.saveZCSSInfo();
					handler.sendEmptyMessage(1383);
					FenvoLixRequest.getInstance().deleteZCSS(shuoBean.getId(), null);
					MessageSorketManager.getInstance().sendNewM(H_Util.getUserId());
					// Positions shift after a removal, so per-position text states are cleared
					// rather than left on the wrong rows.
					mTextStateList.clear();
					notifyDataSetChanged();
					alertDialog.dismiss();

					//发送话题删除广播
					Intent delteIntent = new Intent(dConfig.ACTION_WODE_HUATI_DEL);
					delteIntent.putExtra("loca_id", locatID);
					delteIntent.putExtra("net_id", netid);
					context.sendBroadcast(delteIntent);

					break;
				default:
					break;
			}
		}
	}

	/**
	 * @Title: getPinLunDetail
	 * @Description: 主动获取评论详情
	 */
	public void getPinLunDetail() {
		if (shuoBean != null) {
			FenvoLixRequest.getInstance().getZCSSPinLunDetail(shuoBean.getId(), new HttpBack() {
				@Override
				public void success(String response) {
					// 评论
					try {
						JSONObject obj = new JSONObject(response);
						// Every list entry whose id equals shuoBean's gets the merged comments;
						// ids are compared with equals, so a null id in the list throws and is
						// swallowed by the outer catch.
						for (int i = 0; i < bean_lists.size(); i++) {
							if (bean_lists.get(i).getId().equals(shuoBean.getId())) {
								int local_count = 0, net_count = 0;

								ArrayList<DiscussUserBean> netDiscuss = DiscussUserBean.newInstance(obj);
								// A missing or non-numeric speak_trends_person throws, and the
								// whole refresh is skipped.
								net_count = Integer.parseInt(obj.optString("speak_trends_person"));

								List<DiscussUserBean> loaclDiscuss = new ArrayList<DiscussUserBean>();
								String huati_id = shuoBean.getId();
								if (CTools.zcssPinLun.containsKey(huati_id)) {
									Iterator<Map.Entry<String, JSONObject>> iter_1 = CTools.zcssPinLun.get(huati_id).entrySet()
											.iterator();

									while (iter_1.hasNext()) {
										Map.Entry<String, JSONObject> entry = iter_1.next();
										JSONObject json = entry.getValue();
										try {
											DiscussUserBean discussUserBean = new DiscussUserBean();
											discussUserBean.setId(json.optString("gu_id"));
											discussUserBean.setGu_id(json.optString("gu_id"));
											discussUserBean.setSpeak_id(json.optString("huati_id"));
											discussUserBean.setUser_id(H_Util.getUserId());
											discussUserBean.setNick_name(json.optString("comment_user_nick"));
											discussUserBean.setSpeak_comment_content(json.optString("comment_text"));
											discussUserBean.setBy_user_id(json.optString("replay_user_id"));
											discussUserBean.setBy_nick_name(json.optString("replay_user_nick"));
											discussUserBean.setBy_coment_id(json.optString("replay_comment_id"));
											discussUserBean.setIs_an(json.optString("is_an"));
											discussUserBean.setBy_is_an("1");
											discussUserBean.setIs_nm(json.optString("is_nm"));
											// 本地
											loaclDiscuss.add(discussUserBean);
											// Set inside the loop, so an entry whose parsing
											// throws is not counted.
											local_count = loaclDiscuss.size();
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
								ArrayList<DiscussUserBean> discussUserBeans = new ArrayList<DiscussUserBean>();

								// 本地评论大于6条，显示后六条
								// 网络+本地评论小于6条，全显示
								// 网络+本地评论大于6条，优先显示本地评论
								if (loaclDiscuss.size() >= 6) {
									// 本地条数多于六条时，移除前面多出的部分
									int duoyuSiz = loaclDiscuss.size() - 6;
									for (int j = 0; j < duoyuSiz; j++) {
										loaclDiscuss.remove(0);
									}
									discussUserBeans.addAll(loaclDiscuss);
								} else { // 本地少于六条
									if ((netDiscuss.size() + loaclDiscuss.size()) > 6) {// 网络+本地评论大于6条，优先显示本地评论
										int duoyuSize = (netDiscuss.size() + loaclDiscuss.size()) - 6;
										for (int j = 0; j < duoyuSize; j++) {
											netDiscuss.remove(0);
										}
										discussUserBeans.addAll(netDiscuss);
										discussUserBeans.addAll(loaclDiscuss);
									} else { // 网络+本地评论小于6条，全显示
										discussUserBeans.addAll(netDiscuss);
										discussUserBeans.addAll(loaclDiscuss);
									}
								}

								bean_lists.get(i).setDiscussUserBeans(discussUserBeans);
								// The count is the server total plus all local comments, not the
								// number shown, which is capped at 6.
								bean_lists.get(i).setSpeak_comment_count(net_count + local_count);

								if (shuoBean != null) {
									shuoBean.setDiscussUserBeans(discussUserBeans);
									shuoBean.setSpeak_comment_count(net_count + local_count);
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
	 * 说说点赞的数据加载
	 */
	private void getZanData() {
		FenvoLixRequest.getInstance().getZCSSZanDetail(shuoBean.getId(), new HttpBack() {
			@Override
			public void success(String response) {
				try {
					JSONObject obj = new JSONObject(response);
					shuoBean.setPraiseUserBeans(PraiseUserBean.newInstance(obj));
					// Missing is_good or speak_praise_count fails parseInt; the exception is
					// caught and the list is not refreshed.
					shuoBean.setIs_good(Integer.parseInt(obj.optString("is_good")));
					shuoBean.setSpeak_praise_count(Integer.parseInt(obj.optString("speak_praise_count")));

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

	public void getZanData(final String id) {
		FenvoLixRequest.getInstance().getZCSSZanDetail(id, new HttpBack() {
			@Override
			public void success(String response) {
				LogHelper.e("GZQsuccess: ", response);
				try {
					JSONObject obj = new JSONObject(response);
					for (int i = 0; i < bean_lists.size(); i++) {
						// Updates every entry with this id. shuoBean also gets the data even when
						// it is a different post.
						if (bean_lists.get(i).getId().equals(id)) {
							bean_lists.get(i).setPraiseUserBeans(PraiseUserBean.newInstance(obj));
							bean_lists.get(i).setIs_good(Integer.parseInt(obj.optString("is_good")));
							bean_lists.get(i).setSpeak_praise_count(Integer.parseInt(obj.optString("speak_praise_count")));

							if (shuoBean != null) {
								shuoBean.setPraiseUserBeans(PraiseUserBean.newInstance(obj));
								shuoBean.setIs_good(Integer.parseInt(obj.optString("is_good")));
								shuoBean.setSpeak_praise_count(Integer.parseInt(obj.optString("speak_praise_count")));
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

	private void updateSingleRow(ListView listView, String id) {
		if (listView != null) {
			// ListView only holds child views for visible rows, so the child index is the adapter
			// position minus the first visible position.
			int start = listView.getFirstVisiblePosition();
			for (int i = start, j = listView.getLastVisiblePosition(); i <= j; i++) {
				// Assumes every visible item is a ShuoBean. Only the first matching row is
				// rebound.
				if (id.equals(((ShuoBean) listView.getItemAtPosition(i)).getId())) {
					View view = listView.getChildAt(i - start);
					getView(i, view, listView);
					break;
				}
			}
		}
	}

	public static void setFlag(boolean flag) {
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mediaPlayer.start();
	}

	public void playVideo(final ScalableVideoView videoView, final ImageView thumbImageView, String path) {
		try {
			File file = new File(path);
			FileInputStream fis = new FileInputStream(file);
			videoView.setDataSource(fis.getFD());
			videoView.setPath(path);
			// Plays muted and looping. The data source is set even while scrolling, but playback
			// starts only when not scrolling. IsDataSeted marks this for later use.
			videoView.setVolume(0, 0);
			videoView.setLooping(true);
			videoView.IsDataSeted = true;

			if (!isScrolling) {
				videoView.prepare(new MediaPlayer.OnPreparedListener() {

					@SuppressLint("NewApi")
					@Override
					public void onPrepared(MediaPlayer mp) {
						videoView.seekTo(0);
						videoView.start();
						videoView.setVisibility(View.VISIBLE);
					}
				});
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	private MediaPlayer mediaPlayer;
	public boolean isScrolling = false;

	public void shouCangZhaoPin(final int contentType, final int position) {
		// Fetches the job posting linked to the item, then opens the favourite screen with its
		// company fields joined by single spaces; txtcontent arrives Base64-encoded.
		FenvoLixRequest.getInstance().getZhaopinData(bean_lists.get(position).getJobids(), new HttpBack() {
			@Override
			public void success(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String info = jsonObject.optString("ep_name")
							+ " " + jsonObject.optString("ep_Industry")
							+ " " + jsonObject.optString("enterprise_properties")
							+ " " + jsonObject.optString("enterprise_scale")
							+ " " + jsonObject.optString("enterprise_address")
							+ " " + H_Util.Base64Decode(jsonObject.optString("txtcontent"));
					H_Util.gotoShouCang(context, H_FX_SC_Util.getGZQSC_LJ(bean_lists.get(position), contentType, bean_lists.get(position).getNiming(), info));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed(String response) {
				// Only a failed request shows this toast; a parse error in success is silently
				// swallowed.
				ToastHelper.show("收藏失败,请稍候重试");
			}

			@Override
			public void finish() {

			}
		});
	}

	public void shouCangQiuZhi(final int contentType, final int position) {
		// Same flow as shouCangZhaoPin, but the jobids are used to fetch a personal resume; its
		// fields are joined by two spaces.
		FenvoLixRequest.getInstance().getGeRenData(bean_lists.get(position).getJobids(), new HttpBack() {
			@Override
			public void success(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String info = jsonObject.optString("name")
							+ "  " + jsonObject.optString("sex")
							+ "  " + jsonObject.optString("age")
							+ "  " + jsonObject.optString("education")
							+ "  " + H_Util.Base64Decode(jsonObject.optString("txtcontent"));
					H_Util.gotoShouCang(context, H_FX_SC_Util.getGZQSC_LJ(bean_lists.get(position), contentType, bean_lists.get(position).getNiming(), info));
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

	public void refreshPinLun(String is_nm, String is_by_nm, int position, String speakid, String gu_id, String comment_text, String replay_user_id, String replay_user_nick, String replay_comment_id) {
		DiscussUserBean discussUserBean = new DiscussUserBean();
		discussUserBean.setId(gu_id);
		discussUserBean.setGu_id(gu_id);
		discussUserBean.setSpeak_id(speakid);
		discussUserBean.setUser_id(H_Util.getUserId());
		// Only "0" uses the real nickname; any other value, including null, takes the anonymous
		// name from the emotion fragment.
		if ("0".equals(is_nm)) {
			discussUserBean.setNick_name(H_Util.getNickName());
		} else {
			discussUserBean.setNick_name(emotionMainFragment.getNiMingBean().getNiMingName());
		}
		discussUserBean.setSpeak_comment_content(comment_text);
		discussUserBean.setBy_user_id(replay_user_id);
		discussUserBean.setBy_nick_name(replay_user_nick);
		discussUserBean.setBy_coment_id(replay_comment_id);
		discussUserBean.setIs_nm(is_nm);
		discussUserBean.setIs_by_nm(is_by_nm);

		ShuoBean shuoBean = bean_lists.get(position);

		ArrayList<DiscussUserBean> discussUserBeans = shuoBean.getDiscussUserBeans();
		int coment_count = shuoBean.getSpeak_comment_count();

		// Keeps the shown list capped at 6: at 6 or more, the oldest entry is dropped before the
		// new one is appended. For example, 6 shown stays at 6 and 3 shown becomes 4.
		if (discussUserBeans != null && discussUserBeans.size() > 0) {
			// 评论数大于6，删除第一条，再加上新的一条
			// 评论数小于6，直接加上新的一条
			if (discussUserBeans.size() >= 6) {
				List<DiscussUserBean> temp = new ArrayList<DiscussUserBean>();
				discussUserBeans.remove(0);
				temp.addAll(discussUserBeans);
				temp.add(discussUserBean);
				discussUserBeans.clear();
				discussUserBeans.addAll(temp);
				temp.clear();
			} else {
				discussUserBeans.add(discussUserBean);
			}
		} else {
			if (discussUserBeans == null) {
				discussUserBeans = new ArrayList<DiscussUserBean>();
			}
			discussUserBeans.add(discussUserBean);
		}

		// The total always grows by one, even when the shown list does not.
		coment_count++;
		shuoBean.setDiscussUserBeans(discussUserBeans);
		shuoBean.setSpeak_comment_count(coment_count);

		// Puts the same bean back at its position, leaving list order and size unchanged.
		bean_lists.remove(position);
		bean_lists.add(position, shuoBean);

		notifyDataSetChanged();
	}
}
