/*
 * Binds a list of comment beans to list rows and handles taps on each row. Tapping the avatar,
 * name or reply name opens a profile. Tapping the comment body hands it to the host, either to
 * delete one's own comment or to reply to someone else's, and a long press offers copying its
 * text. Deletion goes from upDialoDeltePinLun (confirmation pop-up) to deletePinLun, which posts
 * to the server. On success it pushes a socket notice, prunes the shared CTools.zcssPinLun cache
 * and calls Notify.refresh. The success path casts the context to GongZuoQuanDetailActivity, so
 * the adapter must be hosted there for deletes.
 */
package com.fenvolix.faxian.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.ClipBoardHelper;
import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.ui.helper.Emoparser;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.BottomPopWindow_Er;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.chat.activity.HaoYouZiLiaoActivity;
import com.fenvolix.faxian.activity.GongZuoQuanDetailActivity;
import com.fenvolix.faxian.bean.GZQ_PingLun_Beans;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.sorket.MessageSorketManager;

import java.util.List;

import org.json.JSONObject;

public class GZQ_PingLun_Adapter extends BaseAdapter
{

	/**
	 * Backing list, held by reference and read by every bind and every click listener at the
	 * moment it fires.
	 */
	private List<GZQ_PingLun_Beans> mList;
	private Context mContext;
	/**
	 * Host callbacks: refresh after a confirmed server delete, deleteMySelf when the user taps
	 * their own comment, sendPinLun to reply to another user's comment.
	 */
	private Notify	notify;
	private BottomPopWindow_Er bottomPopWindow_er;
	private ListViewPopWindow gzq_listViewPopWindow;
	/**
	 * Time of the last accepted delete request, used to ignore repeats within 600 ms.
	 */
	private long clickLimtTime = 0;
	
	public GZQ_PingLun_Adapter(Context context,
			List<GZQ_PingLun_Beans> list, Notify notify)
	{
		
		mList = list;
		mContext = context;
		this.notify = notify;
		// Both pop-ups are created once here and reused by every row.
		bottomPopWindow_er = new BottomPopWindow_Er(mContext);
		gzq_listViewPopWindow = new ListViewPopWindow(mContext);
		clickLimtTime = 0;
	}
	
	/**
	 * Only swaps the reference; it does not call notifyDataSetChanged, so the caller must trigger
	 * the redraw.
	 */
	public void setDataOnly(List<GZQ_PingLun_Beans> mList)
	{
		this.mList = mList;
	}

	public interface Notify
	{
		public void refresh(int position);
		public void deleteMySelf(int position);
		public void sendPinLun(GZQ_PingLun_Beans gzq_PingLun_Beans);
	}
	
	@Override
	public int getCount()
	{
		return mList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The id is just the position, so ids do not stay attached to a comment when the list
		// changes.
		return position;
	}

	private void deletePinLun(final int position)
	{
		String requestUrl = Contentbean.API_URL+"speak_manage.ashx";
		MyRequestParams params = new MyRequestParams(requestUrl);
		params.addBodyParameter("action", "deletediscuss");
		params.addBodyParameter("speak_id", mList.get(position).getSpeak_id());
		// A comment with an empty id is sent with "0" in the reply-id field; otherwise its own id
		// is sent.
		if(mList.get(position).getId().isEmpty())
		{
			params.addBodyParameter("peplyId", "0");
		}else
		{
			params.addBodyParameter("peplyId", mList.get(position).getId());
		}
		params.addBodyParameter("gu_id", mList.get(position).getGu_id());
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());

		
		NetWorkUtils.post_xutils(params, new ResponseListener() {
			
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject object = new JSONObject(response);
					String status = object.optString("status");
					// Only a status of the string "1" counts as success; any other status, or a
					// JSON parse exception, leaves the list and cache untouched.
					if("1".equals(status)){
						// An empty id or "0" means the comment has no reply target, and this
						// branch runs exactly then. Then only the post owner
						// is notified; otherwise the owner and the replied-to user are sent
						// together, comma-separated.
						if(mList.get(position).getBy_user_id().isEmpty() || "0".equals(mList.get(position).getBy_user_id()))
						{
							String toUserId = ((GongZuoQuanDetailActivity)mContext).netBean.getUser_id();
							MessageSorketManager.getInstance().sendNewM(toUserId);
						}else
						{
							String toUserId = ((GongZuoQuanDetailActivity)mContext).netBean.getUser_id()+","+mList.get(position).getBy_user_id();
							MessageSorketManager.getInstance().sendToShareMore(toUserId);
						}
						String speak_id = mList.get(position).getSpeak_id();
						String gu_id = mList.get(position).getGu_id();
						// The cache maps speak_id to an inner map keyed by gu_id. The comment's
						// entry is removed, and the outer key is dropped once its inner map is
						// empty. For example, a post with one cached comment loses its key
						// entirely.
						if (CTools.zcssPinLun.containsKey(speak_id) && CTools.zcssPinLun.get(speak_id).containsKey(gu_id)) {
							CTools.zcssPinLun.get(speak_id).remove(gu_id);
							if (CTools.zcssPinLun.get(speak_id).size() == 0) {
								CTools.zcssPinLun.remove(speak_id);
							}
						}
						// The host removes or reloads the row; the adapter itself never edits
						// mList here.
						notify.refresh(position);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFinish() {
				
			}
			@Override
			public void onFail(String response) {
				LogHelper.e(response);
			}
		});
	}
	
	public void upDialoDeltePinLun(final int position)
	{
		// Debounce: with an accepted tap at 1000 ms, a tap at 1400 ms is ignored and one at 1600
		// ms opens the pop-up again.
		if (System.currentTimeMillis() - clickLimtTime >= 600) {
			clickLimtTime = System.currentTimeMillis();

			bottomPopWindow_er.showTitlePop("删除", new BottomPopWindow_Er.PopClick() {

				@Override
				public void firstClick() {
					// The position is checked again at confirm time because the list may have
					// shrunk while the pop-up was open; an out-of-range index only shows an error
					// toast.
					if(!(position < mList.size())) {
						ToastHelper.show("删除失败，请重新删除");
						return;
					}
					deletePinLun(position);
				}
			});
		}
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		// Child views are looked up once per inflated row and cached in its tag, so recycled rows
		// skip findViewById.
		if(convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.gzq_pinglun_item, null,false );
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.tv_zhiwei = (TextView) convertView.findViewById(R.id.tv_zhiwei);
			viewHolder.tv_gongsi = (TextView) convertView.findViewById(R.id.tv_gongsi);
			viewHolder.tv_pinglun = (TextView) convertView.findViewById(R.id.tv_pinglun);
			viewHolder.iv_touxiang = (ImageView) convertView.findViewById(R.id.iv_touxiang);
			viewHolder.rl_pinglun = (RelativeLayout) convertView.findViewById(R.id.rl_pinglun);
			viewHolder.view_1 = convertView.findViewById(R.id.view_1);
			viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);	
			viewHolder.ll_huifu_name = (LinearLayout) convertView.findViewById(R.id.ll_huifu_name);
			viewHolder.tv_huifu_name = (TextView) convertView.findViewById(R.id.tv_huifu_name);
			
			convertView.setTag(viewHolder);
		}else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.setInfo(position);
		
		return convertView;
	}
	
	
	
	/**
	 * Holds a row's child views. setInfo rebinds text and replaces every listener on each call, so
	 * a recycled row's listeners always use its current position.
	 */
	class ViewHolder
	{
		ImageView iv_touxiang;
		TextView tv_name;
		TextView tv_zhiwei;
		TextView tv_gongsi;
		TextView tv_pinglun;
		TextView tv_time;
		RelativeLayout rl_pinglun;
		View view_1;
		LinearLayout ll_huifu_name;
		TextView tv_huifu_name;

		
		public void setInfo(final int position)
		{
			String huifu_name = mList.get(position).getBy_user_id();
			// An empty or non-positive by_user_id means the comment is not a reply, so the
			// reply-name strip is hidden.
			if (huifu_name.isEmpty() || Integer.valueOf(huifu_name) <= 0) {
				ll_huifu_name.setVisibility(View.GONE);
			} else {
				ll_huifu_name.setVisibility(View.VISIBLE);
				tv_huifu_name.setText(" "+mList.get(position).getBy_nick_name()+"：");
				ll_huifu_name.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// When getIs_by_nm() is "1", tapping the reply name does nothing.
						if (!mList.get(position).getIs_by_nm().equals("1")) {
							Intent intent = new Intent(mContext,HaoYouZiLiaoActivity.class);
							intent.putExtra("user_id", mList.get(position).getBy_user_id());
							intent.putExtra("user_name", mList.get(position).getBy_nick_name());
							mContext.startActivity(intent);
						}
					}
				});
			}

			iv_touxiang.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					// The same "1" check on getIs_nm() blocks opening the commenter's profile from
					// both the avatar and the name.
					if(!mList.get(position).getIs_nm().equals("1"))
					{
						H_Util.gotoGeRenZiLiao(mContext, mList.get(position).getUser_id(), mList.get(position).getNick_name());
					}
					
				}
			});
			
			
			tv_name.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if(!mList.get(position).getIs_nm().equals("1"))
					{
						H_Util.gotoGeRenZiLiao(mContext, mList.get(position).getUser_id(), mList.get(position).getNick_name());
					}
				}
			});
			
			rl_pinglun.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// If the tapped comment is the current user's own, the host is asked to delete
					// it; otherwise it is passed on so the host can reply to it.
					if (mList.get(position).getUser_id().equals( H_Util.getUserId())) {
						notify.deleteMySelf(position);
					} else {
						if(position < mList.size())
						{
							notify.sendPinLun(mList.get(position));
						}
					}
				}
			});
			
			rl_pinglun.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(final View v) {
					
					// The row stays highlighted while the copy pop-up is open, and onDismiss
					// restores the normal selector.
					v.setBackgroundResource(R.color.adapter_selector);
					View popView = v;
					// The x offset centres the pop-up: (row width in dp minus pop width) / 2. For
					// example, a 360 dp row and an 80 dp pop-up give 140. The y offset is the row
					// height in dp.
					gzq_listViewPopWindow.showYiPop(v, (DimensionHelper.px2dip(popView.getWidth()) - gzq_listViewPopWindow.getSelYifWidth()) / 2, DimensionHelper.px2dip(popView.getHeight()), "复制", new ListViewPopWindow.PopClick1() {

						@Override
						public void firstClick() {
							LogHelper.i("复制");
							ClipBoardHelper.copy(mList.get(position).getSpeak_comment_content());
						}
					}, new ListViewPopWindow.OnDismissListener() {
						
						@Override
						public void onDismiss() {
							v.setBackgroundResource(R.drawable.adapter_select);
						}
					});
					// Returning true consumes the long press, so the row's click listener does not
					// also fire.
					return true;
				}
			});
			
			ImageUtil.showAvataImage(mList.get(position).getAvatar(), iv_touxiang);
			tv_name.setText(mList.get(position).getNick_name());
			tv_zhiwei.setText(mList.get(position).getPosition());
			tv_gongsi.setText(mList.get(position).getCompany());
			// Concatenating with the empty string turns the time value into text whatever its
			// type.
			tv_time.setText(""+mList.get(position).getSpeak_add_time());
			String info_content = mList.get(position).getSpeak_comment_content();
			String info_to_user_name = mList.get(position).getBy_user_id();
			SpannableString ss;
			// Same reply test as for the reply-name strip. A reply is shown as the prefix, the
			// target's nickname, then the content; a plain comment shows only the content.
			if (info_to_user_name.isEmpty() || Integer.valueOf(info_to_user_name) <= 0) {
				ss = Emoparser.getInstance(mContext).emoCharsequence(
						info_content,0.45f);
			}else {
				String info_to_nick_name = mList.get(position).getBy_nick_name();
				ss = Emoparser.getInstance(mContext).emoCharsequence(
						"回复 " + info_to_nick_name + " : " + info_content,0.45f);
				// Only the nickname is coloured. The span starts after the 3-character prefix and
				// ends at prefix plus nickname length, so a nickname "Li" covers characters 3 to
				// 5.
				ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")),
						"回复 ".length(),("回复 "+info_to_nick_name).length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			tv_pinglun.setText(ss);
		}
	}

}
