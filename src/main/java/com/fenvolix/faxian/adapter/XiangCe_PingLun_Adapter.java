/*
 * Binds a list of comment beans to reusable list rows and lets the user open a person's profile or
 * post a reply. getView inflates a row once, keeps its child views in a ViewHolder stored as the
 * row's tag, and then calls setShowInfo to fill the row for the current position. A row whose
 * reply user id is non-empty shows the reply-name strip and a comment prefixed with the reply
 * prefix and a coloured nickname. sendPinLun sends a reply through DataLogic, and only on success
 * calls Notify.refresh so the hosting page can reload.
 */
package com.fenvolix.faxian.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivazo.tt.ui.helper.Emoparser;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.logic.DataLogic;
import com.fenvolix.chat.activity.HaoYouZiLiaoActivity;
import com.fenvolix.faxian.bean.XiangCePinlunBean;
import com.fenvolix.tools.other.ImageUtil;

import java.util.List;

public class XiangCe_PingLun_Adapter extends BaseAdapter {

	/**
	 * Backing list read by getCount, getItem and every click listener, so a listener sees whatever
	 * list is current when it is tapped.
	 */
	private List<XiangCePinlunBean> mList;
	private Context mContext;
	/**
	 * Host callback; this class only ever calls refresh().
	 */
	private Notify notify;

	public XiangCe_PingLun_Adapter(Context mContext,List<XiangCePinlunBean> list,Notify no) {
		this.mList = list;
		this.mContext = mContext;
		this.notify = no;
	}

	/**
	 * Only swaps the reference and does not call notifyDataSetChanged, so visible rows change only
	 * when the host triggers a redraw.
	 */
	public void setData(List<XiangCePinlunBean> list) {
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled row is available, so the child views are looked up
		// once and cached on the tag; recycled rows skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.list_item_liuyan_chakan, null);
			holder.iv_touxiang = (ImageView) convertView.findViewById(R.id.iv_touxiang);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_zhiwei = (TextView) convertView.findViewById(R.id.tv_zhiwei);
			holder.tv_gongsi = (TextView) convertView.findViewById(R.id.tv_gongsi);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_shijian);
			holder.tv_pl = (TextView) convertView.findViewById(R.id.tv_pinglun);
			holder.ll_huifu_name = (LinearLayout)convertView.findViewById(R.id.ll_huifu_name);
			holder.tv_huifu_name = (TextView) convertView.findViewById(R.id.tv_huifu_name);

			holder.setShowInfo(position);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Runs on every call so a recycled row gets the new position's data and fresh listeners.
		holder.setShowInfo(position);
		return convertView;
	}

	/**
	 * Inner (non-static) class so it can read the adapter's mList and mContext directly.
	 */
	class ViewHolder {
		ImageView iv_touxiang;
		TextView tv_name, tv_zhiwei, tv_gongsi, tv_time, tv_pl , tv_huifu_name;
		LinearLayout ll_huifu_name;

		public void setShowInfo(final int position) {
			tv_name.setText(mList.get(position).getCreate_nickName());
			// trim() strips surrounding whitespace from position and company and needs both values
			// non-null.
			tv_zhiwei.setText(mList.get(position).getCreate_position().trim());
			tv_gongsi.setText(mList.get(position).getCreate_company().trim());
			tv_time.setText(mList.get(position).getCreate_time());
			ImageUtil.showAvataImage(mList.get(position).getCreate_Avatar(), iv_touxiang);
			//判断是否有回复人
			final String fuifu_username = mList.get(position).getReplay_userName();
			final String fuifu_userid = mList.get(position).getReplay_userID();
			String huifu_name = mList.get(position).getReplay_nickName();

			// An empty reply user id marks a plain comment. Visibility is set in both branches
			// because a reused row may still show the strip from an earlier reply item.
			if (!(fuifu_userid.isEmpty())) {
				ll_huifu_name.setVisibility(View.VISIBLE);
				tv_huifu_name.setText(" " + huifu_name + "：");

				//点击回复人名字进入资料界面
				ll_huifu_name.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The listener captures this binding's final id and name, so it opens the
						// reply target of the row it was bound for.
						Intent intent = new Intent(mContext,HaoYouZiLiaoActivity.class);
						intent.putExtra("user_id", fuifu_userid);
						intent.putExtra("user_name", fuifu_username);
						mContext.startActivity(intent);
					}
				});
			}else
				ll_huifu_name.setVisibility(View.GONE);


			//点击创建人名字进入资料界面
			tv_name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Unlike the reply listener, this one reads mList.get(position) at click time.
					Intent intent = new Intent(mContext,HaoYouZiLiaoActivity.class);
					intent.putExtra("user_id", mList.get(position).getCreate_userID());
					intent.putExtra("user_name", mList.get(position).getCreate_userName());
					mContext.startActivity(intent);
				}
			});

			//点击创建人头像进入资料界面
			iv_touxiang.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,HaoYouZiLiaoActivity.class);
					intent.putExtra("user_id", mList.get(position).getCreate_userID());
					intent.putExtra("user_name", mList.get(position).getCreate_userName());
					mContext.startActivity(intent);
				}
			});

			//判断是否是回复别人

			String info_content = mList.get(position).getCreate_content();

			SpannableString ss;
			// Same reply test as above, so the strip and the comment prefix always appear
			// together.
			if (!(fuifu_userid.isEmpty())) {
				String info_to_nick_name = mList.get(position).getReplay_nickName();

				ss = Emoparser.getInstance(mContext).emoCharsequence("回复 " + info_to_nick_name + " : " + info_content, 0.45f);
				// Colours only the nickname. The prefix "回复 " is 3 chars, so nickname "Tom" gives
				// span 3 to 6. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncoloured.
				ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")),
						("回复 ").length(),
						("回复 " + info_to_nick_name).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				ss = Emoparser.getInstance(mContext).emoCharsequence(info_content, 0.45f);
			}
			tv_pl.setText(ss);
		}

	}

	/**
	 * 页面需要实现刷新画面，传递回复内容
	 * @param content
	 * @param position
	 * @param type
	 */
	public void sendPinLun(String content,final int position, final int type) {
		// The item id is sent, the comment author's id and nickname are sent, and the author's id
		// is sent again in a later slot, so the reply is aimed at the comment's creator. The
		// position and type parameters are not passed on.
		DataLogic.send_HuiFu(mList.get(position).getId(),mList.get(position).getCreate_userID(),mList.get(position).getCreate_nickName(),"","",
				mList.get(position).getCreate_userID(), content, "",
				new DataLogic.IntResponse() {

					@Override
					public void success(int response, String content) {
						// Only success reaches the host; fail() is empty, so a failed send leaves
						// the screen as it was.
						notify.refresh();
					}

					@Override
					public void fail(String content) {
					}
				});
	}

	/**
	 * Implemented by the hosting page. send(position, type) is declared for the host, and
	 * refresh() is called after a successful reply.
	 */
	public interface Notify{
		void send(int position, int type);
		void refresh();
	}

}
