/*
 * Binds a list of group album posts to list rows showing author, text, photos, praise names,
 * recent comments and counts, and turns taps into network requests and screen changes. getView
 * reads each bean by position and attaches listeners that capture that position. Praise, comment
 * and delete calls go through FenvoLixRequest, then update the bean and redraw or call the owner's
 * Notify. Commenting takes two steps: a tap records curPosition, isHuiFu, pinglunPostion and
 * discussUserBeans and opens emotionMainFragment, and later sendPinLun or changeText reads them.
 * mTextStateList keeps each position's fold state so recycled rows redraw as before.
 */
package com.fenvolix.faxian.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.ClipBoardHelper;
import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.brivazo.tt.ui.helper.Emoparser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvolix.app.activity.MessageWebActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.adapter.ImageAdapter;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.app.view.ListViewPopWindow.OnDismissListener;
import com.fenvolix.app.view.ListViewPopWindow.PopClick1;
import com.fenvolix.app.view.ListViewPopWindow.PopClick2;
import com.fenvolix.app.view.MyGridView;
import com.fenvolix.app.view.MyListView;
import com.fenvolix.app.view.NolineclickableSpan;
import com.fenvolix.faxian.activity.QunXiangCeDetailActivity;
import com.fenvolix.faxian.bean.DiscussUserBean;
import com.fenvolix.faxian.bean.XiangCeOneBean;
import com.fenvolix.faxian.bean.XiangCeTwoBean;
import com.fenvolix.faxian.bean.ZuiJinXCBean;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.keyboard.fragment.EmotionMainFragment;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.ThridSocketManager;
import com.fenvolix.tools.textview.TextViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance serves the whole list, so the reply fields below describe only the most recent
 * comment action, whichever row it came from.
 */
public class QunXiangCe_Adapter extends BaseAdapter {
	Button btn_cancel;
	Button btn_sure;
	private AlertDialog myDialog;
	/**
	 * Rows map one-to-one to this list by index. Listeners read this field when they fire, using
	 * the position captured when the row was bound.
	 */
	private ArrayList<ZuiJinXCBean> zuiJinXCBeans = new ArrayList<ZuiJinXCBean>();
	private Activity context;
	private Notify notify;
	/**
	 * True while the phone-number popup opened by MyURLSpan is showing. The post text's click
	 * listener checks it so that tapping a number does not also open the detail screen. The
	 * popup's dismiss listener sets it back to false.
	 */
	private boolean clickNumber = false;
	/**
	 * A value of 1 shows the delete button on every row. Any other value shows it only on rows
	 * whose creator id equals the current user id.
	 */
	private int isQunZhu = 0;
	public boolean isTo = false;
	/**
	 * Sent to QunXiangCeDetailActivity as the string extra "g_id", together with qunId as "qunId".
	 */
	private int g_id;
	private int qunId;
	/**
	 * The comment list of the row whose comment was last tapped. The comment adapter's send
	 * callback sets it, and sendPinLun and changeText read it while isHuiFu is true.
	 */
	private List<DiscussUserBean> discussUserBeans;
	/**
	 * Row index that the pending comment or draft belongs to. It is set whenever the comment bar
	 * is opened.
	 */
	private int curPosition;
	/**
	 * Index into discussUserBeans of the comment being replied to.
	 */
	private int pinglunPostion;
	private int pinglunType;
	/**
	 * Fold state of the post text, keyed by list position and using the codes listed in getView.
	 * It is cleared whenever positions may shift.
	 */
	private SparseArray<Integer> mTextStateList;
	private EmotionMainFragment emotionMainFragment;
	private Handler handler;

	/**
	 * Stores the list and ids, and builds the single popup shared by all rows.
	 * emotionMainFragment, handler and mTextStateList are set only by the longer constructor, and
	 * getView, setData and the delete dialog use them.
	 */
	public QunXiangCe_Adapter(final int g_id, final int qunId,
			Activity context, ArrayList<ZuiJinXCBean> zuiJinXCBeans,
			final int isQunZhu, Notify notify) {
		this.zuiJinXCBeans = zuiJinXCBeans;
		this.context = context;
		this.notify = notify;
		this.isQunZhu = isQunZhu;
		initMyDialog();
		this.qunId = qunId;
		this.g_id = g_id;
		// A single popup window is reused for the praise/comment menu, the collect menu and the
		// copy/collect menu on every row.
		gzq_listViewPopWindow = new ListViewPopWindow(context);

	}

	/**
	 * Delegates to the shorter constructor, then adds the emoji input panel, the handler used to
	 * delay opening it, and an empty fold-state map.
	 */
	public QunXiangCe_Adapter(int g_id, int qunId, Activity context,
			ArrayList<ZuiJinXCBean> zuiJinXCBeans, int isQunZhu, Notify notify,
			EmotionMainFragment mgj_emoPannel, Handler handler) {
		this(g_id, qunId, context, zuiJinXCBeans, isQunZhu, notify);
		emotionMainFragment = mgj_emoPannel;
		this.handler = handler;
		mTextStateList = new SparseArray<>();
	}

	/**
	 * 设置数据源
	 *
	 * @param zuiJinXCBeans
	 * @param needToTop
	 *            为 true 时清除正文的展开状态
	 */
	public void setData(ArrayList<ZuiJinXCBean> zuiJinXCBeans,
			boolean needToTop) {
		// The list is kept by reference, not copied, so later changes the caller makes to it show
		// up on the next bind.
		this.zuiJinXCBeans = zuiJinXCBeans;
		if (needToTop) {
			// After a reload, positions may point at different posts, so saved fold states are
			// dropped. With false, a row at the same index keeps its old state.
			mTextStateList.clear();
		}
		notifyDataSetChanged();
	}

	private ListViewPopWindow gzq_listViewPopWindow;

	/**
	 * 发送点赞
	 * @param position 对应的position
	 */
	private void sendDianZan(final int position){
		FenvoLixRequest.getInstance().sendQXCZan(
				zuiJinXCBeans.get(position).getAlbumnId(), new HttpBack() {

					@Override
					public void success(String response) {
						try {

							JSONObject json = new JSONObject(response);
							String zan = json.optString("info");
							if (!TextHelper.isEmpty(zan) && zan.contains("点赞成功")) {

								ThridSocketManager.getInstance().sendIOSPush(false, "91", H_Util
												.getUserId(), H_Util.getNickName(),
										zuiJinXCBeans.get(position).getCreated_user_id(),
										"3", "");

								MessageSorketManager
										.getInstance()
										.sendNewM(
												zuiJinXCBeans.get(position)
														.getCreated_user_id());

								zuiJinXCBeans.get(position).setMyPraise("1");
							} else {
								zuiJinXCBeans.get(position).setMyPraise("0");
							}
							// Runs after either branch so the owner redraws the row from the
							// updated bean.
							notify.refresh();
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
	 * True when the next comment replies to an existing comment, false when it is a top-level
	 * comment on the post. Every tap that opens the comment bar sets it before sendPinLun reads
	 * it.
	 */
	private boolean isHuiFu = true;

	@Override
	public int getCount() {
		return zuiJinXCBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return zuiJinXCBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself is used as the id, so ids change when an earlier item is removed.
		return position;
	}

	/**
	 * Empty list given to each new holder's ImageAdapter. The row's thumbnails reach that adapter
	 * later through setData.
	 */
	ArrayList<String> tempImgList = new ArrayList<String>();

	/**
	 * Time of the last ACTION_DOWN on a row background. The row touch listener uses it to tell a
	 * tap from a press.
	 */
	long downTime = 0;

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ZuiJinViewHolder viewHolder;
		// Inflates only when no recycled view is offered, and caches every child view in a holder
		// stored as the view's tag.
		if (convertView == null) {
			viewHolder = new ZuiJinViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.qunxiangce_zuijin_items, null);
			viewHolder.ll_allView = (RelativeLayout) convertView
					.findViewById(R.id.ll_allView);
			viewHolder.tv_zan_ren = (TextView) convertView
					.findViewById(R.id.tv_zan_ren);
			viewHolder.ll_dianzan = (LinearLayout) convertView
					.findViewById(R.id.ll_dianzan);
			viewHolder.ll_huifu = (LinearLayout) convertView
					.findViewById(R.id.ll_huifu);
			viewHolder.addressLine = convertView
					.findViewById(R.id.address_below_line);
			viewHolder.layout_address = (RelativeLayout) convertView
					.findViewById(R.id.layout_address);
			viewHolder.timeLine = convertView
					.findViewById(R.id.time_below_line);
			viewHolder.tv_username = (TextView) convertView
					.findViewById(R.id.tv_username);
			viewHolder.tv_zhiwei = (TextView) convertView
					.findViewById(R.id.tv_zhiwei);
			viewHolder.tv_speak_comment_count = (TextView) convertView
					.findViewById(R.id.tv_speak_comment_count);
			viewHolder.tv_speak_praise_count = (TextView) convertView
					.findViewById(R.id.tv_speak_praise_count);
			viewHolder.tv_gongsi = (TextView) convertView
					.findViewById(R.id.tv_gongsi);
			viewHolder.ll_content = (LinearLayout) convertView
					.findViewById(R.id.ll_content);
			viewHolder.qxc_zan_layout = (LinearLayout) convertView
					.findViewById(R.id.qxc_zan_layout);
			viewHolder.qxc_pinglun_layout = (LinearLayout) convertView
					.findViewById(R.id.qxc_pinglun_layout);
			viewHolder.ll_address_ = (LinearLayout) convertView
					.findViewById(R.id.ll_address_);
			viewHolder.tv_speak_content = (TextView) convertView
					.findViewById(R.id.tv_speak_content);
			viewHolder.rl_speak_content = (RelativeLayout) convertView
					.findViewById(R.id.ll_speak_content);
			viewHolder.tv_title_1 = (TextView) convertView
					.findViewById(R.id.tv_title_1);
			viewHolder.tv_address = (TextView) convertView
					.findViewById(R.id.tv_address);
			viewHolder.tv_time = (TextView) convertView
					.findViewById(R.id.tv_time);
			viewHolder.tv_liulan = (TextView) convertView
					.findViewById(R.id.tv_liulan);

			viewHolder.rl_delete = (RelativeLayout) convertView
					.findViewById(R.id.rl_delete);

			viewHolder.iv_tupian_shu = (ImageView) convertView
					.findViewById(R.id.iv_tupian_shu);
			viewHolder.iv_tupian_heng = (ImageView) convertView
					.findViewById(R.id.iv_tupian_heng);

			viewHolder.mlv_pinglun = (MyListView) convertView
					.findViewById(R.id.mlv_pinglun);
			viewHolder.tv_gengduopinglun = (TextView) convertView
					.findViewById(R.id.tv_gengduopinglun);
			viewHolder.iv_userphoto = (ImageView) convertView
					.findViewById(R.id.iv_userphoto);
			viewHolder.qxc_zan = (ImageView) convertView
					.findViewById(R.id.qxc_zan);
			viewHolder.qxc_pinglun = (ImageView) convertView
					.findViewById(R.id.qxc_pinglun);
			viewHolder.iv_pinglun = (ImageView) convertView
					.findViewById(R.id.iv_pinglun);
			viewHolder.iv_zan = (ImageView) convertView
					.findViewById(R.id.iv_zan);
			viewHolder.mgv_zhaopian = ((MyGridView) convertView
					.findViewById(R.id.mgv_zhaopian));
			// Each holder gets its own ImageAdapter, which is fed the row's thumbnails further
			// down.
			viewHolder.mgv_zhaopian_adapter = new ImageAdapter(context,
					tempImgList);
			viewHolder.mgv_zhaopian.setAdapter(viewHolder.mgv_zhaopian_adapter);
			viewHolder.isShouZan = false;
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ZuiJinViewHolder) convertView.getTag();
		}

		// Avatar and user name both open the author's profile, using the creator id and user name.
		viewHolder.iv_userphoto.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				H_Util.gotoGeRenZiLiao(
						context,
						zuiJinXCBeans.get(position).getCreated_user_id(),
						zuiJinXCBeans.get(position).getUser_name());
			}
		});
		viewHolder.tv_username.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				H_Util.gotoGeRenZiLiao(
						context,
						zuiJinXCBeans.get(position).getCreated_user_id(),
						zuiJinXCBeans.get(position).getUser_name());
			}
		});
		// Returns true for every event, so this listener alone decides whether a touch on the row
		// background opens the detail screen; a press held longer than 200 ms does nothing.
		// Example: down at 1000 ms and up at 1150 ms gives 150 ms, which opens the detail screen
		// with request code 10080.
		viewHolder.ll_allView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						downTime = System.currentTimeMillis();
						break;
					case MotionEvent.ACTION_UP:
						// 按下到抬起不超过 200ms 视为点击，进入详情
						if (System.currentTimeMillis() - downTime <= 200) {
							Intent intent = new Intent(context,
									QunXiangCeDetailActivity.class);
							intent.putExtra("qunId", "" + qunId);
							intent.putExtra("g_id", "" + g_id);
							intent.putExtra("album_id",
									zuiJinXCBeans.get(position).getAlbumnId());
							context.startActivityForResult(intent, 10080);
						}
						break;
				}
				return true;
			}
		});
		// The delete button shows for the group owner on any row, and for other users only on
		// their own posts.
		if (isQunZhu == 1) {
			viewHolder.rl_delete.setVisibility(View.VISIBLE);
		} else {
			if (zuiJinXCBeans.get(position).getCreated_user_id()
					.equals(H_Util.getUserId())) {
				viewHolder.rl_delete.setVisibility(View.VISIBLE);
			} else {
				viewHolder.rl_delete.setVisibility(View.GONE);
			}
		}
		// Delete first asks for confirmation; the removal itself happens in sendShanChu.
		viewHolder.rl_delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showMyDialog(position);
			}
		});

		// Opens the comment bar for a top-level comment. After 100 ms on the handler, it sets
		// isHuiFu to false, records this position and restores any draft saved under the album id
		// with reply key "0", the same key changeText writes for top-level drafts.
		viewHolder.qxc_pinglun_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						isHuiFu = false;
						curPosition = position;
						emotionMainFragment.showLTBar(false);
						emotionMainFragment.setHintText("说点什么...");
						String caogao = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_XC,
								zuiJinXCBeans.get(position).getAlbumnId(), "0");
						emotionMainFragment.setNormalText(caogao);
					}
				}, 100);
			}
		});
		final Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.zan_translate_up);

		// Final copy of the holder so the anonymous listeners below can reach this row's views.
		final ZuiJinViewHolder holder = viewHolder;
		// The praise icon calls sendQXCZan directly and compares the exact reply text. "点赞成功！！"
		// sets the filled icon and flag "1"; "取消点赞成功！！" sets the empty icon and "0". Any other
		// reply changes neither before the owner is asked to refresh.
		viewHolder.qxc_zan_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				holder.qxc_zan.startAnimation(animation);
				FenvoLixRequest.getInstance().sendQXCZan(
						zuiJinXCBeans.get(position).getAlbumnId(),
						new HttpBack() {

							@Override
							public void success(String response) {
								try {
									JSONObject jsonObject = new JSONObject(
											response);

									if (jsonObject.optString("info").equals(
											"点赞成功！！")) {
										ThridSocketManager
												.getInstance()
												.sendIOSPush(
														false,
														"91",
														H_Util.getUserId(),
														H_Util.getNickName(),
														zuiJinXCBeans
																.get(position)
																.getCreated_user_id(),
														"3", "");
										MessageSorketManager
												.getInstance()
												.sendNewM(
														zuiJinXCBeans
																.get(position)
																.getCreated_user_id());
										holder.qxc_zan
												.setBackgroundResource(R.drawable.bc_zan_sp);

										zuiJinXCBeans.get(position).setMyPraise(
												"1");
									} else if (jsonObject.optString("info")
											.equals("取消点赞成功！！")) {
										zuiJinXCBeans.get(position).setMyPraise(
												"0");
										holder.qxc_zan
												.setBackgroundResource(R.drawable.bc_zan_s);
									}
									notify.refresh();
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
		});
		// Opens the comment/praise popup on ACTION_UP. On ACTION_DOWN it asks the popup whether it
		// was just dismissed for this album; if so, the matching UP is swallowed, so the tap that
		// closed the popup does not reopen it at once. The x offset is minus half of
		// getSelSanfWidth. The second entry reads "取消" when the post is already praised.
		viewHolder.ll_dianzan.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						holder.isShouZan = false;
						if (gzq_listViewPopWindow != null
								&& gzq_listViewPopWindow.isGangDimis(zuiJinXCBeans
								.get(position).getAlbumnId())) {
							holder.isShouZan = true;
						}
						break;
					case MotionEvent.ACTION_UP:
						if (v.getId() == R.id.ll_dianzan) {
							if (holder.isShouZan) {
								holder.isShouZan = false;
								break;
							}
							if (!gzq_listViewPopWindow.isShowing()) {
								String zan;
								if (zuiJinXCBeans.get(position).getMyPraise().equals("1")) {
									zan = "取消";
								} else {
									zan = "赞";
								}
								gzq_listViewPopWindow.showSanPop_Left_Two(v,
										-gzq_listViewPopWindow
										.getSelSanfWidth() / 2,

										0, "评论",
										zan,
										new PopClick2() {

											@Override
											public void secondClick() {

												handler.postDelayed(new Runnable() {
													@Override
													public void run() {
														isHuiFu = false;
														curPosition = position;
														emotionMainFragment.showLTBar(false);
														emotionMainFragment.setHintText("说点什么...");
														String caogao = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_XC,
																zuiJinXCBeans.get(position).getAlbumnId(), "0");
														emotionMainFragment.setNormalText(caogao);
													}
												}, 100);

											}

											// The praise entry sends the request from a new thread
											// rather than from the touch handler.
											@Override
											public void firstClick() {
												new Thread() {
													public void run() {
														sendDianZan(position);
													}
												}.start();

											}
										},
										new OnDismissListener() {
											@Override
											public void onDismiss() {
											}
										}, true, zuiJinXCBeans.get(position)
												.getAlbumnId());
							}
						}
					// The UP case has no break and falls into default. The listener returns false,
					// so the view's own click handling still runs.
					default:
						break;
				}
				return false;

			}
		});
		viewHolder.ll_dianzan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		// Same as the comment icon, except that no saved draft is restored into the editor.
		viewHolder.ll_huifu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						isHuiFu = false;
						curPosition = position;
						emotionMainFragment.showLTBar(false);
						emotionMainFragment.setHintText("说点什么...");
					}
				}, 100);
			}
		});

		// The icon is reset from the bean on every bind, because the praise handlers above change
		// it only on the view that was tapped.
		if (zuiJinXCBeans.get(position).getMyPraise().equals("1")) {
			viewHolder.qxc_zan.setBackgroundResource(R.drawable.bc_zan_sp);
		} else {
			viewHolder.qxc_zan.setBackgroundResource(R.drawable.bc_zan_s);
		}
		viewHolder.tv_username.setText(""
				+ zuiJinXCBeans.get(position).getUser_name());
		viewHolder.tv_zhiwei.setText(""
				+ zuiJinXCBeans.get(position).getPosition());
		// A count of "0" shows the label word instead of a number; the same applies to the praise
		// count below.
		if (zuiJinXCBeans.get(position).getCommentCount().equals("0")) {
			viewHolder.tv_speak_comment_count.setText("评论");
		} else {
			viewHolder.tv_speak_comment_count.setText(""
					+ zuiJinXCBeans.get(position).getCommentCount());
		}
		if (zuiJinXCBeans.get(position).getPraiseCount().equals("0")) {
			viewHolder.tv_speak_praise_count.setText("赞");
		} else {
			viewHolder.tv_speak_praise_count.setText(""
					+ zuiJinXCBeans.get(position).getPraiseCount());
		}
		viewHolder.tv_gongsi.setText(""
				+ zuiJinXCBeans.get(position).getCompany());

		if (zuiJinXCBeans.get(position).getRemark().isEmpty()) {
			viewHolder.ll_content.setVisibility(View.GONE);
		} else {
			viewHolder.ll_content.setVisibility(View.VISIBLE);
		}
		if (zuiJinXCBeans.get(position).getAddress().isEmpty()) {
			viewHolder.ll_address_.setVisibility(View.GONE);
			viewHolder.layout_address.setVisibility(View.GONE);
			viewHolder.addressLine.setVisibility(View.GONE);
		} else {
			viewHolder.addressLine.setVisibility(View.VISIBLE);
			viewHolder.layout_address.setVisibility(View.VISIBLE);
			viewHolder.ll_address_.setVisibility(View.VISIBLE);
		}

		// Integer.valueOf throws on a non-numeric string, so praise and comment counts must arrive
		// as decimal text.
		if (Integer.valueOf(zuiJinXCBeans.get(position).getPraiseCount()) > 0) {
			convertView.findViewById(R.id.rl_xiangce_zan).setVisibility(
					View.VISIBLE);
			viewHolder.timeLine.setVisibility(View.VISIBLE);
		} else {
			convertView.findViewById(R.id.rl_xiangce_zan).setVisibility(
					View.GONE);
			viewHolder.timeLine.setVisibility(View.GONE);
		}

		// With more than three praisers, the first three names and the total are shown. Example:
		// "Ann", "Bo", "Cy" with a count of 5 give "Ann，Bo，Cy...5人". The names cover 0–3, 4–6 and
		// 7–9, and "...5人" is coloured from 9 to 14. Each name gets a colour span and a clickable
		// span that opens that user's profile. The praise list must hold at least three entries.
		if (Integer.valueOf(zuiJinXCBeans.get(position).getPraiseCount()) > 3) {
			SpannableString ss = new SpannableString(
					zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name()
							+ "，"
							+ zuiJinXCBeans.get(position).getPraiseList()
							.get(1).getUser_name()
							+ "，"
							+ zuiJinXCBeans.get(position).getPraiseList()
							.get(2).getUser_name()
							+ "..."
							+ zuiJinXCBeans.get(position).getPraiseCount()
							+ "人");
			ss.setSpan(
					new ForegroundColorSpan(Color.parseColor("#5a6e96")),
					(zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name()
							+ "，"
							+ zuiJinXCBeans.get(position).getPraiseList()
							.get(1).getUser_name()
							+ "，"
							+ zuiJinXCBeans.get(position).getPraiseList()
							.get(2).getUser_name()).length(),
					(zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name()
							+ "，"
							+ zuiJinXCBeans.get(position).getPraiseList()
							.get(1).getUser_name()
							+ "，"
							+ zuiJinXCBeans.get(position).getPraiseList()
							.get(2).getUser_name()
							+ "..."
							+ zuiJinXCBeans.get(position).getPraiseCount()
							+ "人").length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			ss.setSpan(
					new ForegroundColorSpan(Color.parseColor("#5a6e96")),
					0,
					zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name().length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(
					new NolineclickableSpan() {
						@Override
						public void onClick(View widget) {
							LogHelper.i("点击了第一个");
							H_Util.gotoGeRenZiLiao(
									context,
									zuiJinXCBeans.get(position)
											.getPraiseList().get(0)
											.getCreated_user_id(),
									zuiJinXCBeans.get(position)
											.getPraiseList().get(0)
											.getUser_name());

						}
					},
					0,
					zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name().length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(
					new ForegroundColorSpan(Color.parseColor("#5a6e96")),
					(zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name() + "，").length(),
					(zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name()
							+ "，"
							+ zuiJinXCBeans.get(position).getPraiseList()
							.get(1).getUser_name()).length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			ss.setSpan(
					new NolineclickableSpan() {
						@Override
						public void onClick(View widget) {
							LogHelper.i("点击了第二个");
							H_Util.gotoGeRenZiLiao(
									context,
									zuiJinXCBeans.get(position)
											.getPraiseList().get(1)
											.getCreated_user_id(),
									zuiJinXCBeans.get(position)
											.getPraiseList().get(1)
											.getUser_name());

						}
					},
					(zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name() + "，").length(),
					(zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name()
							+ "，"
							+ zuiJinXCBeans.get(position).getPraiseList()
							.get(1).getUser_name()).length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			ss.setSpan(
					new ForegroundColorSpan(Color.parseColor("#5a6e96")),
					(zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name()
							+ "，"
							+ zuiJinXCBeans.get(position).getPraiseList()
							.get(1).getUser_name() + "，").length(),
					(zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name()
							+ "，"
							+ zuiJinXCBeans.get(position).getPraiseList()
							.get(1).getUser_name() + "，" + zuiJinXCBeans
							.get(position).getPraiseList().get(2)
							.getUser_name()).length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(
					new NolineclickableSpan() {
						@Override
						public void onClick(View widget) {
							LogHelper.i("点击了第三个");
							H_Util.gotoGeRenZiLiao(
									context,
									zuiJinXCBeans.get(position)
											.getPraiseList().get(2)
											.getCreated_user_id(),
									zuiJinXCBeans.get(position)
											.getPraiseList().get(2)
											.getUser_name());

						}
					},
					(zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name()
							+ "，"
							+ zuiJinXCBeans.get(position).getPraiseList()
							.get(1).getUser_name() + "，").length(),
					(zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name()
							+ "，"
							+ zuiJinXCBeans.get(position).getPraiseList()
							.get(1).getUser_name()
							+ "，" + zuiJinXCBeans.get(position)
							.getPraiseList().get(2).getUser_name())
							.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			viewHolder.tv_zan_ren.setText(ss);
			// LinkMovementMethod routes taps on the text to the clickable name spans; without it,
			// the spans would only colour the text.
			viewHolder.tv_zan_ren.setMovementMethod(LinkMovementMethod
					.getInstance());

		} else if (zuiJinXCBeans.get(position).getPraiseList().size() == 1) {
			SpannableString ss = new SpannableString(
					zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name());
			ss.setSpan(
					new ForegroundColorSpan(Color.parseColor("#5a6e96")),
					0,
					zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name().length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(
					new NolineclickableSpan() {
						@Override
						public void onClick(View widget) {
							LogHelper.i("点击了第一个");
							H_Util.gotoGeRenZiLiao(
									context,
									zuiJinXCBeans.get(position)
											.getPraiseList().get(0)
											.getCreated_user_id(),
									zuiJinXCBeans.get(position)
											.getPraiseList().get(0)
											.getUser_name());

						}
					},
					0,
					zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name().length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			viewHolder.tv_zan_ren.setText(ss);
			viewHolder.tv_zan_ren.setMovementMethod(LinkMovementMethod
					.getInstance());
		} else if (Integer.valueOf(zuiJinXCBeans.get(position)
				.getPraiseCount()) == 2) {
			SpannableString ss = new SpannableString(
					zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name()
							+ "，"
							+ zuiJinXCBeans.get(position).getPraiseList()
							.get(1).getUser_name());
			ss.setSpan(
					new ForegroundColorSpan(Color.parseColor("#5a6e96")),
					0,
					zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name().length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(
					new NolineclickableSpan() {
						@Override
						public void onClick(View widget) {
							LogHelper.i("点击了第一个");
							H_Util.gotoGeRenZiLiao(
									context,
									zuiJinXCBeans.get(position)
											.getPraiseList().get(0)
											.getCreated_user_id(),
									zuiJinXCBeans.get(position)
											.getPraiseList().get(0)
											.getUser_name());

						}
					},
					0,
					zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name().length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(
					new ForegroundColorSpan(Color.parseColor("#5a6e96")),
					(zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name() + "，").length(),
					(zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name()
							+ "，"
							+ zuiJinXCBeans.get(position).getPraiseList()
							.get(1).getUser_name()).length(),

					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(
					new NolineclickableSpan() {
						@Override
						public void onClick(View widget) {
							LogHelper.i("点击了第二个");
							H_Util.gotoGeRenZiLiao(
									context,
									zuiJinXCBeans.get(position)
											.getPraiseList().get(1)
											.getCreated_user_id(),
									zuiJinXCBeans.get(position)
											.getPraiseList().get(1)
											.getUser_name());

						}
					},
					(zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name() + "，").length(),
					(zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name()
							+ "，"
							+ zuiJinXCBeans.get(position).getPraiseList()
							.get(1).getUser_name()).length(),

					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			viewHolder.tv_zan_ren.setText(ss);
			viewHolder.tv_zan_ren.setMovementMethod(LinkMovementMethod
					.getInstance());
		} else if (Integer.valueOf(zuiJinXCBeans.get(position)
				.getPraiseCount()) == 3) {
			SpannableString ss = new SpannableString(
					zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name()
							+ "，"
							+ zuiJinXCBeans.get(position).getPraiseList()
							.get(1).getUser_name()
							+ "，"
							+ zuiJinXCBeans.get(position).getPraiseList()
							.get(2).getUser_name());
			ss.setSpan(
					new ForegroundColorSpan(Color.parseColor("#5a6e96")),
					0,
					zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name().length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(
					new NolineclickableSpan() {
						@Override
						public void onClick(View widget) {
							LogHelper.i("点击了第一个");
							H_Util.gotoGeRenZiLiao(
									context,
									zuiJinXCBeans.get(position)
											.getPraiseList().get(0)
											.getCreated_user_id(),
									zuiJinXCBeans.get(position)
											.getPraiseList().get(0)
											.getUser_name());

						}
					},
					0,
					zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name().length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(
					new ForegroundColorSpan(Color.parseColor("#5a6e96")),
					(zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name() + "，").length(),
					(zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name()
							+ "，"
							+ zuiJinXCBeans.get(position).getPraiseList()
							.get(1).getUser_name()).length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(
					new NolineclickableSpan() {
						@Override
						public void onClick(View widget) {
							LogHelper.i("点击了第二个");
							H_Util.gotoGeRenZiLiao(
									context,
									zuiJinXCBeans.get(position)
											.getPraiseList().get(1)
											.getCreated_user_id(),
									zuiJinXCBeans.get(position)
											.getPraiseList().get(1)
											.getUser_name());

						}
					},
					(zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name() + "，").length(),
					(zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name()
							+ "，"
							+ zuiJinXCBeans.get(position).getPraiseList()
							.get(1).getUser_name()).length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(
					new ForegroundColorSpan(Color.parseColor("#5a6e96")),
					(zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name()
							+ "，"
							+ zuiJinXCBeans.get(position).getPraiseList()
							.get(1).getUser_name() + "，").length(),
					(zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name()
							+ "，"
							+ zuiJinXCBeans.get(position).getPraiseList()
							.get(1).getUser_name() + "，" + zuiJinXCBeans
							.get(position).getPraiseList().get(2)
							.getUser_name()).length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(
					new NolineclickableSpan() {
						@Override
						public void onClick(View widget) {
							LogHelper.i("点击了第三个");
							H_Util.gotoGeRenZiLiao(
									context,
									zuiJinXCBeans.get(position)
											.getPraiseList().get(2)
											.getCreated_user_id(),
									zuiJinXCBeans.get(position)
											.getPraiseList().get(2)
											.getUser_name());

						}
					},
					(zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name()
							+ "，"
							+ zuiJinXCBeans.get(position).getPraiseList()
							.get(1).getUser_name() + "，").length(),
					(zuiJinXCBeans.get(position).getPraiseList().get(0)
							.getUser_name()
							+ "，"
							+ zuiJinXCBeans.get(position).getPraiseList()
							.get(1).getUser_name()
							+ "，" + zuiJinXCBeans.get(position)
							.getPraiseList().get(2).getUser_name())
							.length(),

					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			viewHolder.tv_zan_ren.setText(ss);

			viewHolder.tv_zan_ren.setMovementMethod(LinkMovementMethod
					.getInstance());
		}

		// For a post with comments, a new XC_Adpt_PingLun_Adapter is built on each bind from the
		// bean's cached comments. Its send callback switches to reply mode: isHuiFu becomes true,
		// this row becomes curPosition, the tapped comment index is recorded, and the hint names
		// that comment's author. The draft is looked up by album id and that comment's speak id.
		// Its refresh callback re-fetches this row's comments.
		if (Integer.valueOf(zuiJinXCBeans.get(position).getCommentCount()) > 0) {
			convertView.findViewById(R.id.rl_xiangce_pinglun).setVisibility(
					View.VISIBLE);

			XC_Adpt_PingLun_Adapter myPLAdapter = new XC_Adpt_PingLun_Adapter(
					context, zuiJinXCBeans.get(position).getAlbumnId(),
					zuiJinXCBeans, position, zuiJinXCBeans.get(position)
					.getDiscussUserBeans(),
					new XC_Adpt_PingLun_Adapter.Notify() {

						@Override
						public void send(int pos, int type) {
							isHuiFu = true;
							discussUserBeans = zuiJinXCBeans.get(position)
									.getDiscussUserBeans();
							curPosition = position;
							pinglunPostion = pos;
							pinglunType = type;
							emotionMainFragment.showLTBar(false);
							emotionMainFragment.setHintText("回复 "
									+ discussUserBeans.get(pinglunPostion)
											.getNick_name() + " ：");
							String caogao = dConfig.getCaoGaoTxt(
									dConfig.CG_TYPE_XC, zuiJinXCBeans
											.get(position).getAlbumnId(),
									discussUserBeans.get(pinglunPostion)
											.getSpeak_id());

							emotionMainFragment.setNormalText(caogao);

						}

						@Override
						public void refresh() {
							refreshPLfromAlbum(position);
						}
					});
			viewHolder.mlv_pinglun.setAdapter(myPLAdapter);

			// More than 6 comments shows "查看全部N条评论...", which opens the detail screen with isCKPL
			// set to true.
			if (Integer.valueOf(zuiJinXCBeans.get(position).getCommentCount()) > 6) {
				viewHolder.tv_gengduopinglun.setVisibility(View.VISIBLE);
				viewHolder.tv_gengduopinglun.setText("查看全部"
						+ zuiJinXCBeans.get(position).getCommentCount()
						+ "条评论...");
			} else {
				viewHolder.tv_gengduopinglun.setVisibility(View.GONE);
			}
			viewHolder.tv_gengduopinglun.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(context,
							QunXiangCeDetailActivity.class);
					intent.putExtra("qunId", "" + qunId);
					intent.putExtra("g_id", "" + g_id);
					intent.putExtra("isCKPL", true);
					intent.putExtra("album_id", zuiJinXCBeans.get(position)
							.getAlbumnId());
					context.startActivityForResult(intent, 10080);
				}
			});
		} else {
			convertView.findViewById(R.id.rl_xiangce_pinglun).setVisibility(
					View.GONE);
		}

		// Runs after the praise block, so the time line ends up visible if either count is above
		// zero, overriding the value set there.
		if (Integer.valueOf(zuiJinXCBeans.get(position).getCommentCount()) > 0
				|| Integer.valueOf(zuiJinXCBeans.get(position)
				.getPraiseCount()) > 0) {
			viewHolder.timeLine.setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.rl_xiangce_zan_pinlun).setVisibility(
					View.VISIBLE);

		} else {
			viewHolder.timeLine.setVisibility(View.GONE);
			convertView.findViewById(R.id.rl_xiangce_zan_pinlun).setVisibility(
					View.GONE);

		}

		// 去掉以空格分隔的电话号码中的空格
		String txt_content = zuiJinXCBeans.get(position).getRemark();
		// Example: "tel 138 1234 5678 ok" matches " 138 1234 5678 ", including the optional
		// whitespace on each side. All spaces in the match are removed, giving "tel13812345678ok".
		// String.replace swaps every copy of that match.
		Pattern pattern = Pattern.compile("\\s?\\d{3,} \\d{4,} \\d{4,}\\s?");
		Matcher matcher = pattern.matcher(txt_content);
		while (matcher.find()) {
			txt_content = txt_content.replace(matcher.group(), matcher.group()
					.replaceAll(" ", ""));
		}
		String content = txt_content;

		if (content.isEmpty()) {
			viewHolder.rl_speak_content.setVisibility(View.GONE);
		} else {
			viewHolder.rl_speak_content.setVisibility(View.VISIBLE);
		}

		// The post text passes through Emoparser with a 0.51 factor before display; the fold logic
		// below measures the result.
		SpannableString ss_title = Emoparser.getInstance(context)
				.emoCharsequence(content, 0.51f);
		viewHolder.tv_speak_content.setTextSize(15);
		viewHolder.tv_speak_content.invalidate();
		// On ACTION_MOVE the parent is allowed to intercept again and the move is consumed. Down
		// and up return false, so the click and long-click listeners still fire.
		viewHolder.tv_speak_content.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean result = false;
				ViewGroup parent = (ViewGroup) v.getParent();
				switch (event.getAction()) {
					case MotionEvent.ACTION_MOVE:
						parent.requestDisallowInterceptTouchEvent(false);
						result = true;
						break;
					case MotionEvent.ACTION_DOWN:
						break;
					case MotionEvent.ACTION_UP:
						break;
					default:
						break;
				}
				return result;
			}
		});

		viewHolder.tv_title_1.setEnabled(true);

		// 正文状态：-1 未测量，1 无需折叠，2 已折叠，3 已展开
		int state = mTextStateList.get(position, -1);
		// First bind of this position: the text is shown with up to 8 lines and measured in
		// onPreDraw, once layout gives a line count. The listener removes itself first, so it runs
		// once. Text over 8 lines is cut to the value TextViewUtils.getRelayMaxLines returns for
		// 7, and 全文 appears unless that equals the line count; either way the state becomes 2.
		// Eight lines or fewer give state 1 with no toggle.
		if (state == -1) {
			viewHolder.tv_speak_content.getViewTreeObserver()
					.addOnPreDrawListener(
							new OnPreDrawListener() {

								@Override
								public boolean onPreDraw() {
									holder.tv_speak_content
											.getViewTreeObserver()
											.removeOnPreDrawListener(this);
									if (holder.tv_speak_content.getLineCount() > 8) {
										int relayMaxLines = TextViewUtils.getRelayMaxLines(holder.tv_speak_content,7);
										holder.tv_speak_content.setMaxLines(relayMaxLines);
										if (relayMaxLines == holder.tv_speak_content.getLineCount()) {
											holder.tv_title_1
													.setVisibility(View.GONE);
											mTextStateList.put(position, 2);
										} else {
											holder.tv_title_1
													.setVisibility(View.VISIBLE);
											holder.tv_title_1.setText("全文");
											holder.tv_speak_content
													.setTag(2);
											mTextStateList.put(position, 2);

										}
									} else {
										holder.tv_title_1
												.setVisibility(View.GONE);
										mTextStateList.put(position, 1);

									}

									return true;
								}
							});
			// The line limit and text are set after the listener is registered but before the next
			// draw, so the measurement sees this row's text.
			viewHolder.tv_speak_content.setMaxLines(8);
			viewHolder.tv_speak_content.setText(ss_title);

		} else {
			// A known state is restored without remeasuring, except for state 2.
			switch (state) {
				case 1:
					viewHolder.tv_title_1.setVisibility(View.GONE);
					break;
				// State 2 repeats the same cut after layout on each bind, but leaves the stored
				// state unchanged.
				case 2:
					viewHolder.tv_speak_content.getViewTreeObserver()
							.addOnPreDrawListener(
									new OnPreDrawListener() {

										@Override
										public boolean onPreDraw() {
											holder.tv_speak_content
													.getViewTreeObserver()
													.removeOnPreDrawListener(this);
											if (holder.tv_speak_content.getLineCount() > 8) {
												int relayMaxLines = TextViewUtils.getRelayMaxLines(holder.tv_speak_content, 7);
												holder.tv_speak_content.setMaxLines(relayMaxLines);
												if (relayMaxLines == holder.tv_speak_content.getLineCount()) {
													holder.tv_title_1
															.setVisibility(View.GONE);
												} else {
													holder.tv_title_1
															.setVisibility(View.VISIBLE);
													holder.tv_title_1
															.setText("全文");
												}
											}

											return true;
										}
									});
					break;
				case 3:
					// State 3 shows every line, with 收起 as the toggle label.
					viewHolder.tv_speak_content.setMaxLines(Integer.MAX_VALUE);
					viewHolder.tv_title_1.setVisibility(View.VISIBLE);
					viewHolder.tv_title_1.setText("收起");
					break;
			}
			viewHolder.tv_speak_content.setText(ss_title);
		}


		// The toggle reads the stored state when tapped. State 2 expands to all lines, shows 收起
		// and stores 3. State 3 rebuilds the text with a MyURLSpan over each link, adds tel: links
		// for phone-like digit runs, cuts the text back with getRelayMaxLines and stores 1 or 2 as
		// in the first measurement. Any other state does nothing.
		viewHolder.tv_title_1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int mState = mTextStateList.get(position, -1);
				if (mState == 2) {
					holder.tv_speak_content.setMaxLines(Integer.MAX_VALUE);
					holder.tv_title_1.setText("收起");
					mTextStateList.put(position, 3);
				} else if (mState == 3) {
					CharSequence text = holder.tv_speak_content.getText();
					if (text instanceof Spannable) {
						Spannable sp = (Spannable) text;
						int end = text.length();
						URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
						SpannableStringBuilder style = new SpannableStringBuilder(
								text);
						for (URLSpan urlSpan : urls) {
							MyURLSpan myURLSpan = new MyURLSpan(
									urlSpan.getURL());
							style.setSpan(myURLSpan, sp.getSpanStart(urlSpan),
									sp.getSpanEnd(urlSpan),
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
						// The first pattern matches spaced numbers such as "138 1234 5678". The
						// second matches any run of 5 or more digits, such as "12345".
						Pattern pattern = Pattern
								.compile("\\d{3,}\\s{1,}\\d{4,}\\s{1,}\\d{4,}");
						Pattern pattern1 = Pattern.compile("\\d{5,}");
						Linkify.addLinks(style, pattern, "tel:");
						Linkify.addLinks(style, pattern1, "tel:");
						holder.tv_speak_content.setText(style);

					}

					int relayMaxLines = TextViewUtils.getRelayMaxLines(holder.tv_speak_content, 7);
					holder.tv_speak_content.setMaxLines(relayMaxLines);
					if (relayMaxLines == holder.tv_speak_content.getLineCount()) {
						holder.tv_title_1.setVisibility(View.GONE);
						mTextStateList.put(position, 1);
					} else {
						holder.tv_title_1.setVisibility(View.VISIBLE);
						holder.tv_title_1.setText("全文");
						holder.tv_speak_content.setTag(2);
						mTextStateList.put(position, 2);
					}
				}
			}
		});

		// After setText, each URLSpan in the shown text gets a MyURLSpan over the same range, so
		// taps reach the phone popup or the in-app web screen. Text that is not Spannable is left
		// as it is.
		CharSequence text = viewHolder.tv_speak_content.getText();
		if (text instanceof Spannable) {
			Spannable sp = (Spannable) text;
			int end = text.length();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			for (URLSpan urlSpan : urls) {
				MyURLSpan myURLSpan = new MyURLSpan(urlSpan.getURL());
				style.setSpan(myURLSpan, sp.getSpanStart(urlSpan),
						sp.getSpanEnd(urlSpan),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			viewHolder.tv_speak_content.setText(style);
		}

		viewHolder.tv_address.setText(""
				+ zuiJinXCBeans.get(position).getAddress());
		viewHolder.tv_time.setText(""
				+ zuiJinXCBeans.get(position).getAdd_time());
		// A missing or blank browse count clears the text in the recycled view.
		if (zuiJinXCBeans.get(position).getBrowseCount() != null
				&& !zuiJinXCBeans.get(position).getBrowseCount().trim()
				.isEmpty()) {
			// Counts of 10000 or more are shown in units of 万 with one truncated decimal. 12345
			// gives w 1 and h 2345, so "浏览 1.2万"; 10500 has h 500, below 1000, so "浏览 1万". Counts
			// below 10000 are shown as they are. parseInt throws on non-numeric text.
			int count = Integer.parseInt(zuiJinXCBeans.get(position)
					.getBrowseCount().trim());
			if (count >= 10000) {
				int w = count / 10000;
				int h = count % 10000;
				if (h >= 1000) {
					viewHolder.tv_liulan.setText("浏览 " + w + "." + h / 1000
							+ "万");
				} else {
					viewHolder.tv_liulan.setText("浏览 " + w + "万");
				}

			} else {
				viewHolder.tv_liulan.setText("浏览 " + count);
			}

		} else {
			viewHolder.tv_liulan.setText("");
		}

		// An empty avatar shows the loader's empty-URI image in the recycled view.
		if (!zuiJinXCBeans.get(position).getAvatar().isEmpty()) {
			ImageLoader.getInstance().displayImage(
					Contentbean.File_URL_
							+ zuiJinXCBeans.get(position).getAvatar(),
					viewHolder.iv_userphoto, CommonUtils.userphotooptions);
		} else {
			ImageLoader.getInstance().displayImage(null,
					viewHolder.iv_userphoto, CommonUtils.userphotooptions);
		}

		// The count includes null padding that earlier binds appended to this bean's photo list.
		int mSize = zuiJinXCBeans.get(position).getPhotoList().size();
		// A single photo is shown in one of two image views, chosen by CTools.isShuTu, and the
		// grid is hidden. The defaults are 255 dp on one side and wrap-content on the other.
		if (mSize == 1) {
			viewHolder.mgv_zhaopian.setVisibility(View.GONE);
			String url = zuiJinXCBeans.get(position).getPhotoList().get(0)
					.getOriginal_path();
			ViewGroup.LayoutParams ps_shu = viewHolder.iv_tupian_shu
					.getLayoutParams();
			ViewGroup.LayoutParams ps_heng = viewHolder.iv_tupian_heng
					.getLayoutParams();
			ps_shu.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			ps_shu.height = DimensionHelper.dip2px(255);
			ps_heng.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			ps_heng.width = DimensionHelper.dip2px(255);
			boolean isShuTu = CTools.isShuTu(url);
			String imageUrl = CTools.getThumbImage_1s(url);
			// 文件名末尾带有 _宽_高
			int index = url.lastIndexOf(".");
			// The name before the last dot is split on '_'. When the last two parts are both
			// digits, they are read as width and height. Without them, the default layout params
			// set above stay in place.
			String[] urls = url.substring(0, index).split("_");
			if (urls.length > 1 && urls[urls.length - 2].matches("\\d+")
					&& urls[urls.length - 1].matches("\\d+")) {
				int w = Integer.parseInt(urls[urls.length - 2]);
				int h = Integer.parseInt(urls[urls.length - 1]);
				int oneImageHeight;
				int onImageWidth;
				// Ratios beyond 3:1 are clamped: 600x2000 has 1800 < 2000, so the height is 255 dp
				// and the width one third of it. Otherwise the longer side is 255 dp and the other
				// side scales: 800x600 gives a width of 255 dp and a height of three quarters of
				// that.
				if (w * 3 < h) {
					oneImageHeight = DimensionHelper.dip2px(255);
					onImageWidth = oneImageHeight / 3;
				} else if (h * 3 < w) {
					onImageWidth = DimensionHelper.dip2px(255);
					oneImageHeight = onImageWidth / 3;
				} else {
					if (w >= h) {
						onImageWidth = DimensionHelper.dip2px(255);
						oneImageHeight = onImageWidth * h / w;
					} else {
						oneImageHeight = DimensionHelper.dip2px(255);
						onImageWidth = oneImageHeight * w / h;
					}
				}
				if (isShuTu) {
					ps_shu.height = oneImageHeight;
					ps_shu.width = onImageWidth;
					viewHolder.iv_tupian_shu.setLayoutParams(ps_shu);
				} else {
					ps_heng.height = oneImageHeight;
					ps_heng.width = onImageWidth;
					viewHolder.iv_tupian_heng.setLayoutParams(ps_heng);
				}
			}

			if (isShuTu) {
				viewHolder.iv_tupian_shu.setVisibility(View.VISIBLE);
				viewHolder.iv_tupian_heng.setVisibility(View.GONE);
				ImageUtil.showThumbImage(imageUrl,viewHolder.iv_tupian_shu);
				// Opens the photo viewer at index 0 with every non-null original path prefixed by
				// Contentbean.File_URL_, after reporting the view through setLiuLanQXC. If the
				// first entry is null, it opens the detail screen instead.
				viewHolder.iv_tupian_shu.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (zuiJinXCBeans.get(position).getPhotoList().get(0)
								.getOriginal_path() != null){
							if (zuiJinXCBeans.get(position)
									.getPhotoList().get(0) != null) {
								List<String> temps = new ArrayList<String>();

								for (int i = 0; i < zuiJinXCBeans.get(position)
										.getPhotoList().size(); i++) {
									if (zuiJinXCBeans.get(position)
											.getPhotoList().get(i) != null) {
										temps.add(Contentbean.File_URL_
												+ zuiJinXCBeans.get(position)
												.getPhotoList().get(i)
												.getOriginal_path());
									}
								}
								FenvoLixRequest.getInstance().setLiuLanQXC(
										H_Util.getUserId(),
										zuiJinXCBeans.get(position).getAlbumnId());

								H_Util.gotoLiuLanTuPian(context, 0, temps);
							} else {
								Intent intent = new Intent(context,
										QunXiangCeDetailActivity.class);
								intent.putExtra("qunId", "" + qunId);
								intent.putExtra("g_id", "" + g_id);
								intent.putExtra("album_id", zuiJinXCBeans
										.get(position).getAlbumnId());
								context.startActivityForResult(intent, 10080);
							}
						}

					}
				});
				// Shows a one-item 收藏 popup centred over the image: the x offset is half of the
				// view width in dp minus the popup width, and the y offset is the view height in
				// dp. Choosing it opens the collect screen with the creator id and the photo's
				// original path. Returning true keeps a click from following.
				viewHolder.iv_tupian_shu.setOnLongClickListener(new OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						if (zuiJinXCBeans.get(position).getPhotoList()
								.get(0) != null) {
							gzq_listViewPopWindow
									.showYiPop(
											v,
											(DimensionHelper
													.px2dip(v.getWidth()) - gzq_listViewPopWindow
													.getSelErfWidth()) / 2,
											DimensionHelper.px2dip(v
													.getHeight()), "收藏",
											new PopClick1() {
												@Override
												public void firstClick() {
													LogHelper.i("收藏");
													H_Util.gotoShouCang(
															context,
															H_FX_SC_Util
																	.getGZQSC_TP(
																			zuiJinXCBeans
																					.get(position)
																					.getCreated_user_id(),
																			zuiJinXCBeans
																					.get(position)
																					.getPhotoList()
																					.get(0)
																					.getOriginal_path(),
																			""));
												}
											});
						}
						return true;
					}
				});
			} else {
				// The other image view gets the same click and long-click handling as the branch
				// above.
				viewHolder.iv_tupian_shu.setVisibility(View.GONE);
				viewHolder.iv_tupian_heng.setVisibility(View.VISIBLE);
				LogHelper.e("imageUrl",imageUrl+"===");
				ImageUtil.showThumbImage(imageUrl,viewHolder.iv_tupian_heng);
				viewHolder.iv_tupian_heng.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (zuiJinXCBeans.get(position).getPhotoList().get(0)
								.getOriginal_path() != null) {
							if (zuiJinXCBeans.get(position).getPhotoList()
									.get(0) != null) {

								List<String> temps = new ArrayList<String>();

								for (int i = 0; i < zuiJinXCBeans.get(position)
										.getPhotoList().size(); i++) {
									if (zuiJinXCBeans.get(position)
											.getPhotoList().get(i) != null) {
										temps.add(Contentbean.File_URL_
												+ zuiJinXCBeans.get(position)
												.getPhotoList().get(i)
												.getOriginal_path());
									}
								}

								FenvoLixRequest.getInstance().setLiuLanQXC(
										H_Util.getUserId(),
										zuiJinXCBeans.get(position).getAlbumnId());

								H_Util.gotoLiuLanTuPian(context, 0, temps);
							} else {
								Intent intent = new Intent(context,
										QunXiangCeDetailActivity.class);
								intent.putExtra("qunId", "" + qunId);
								intent.putExtra("g_id", "" + g_id);
								intent.putExtra("album_id", zuiJinXCBeans
										.get(position).getAlbumnId());
								context.startActivityForResult(intent, 10080);
							}
						}
					}
				});
				viewHolder.iv_tupian_heng.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						if (zuiJinXCBeans.get(position).getPhotoList().get(0) != null) {
							gzq_listViewPopWindow
									.showYiPop(
											v,
											(DimensionHelper
													.px2dip(v.getWidth()) - gzq_listViewPopWindow
													.getSelErfWidth()) / 2,
											DimensionHelper.px2dip(v
													.getHeight()), "收藏",
											new PopClick1() {
												@Override
												public void firstClick() {
													LogHelper.i("收藏");
													H_Util.gotoShouCang(
															context,
															H_FX_SC_Util
																	.getGZQSC_TP(
																			zuiJinXCBeans
																					.get(position)
																					.getCreated_user_id(),
																			zuiJinXCBeans
																					.get(position)
																					.getPhotoList()
																					.get(0)
																					.getOriginal_path(),
																			""));
												}
											});
						}
						return true;
					}
				});
			}
		} else if (mSize > 0) {
			viewHolder.iv_tupian_heng.setVisibility(View.GONE);
			viewHolder.iv_tupian_shu.setVisibility(View.GONE);
			viewHolder.mgv_zhaopian.setVisibility(View.VISIBLE);
			// Four photos use a 2-column grid 173 dp wide. Any other count uses a 3-column grid
			// 261 dp wide. Both have 3 dp gaps and a 12 dp top margin.
			if (mSize == 4) {
				LinearLayout.LayoutParams p;
				p = new LinearLayout.LayoutParams(
						DimensionHelper.dip2px(173),
						LinearLayout.LayoutParams.WRAP_CONTENT);
				p.setMargins(DimensionHelper.dip2px(0), DimensionHelper.dip2px(12), 0, 0);
				viewHolder.mgv_zhaopian.setLayoutParams(p);
				viewHolder.mgv_zhaopian.setNumColumns(2);
				viewHolder.mgv_zhaopian.setHorizontalSpacing(DimensionHelper
						.dip2px(3));
				viewHolder.mgv_zhaopian.setVerticalSpacing(DimensionHelper
						.dip2px(3));
			} else {
				LinearLayout.LayoutParams p;
				p = new LinearLayout.LayoutParams(
						DimensionHelper.dip2px(261),
						LinearLayout.LayoutParams.WRAP_CONTENT);
				p.setMargins(DimensionHelper.dip2px(0), DimensionHelper.dip2px(12), 0, 0);
				viewHolder.mgv_zhaopian.setLayoutParams(p);
				viewHolder.mgv_zhaopian.setNumColumns(3);
				viewHolder.mgv_zhaopian.setHorizontalSpacing(DimensionHelper
						.dip2px(3));
				viewHolder.mgv_zhaopian.setVerticalSpacing(DimensionHelper
						.dip2px(3));
				// 用空位补齐最后一行
				if (mSize == 5 || mSize == 8 || mSize == 2) {
					zuiJinXCBeans.get(position).getPhotoList().add(null);
				} else if (mSize == 7 || mSize == 1) {
					zuiJinXCBeans.get(position).getPhotoList().add(null);
					zuiJinXCBeans.get(position).getPhotoList().add(null);
				}
			}

			// Null entries stay null in imgList, so the grid keeps empty cells in their places.
			ArrayList<String> imgList = new ArrayList<String>();
			for (int i = 0; i < zuiJinXCBeans.get(position).getPhotoList()
					.size(); i++) {
				if (zuiJinXCBeans.get(position).getPhotoList().get(i) == null) {
					imgList.add(null);
				} else {
					imgList.add(zuiJinXCBeans.get(position).getPhotoList()
							.get(i).getThumb_path());
				}
			}
			if (viewHolder.mgv_zhaopian_adapter != null) {
				viewHolder.mgv_zhaopian_adapter.setData(imgList);
			} else {
				viewHolder.mgv_zhaopian.setAdapter(new ImageAdapter(context,
						imgList));
			}

			// pos indexes the padded list. Padding is only appended at the end, so a real photo's
			// pos equals its index in temps, which skips nulls. A tap on a padding cell opens the
			// detail screen instead.
			viewHolder.mgv_zhaopian
					.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
												View view, int pos, long id) {

							if (zuiJinXCBeans.get(position).getPhotoList()
									.get(pos) != null) {
								List<String> temps = new ArrayList<String>();

								for (int i = 0; i < zuiJinXCBeans.get(position)
										.getPhotoList().size(); i++) {
									if (zuiJinXCBeans.get(position)
											.getPhotoList().get(i) != null) {
										temps.add(Contentbean.File_URL_
												+ zuiJinXCBeans.get(position)
												.getPhotoList().get(i)
												.getOriginal_path());
									}

								}

								FenvoLixRequest.getInstance().setLiuLanQXC(
										H_Util.getUserId(),
										zuiJinXCBeans.get(position).getAlbumnId());
								H_Util.gotoLiuLanTuPian(context, pos, temps);
							} else {
								Intent intent = new Intent(context,
										QunXiangCeDetailActivity.class);
								intent.putExtra("qunId", "" + qunId);
								intent.putExtra("g_id", "" + g_id);
								intent.putExtra("album_id", zuiJinXCBeans
										.get(position).getAlbumnId());
								context.startActivityForResult(intent, 10080);
							}
						}
					});

			// A long press on a real photo offers 收藏 for that photo's original path. Padding cells
			// show nothing, but the press is still consumed.
			viewHolder.mgv_zhaopian
					.setOnItemLongClickListener(new OnItemLongClickListener() {

						@Override
						public boolean onItemLongClick(AdapterView<?> parent,
													   View view, int pstion, long id) {

							if (zuiJinXCBeans.get(position).getPhotoList()
									.get(pstion) != null) {
								gzq_listViewPopWindow
										.showYiPop(
												view,
												(DimensionHelper.px2dip(view
														.getWidth()) - gzq_listViewPopWindow
														.getSelErfWidth()) / 2,
												DimensionHelper
														.px2dip(view.getHeight()),
												"收藏", new PopClick1() {
													@Override
													public void firstClick() {
														LogHelper.i("收藏");
														H_Util.gotoShouCang(
																context,
																H_FX_SC_Util
																		.getGZQSC_TP(
																				zuiJinXCBeans
																						.get(position)
																						.getCreated_user_id(),
																				zuiJinXCBeans
																						.get(position)
																						.getPhotoList()
																						.get(pstion)
																						.getOriginal_path(),
																				""));
													}
												});
							}
							return true;
						}
					});

		} else {
			// With no photos, the grid and both single-image views are hidden.
			viewHolder.mgv_zhaopian.setVisibility(View.GONE);
			viewHolder.iv_tupian_heng.setVisibility(View.GONE);
			viewHolder.iv_tupian_shu.setVisibility(View.GONE);
		}

		// A tap on the post text opens the detail screen, unless a phone link has just opened the
		// number popup.
		viewHolder.tv_speak_content.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!clickNumber) {
					Intent intent = new Intent(context,
							QunXiangCeDetailActivity.class);
					intent.putExtra("qunId", "" + qunId);
					intent.putExtra("g_id", "" + g_id);
					intent.putExtra("album_id", zuiJinXCBeans.get(position)
							.getAlbumnId());
					context.startActivityForResult(intent, 10080);
				}
			}
		});

		// A long press highlights the text and offers 复制 and 收藏. Copy puts the raw remark on the
		// clipboard; collect opens the collect screen with the remark. Dismissing the popup
		// restores the background drawable.
		viewHolder.tv_speak_content.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				v.setBackgroundResource(R.color.adapter_selector);
				gzq_listViewPopWindow
						.showErPop(
								v,
								(DimensionHelper.px2dip(v.getWidth()) - gzq_listViewPopWindow
										.getSelSanfWidth()) / 2,
								DimensionHelper.px2dip(v.getHeight()), "复制",
								"收藏", new PopClick2() {

									@Override
									public void secondClick() {
										LogHelper.i("收藏");
										H_Util.gotoShouCang(
												context,
												H_FX_SC_Util
														.getGZQSC_WZ(
																zuiJinXCBeans
																		.get(position)
																		.getCreated_user_id(),
																zuiJinXCBeans
																		.get(position)
																		.getRemark(),
																""));
									}

									@Override
									public void firstClick() {
										LogHelper.i("复制");
										ClipBoardHelper.copy(zuiJinXCBeans
												.get(position).getRemark());
									}
								}, new OnDismissListener() {
									@Override
									public void onDismiss() {
										v.setBackgroundResource(R.drawable.adapter_select);
									}
								});

				return true;
			}
		});
		return convertView;
	}

	private View initDialog() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_persion_edit_confirm, null, false);
		TextView tv = (TextView) view.findViewById(R.id.tv_edit_title);
		tv.setText("是否删除当前群说说?");
		btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		btn_cancel.setText("取消");

		btn_sure = (Button) view.findViewById(R.id.btn_sure);
		btn_sure.setText("删除");

		return view;
	}

	private void initMyDialog() {
		myDialog = new AlertDialog.Builder(context, R.style.dialog).create();
		myDialog.setView(initDialog(), 0, 0, 0, 0);
	}

	/**
	 * On 删除, the dialog closes, sendShanChu removes the post, and all fold states are cleared,
	 * because every later position shifts down by one.
	 */
	private void showMyDialog(final int position) {
		new GeneralDialog.Builder(context)
				.setMessage("是否删除当前群说说?")
				.setPositiveButton("删除",
						(button, dialog1) -> {
							dialog1.dismiss();
							sendShanChu(position);
							mTextStateList.clear();
						}).show();
	}

	/**
	 * Posts content as a comment on the post at curPosition. When isHuiFu is true it is a reply to
	 * discussUserBeans[pinglunPostion]; otherwise the reply ids are empty. It relies on the fields
	 * set by the last comment-bar tap, so a call must follow one. On success it reloads that row's
	 * comments, passes the text and replied name (or "") to the owner's sendMsg, and sends
	 * notices.
	 */
	public void sendPinLun(final String content) {
		String replayID = "";
		String replayUID = "";
		if (isHuiFu) {
			replayID = discussUserBeans.get(pinglunPostion).getSpeak_id();
			replayUID = discussUserBeans.get(pinglunPostion).getUser_id();
		}
		FenvoLixRequest.getInstance().sendQXCPinLun(
				zuiJinXCBeans.get(curPosition).getAlbumnId(), content,
				replayID, replayUID, new HttpBack() {

					@Override
					public void success(String response) {
						refreshPLfromAlbum(curPosition);

						notify.sendMsg(curPosition, content, isHuiFu ? discussUserBeans
								.get(pinglunPostion).getNick_name() : "");
						// For a reply, a push always goes to the replied-to user. The post's
						// creator also gets one only when sender, creator and replied-to user are
						// three different ids. For example, replying on your own post pushes only
						// to the replied-to user.
						if (isHuiFu) {
							MessageSorketManager.getInstance().sendToShareMore(
									zuiJinXCBeans.get(curPosition)
											.getCreated_user_id()
											+ ","
											+ discussUserBeans
											.get(pinglunPostion).getUser_id());
							if (!H_Util
									.getUserId()
									.equals(zuiJinXCBeans.get(curPosition)
											.getCreated_user_id())
									&& !H_Util
									.getUserId()
									.equals(discussUserBeans
											.get(pinglunPostion)
											.getUser_id())
									&& !zuiJinXCBeans
									.get(curPosition)
									.getCreated_user_id()
									.equals(discussUserBeans.get(
											pinglunPostion)
											.getUser_id())) {
								ThridSocketManager.getInstance()
										.sendIOSPush(
												false,
												"93",
												H_Util.getUserId(),
												H_Util.getNickName(),
												zuiJinXCBeans.get(
														curPosition)
														.getCreated_user_id(),
												"3", "");

							}

							ThridSocketManager.getInstance().sendIOSPush(
									false,
									"93",
									H_Util.getUserId(),
									H_Util.getNickName(),
									discussUserBeans.get(pinglunPostion)
											.getUser_id(), "3", "");
						} else {
							// A top-level comment notifies only the post's creator, through
							// sendNewM and a push.
							MessageSorketManager
									.getInstance()
									.sendNewM(
											zuiJinXCBeans
													.get(curPosition)
													.getCreated_user_id());

							ThridSocketManager
									.getInstance()
									.sendIOSPush(
											false,
											"92",
											H_Util.getUserId(),
											H_Util.getNickName(),
											zuiJinXCBeans.get(curPosition)
													.getCreated_user_id(),
											"3", "");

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
	 * The album id is read first, then the post is removed locally and the list redrawn before the
	 * server answers. The row disappears whatever the result, and the owner is asked to refresh
	 * only on success.
	 */
	private void sendShanChu(final int position) {
		String albumnID = zuiJinXCBeans.get(position).getAlbumnId();
		zuiJinXCBeans.remove(zuiJinXCBeans.get(position));
		notifyDataSetChanged();
		FenvoLixRequest.getInstance().deleteQXC(albumnID, new HttpBack() {

			@Override
			public void success(String response) {
				notify.refresh();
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
	 * Fetches the post's latest comments and reads commentCount and CommentList from the first
	 * element of "list". Each comment body is decoded with H_Util.Base64Decode. The bean's count
	 * and comment list are replaced before redrawing. A missing "list" or "CommentList" throws
	 * inside the try, is printed, and leaves the bean as it was.
	 */
	public void refreshPLfromAlbum(final int position) {
		FenvoLixRequest.getInstance().getQXCNewPinlun_6(
				zuiJinXCBeans.get(position).getAlbumnId(), new HttpBack() {
					@Override
					public void success(String response) {
						try {

							ArrayList<DiscussUserBean> discussUserBeans = new ArrayList<DiscussUserBean>();
							JSONObject json = new JSONObject(response);
							JSONObject jsonObjList = json.getJSONArray("list")
									.getJSONObject(0);
							String commentCount = jsonObjList
									.optString("commentCount");
							JSONArray jsonCommentList = jsonObjList
									.getJSONArray("CommentList");
							for (int i = 0; i < jsonCommentList.length(); i++) {
								JSONObject jsonCommentObj = jsonCommentList
										.getJSONObject(i);
								DiscussUserBean pinlun = new DiscussUserBean();
								// commentId becomes the speak id, which later serves as the reply
								// key for drafts and for sendPinLun. replay_comment_id is stored
								// separately as the id.
								pinlun.setSpeak_id(jsonCommentObj
										.optString("commentId"));
								pinlun.setUser_id(jsonCommentObj
										.optString("created_user_id"));
								pinlun.setBy_user_id(jsonCommentObj
										.optString("replay_user_id"));
								pinlun.setSpeak_comment_content(H_Util
										.Base64Decode(jsonCommentObj
												.optString("comment_content")));
								pinlun.setNick_name(jsonCommentObj
										.optString("created_nick_name"));
								pinlun.setBy_nick_name(jsonCommentObj
										.optString("replay_nick_name"));
								pinlun.setId(jsonCommentObj.optString("replay_comment_id"));
								discussUserBeans.add(pinlun);
							}
							zuiJinXCBeans.get(position).setCommentCount(
									commentCount);
							zuiJinXCBeans.get(position).setDiscussUserBeans(
									discussUserBeans);
							notifyDataSetChanged();

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void failed(String response) {
						ToastHelper.show("删除相册失败");
					}

					@Override
					public void finish() {

					}
				});
	}

	/**
	 * Saves the editor text as a draft for the post at curPosition. In reply mode the key is the
	 * replied comment's speak id; otherwise it is "0". These are the keys getView reads when it
	 * reopens the bar, so a draft returns only to the same kind of comment.
	 */
	public void changeText(String text) {
		if (isHuiFu) {
			dConfig.addCaoGao(dConfig.CG_TYPE_XC,
					zuiJinXCBeans.get(curPosition).getAlbumnId(),
					discussUserBeans.get(pinglunPostion).getSpeak_id(), text);
		} else {
			dConfig.addCaoGao(dConfig.CG_TYPE_XC,
					zuiJinXCBeans.get(curPosition).getAlbumnId(), "0", text);
		}
	}

	/**
	 * Click handling that replaces each URLSpan's default behaviour in the post text.
	 */
	private class MyURLSpan extends ClickableSpan {
		private String url;

		public MyURLSpan(String url) {
			this.url = url;
		}

		@Override
		public void onClick(View widget) {
			// tel: links strip the prefix and show the call/copy popup, setting clickNumber first
			// so the text's click listener stays idle. Other links open MessageWebActivity with
			// the full url.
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

		/**
		 * Overrides without calling super, so neither an underline nor ClickableSpan's link colour
		 * is applied.
		 */
		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setUnderlineText(false);
		}
	}

	/**
	 * Builds a popup from layout_image_show_tan1 with only the call and copy-number buttons
	 * visible. Every button and the ll_top area close it, and call and copy then act on the phone
	 * string.
	 */
	public void showPopWindow(final String phone) {
		View view = context.getLayoutInflater().inflate(
				R.layout.layout_image_show_tan1, null);
		Button bt_cancle = (Button) view.findViewById(R.id.btn_qipa_cancle);
		Button btn_hujiao = (Button) view.findViewById(R.id.btn_send);
		btn_hujiao.setVisibility(View.VISIBLE);
		btn_hujiao.setText("呼叫");
		Button btn_fuzhihaoma = (Button) view.findViewById(R.id.btn_save);
		btn_fuzhihaoma.setVisibility(View.VISIBLE);
		btn_fuzhihaoma.setText("复制号码");
		Button btn_shoucang = (Button) view.findViewById(R.id.btn_shoucang);
		btn_shoucang.setVisibility(View.GONE);
		Button btn_nosave = (Button) view.findViewById(R.id.btn_nosave);
		btn_nosave.setVisibility(View.GONE);
		// A full-screen focusable popup shown at the bottom. With outside touch and a background
		// drawable set, a tap outside the content also closes it.
		final PopupWindow popupWindow = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setAnimationStyle(R.style.camera_window_detail);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setClippingEnabled(false);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.toumingbg));
		popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		// Every way of closing the popup passes through this listener, so clickNumber is reset
		// however it is dismissed.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				clickNumber = false;
			}
		});
		LinearLayout ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
		ll_top.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();
			}
		});
		bt_cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();

			}
		});
		btn_hujiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();
				CTools.startCallPhone(context, phone);
			}
		});
		btn_fuzhihaoma.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();
				ClipBoardHelper.copy(phone);
				ToastHelper.show("复制成功");
			}
		});
	}

	/**
	 * Caches one row's child views, plus isShouZan: the per-row flag the praise touch listener
	 * sets on ACTION_DOWN to swallow the UP that follows a popup dismissal.
	 */
	class ZuiJinViewHolder {
		public TextView tv_title_1;
		boolean isShouZan = false;
		private RelativeLayout ll_allView;
		private ImageView iv_userphoto;
		private TextView tv_username;
		private TextView tv_zhiwei;
		private TextView tv_speak_comment_count;
		private TextView tv_speak_praise_count;
		private TextView tv_gongsi;
		private LinearLayout ll_content;
		private LinearLayout qxc_zan_layout;
		private LinearLayout qxc_pinglun_layout;
		private ImageView qxc_zan;
		private ImageView qxc_pinglun;
		private ImageView iv_zan;
		private ImageView iv_pinglun;
		private LinearLayout ll_address_;
		private TextView tv_address, tv_time, tv_liulan;
		private TextView tv_speak_content;
		private RelativeLayout rl_reply_icon;
		private ListView mlv_pinglun;
		private TextView tv_gengduopinglun;
		private RelativeLayout rl_speak_content;
		private LinearLayout ll_dianzan;
		private LinearLayout ll_huifu;
		private ImageView iv_tupian_shu;
		private ImageView iv_tupian_heng;
		private MyGridView mgv_zhaopian;
		private ImageAdapter mgv_zhaopian_adapter;
		private RelativeLayout rl_delete;
		private TextView tv_zan_ren;
		private View timeLine, addressLine;
		private RelativeLayout layout_address;
	}

	/**
	 * Callbacks to the screen that hosts the list. sendMsg runs after a comment is posted, with
	 * the row index, the text and the replied name or "". refresh runs after praise changes and
	 * after a confirmed delete.
	 */
	public interface Notify {
		void sendMsg(int position, String msg, String name);

		void refresh();
	}
}
