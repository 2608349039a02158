package com.fenvolix.faxian.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.faxian.bean.GZQ_Zan_Beans;
import com.fenvolix.poster.touchcanvs.utils.SoftKeyBoardListener;
import com.fenvolix.tools.other.ImageUtil;
import java.util.ArrayList;

public class GongZuoQuanDetailActivity extends MyBaseFragmentActivity implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener,
        View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

	private ImageView iv_touxiang;
	private TextView tv_zhiwei;
	private TextView tv_gongsi;

	/**
	 * All three lists share GZQ_Zan_Beans and the same row layout; only the adapter reading each
	 * differs.
	 */
	private ArrayList<GZQ_Zan_Beans> zan_beans; // 点赞列表
	private ArrayList<GZQ_Zan_Beans> fx_beans; // 分享列表
	private ArrayList<GZQ_Zan_Beans> ll_beans;

	/**
	 * Lists the sharing entries in fx_beans; the list must be set before the adapter is attached,
	 * since getCount dereferences it without a null check.
	 */
	class MyFXAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return fx_beans.size();
		}

		@Override
		public Object getItem(int position) {

			return fx_beans.get(position);
		}

		@Override
		public long getItemId(int position) {

			// The row id is simply the position, so ids are not stable when the list changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are built from R.layout.gzq_fx_zan_ll_item, and the views found once are kept
			// in the tag so recycled rows skip the lookups.
			ViewHolder viewHolder;

			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.gzq_fx_zan_ll_item, null);
				viewHolder.iv_touxiang = (ImageView) convertView
						.findViewById(R.id.iv_touxiang);

				viewHolder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				viewHolder.tv_zhiwei = (TextView) convertView
						.findViewById(R.id.tv_zhiwei);

				viewHolder.tv_gongsi = (TextView) convertView
						.findViewById(R.id.tv_gongsi);
				viewHolder.rl_all = (RelativeLayout) convertView
						.findViewById(R.id.rl_all);
				viewHolder.view_1 = convertView.findViewById(R.id.view_1);
				viewHolder.tv_publish_time = (TextView) convertView
						.findViewById(R.id.tv_show_publish_time);
				// This earlier bind repeats the one below for new rows, so each fresh row is
				// filled twice; drop one only together with the other's path in mind.
				viewHolder.setInfo(position);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();

			}
			// Rebinding runs on every call, fresh or recycled, so a reused row always shows the
			// data for its current position.
			viewHolder.setInfo(position);

			return convertView;
		}

		class ViewHolder {

			ImageView iv_touxiang;
			TextView tv_name;
			TextView tv_zhiwei;
			TextView tv_gongsi;
			TextView tv_publish_time;
			RelativeLayout rl_all;
			View view_1;

			/**
			 * The position is final so the click listener below can capture it.
			 */
			public void setInfo(final int position) {

				ImageUtil.showAvataImage(fx_beans.get(position).getAvatar(),
						iv_touxiang);

				tv_name.setText(fx_beans.get(position).getNick_name()); // 名字
				tv_zhiwei.setText(fx_beans.get(position).getPosition()); // 职位
				tv_gongsi.setText(fx_beans.get(position).getCompany()); // 公司
				tv_publish_time.setText(fx_beans.get(position).getAdd_time()); // 时间

				// 点击条目，打开个人资料
				rl_all.setOnClickListener(new View.OnClickListener() {

					// The listener captures the position it was bound with and reads fx_beans
					// again at tap time, so fx_beans must not shrink or reorder without
					// notifyDataSetChanged, or the tap can hit the wrong entry or go out of
					// bounds.
					@Override
					public void onClick(View view) {
						// The tap only opens a profile when the user id parses to 100 or more and
						// getIs_an() is not "0"; any other entry ignores the tap. A non-numeric id
						// throws NumberFormatException here, and a null getIs_an() throws
						// NullPointerException.
						if (Integer.parseInt(fx_beans.get(position)
								.getUser_id()) >= 100
								&& !fx_beans.get(position).getIs_an()
										.equals("0")) {

							H_Util.gotoGeRenZiLiao(
									GongZuoQuanDetailActivity.this,
									fx_beans.get(position).getUser_id(),
									fx_beans.get(position).getNick_name());
						}
					}
				});

			}

		}

	}

	/**
	 * Lists the entries in ll_beans with the same row layout, plus relayout2, which is hidden for
	 * one specific user id.
	 */
	class MyLLAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return ll_beans.size();
		}

		@Override
		public Object getItem(int position) {
			return ll_beans.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;

			if (convertView == null) {

				viewHolder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.gzq_fx_zan_ll_item, null);
				viewHolder.iv_touxiang = (ImageView) convertView
						.findViewById(R.id.iv_touxiang);

				viewHolder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				viewHolder.tv_zhiwei = (TextView) convertView
						.findViewById(R.id.tv_zhiwei);

				viewHolder.tv_gongsi = (TextView) convertView
						.findViewById(R.id.tv_gongsi);
				viewHolder.view_1 = convertView.findViewById(R.id.view_1);
				viewHolder.rl_all = (RelativeLayout) convertView
						.findViewById(R.id.rl_all);
				viewHolder.tv_publish_time = (TextView) convertView
						.findViewById(R.id.tv_show_publish_time);
				viewHolder.relayout2 = (RelativeLayout) convertView
						.findViewById(R.id.relayout2);
				viewHolder.setInfo(position);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.setInfo(position);
			return convertView;
		}

		class ViewHolder {

			ImageView iv_touxiang;
			TextView tv_name;
			TextView tv_zhiwei;
			TextView tv_gongsi;
			View view_1;
			TextView tv_publish_time;
			RelativeLayout rl_all;
			RelativeLayout relayout2;

			public void setInfo(int position) {

				ImageUtil.showAvataImage(ll_beans.get(position).getAvatar(),
						iv_touxiang);
				tv_name.setText(ll_beans.get(position).getNick_name()); // 名字
				tv_zhiwei.setText(ll_beans.get(position).getPosition()); // 职位
				tv_gongsi.setText(ll_beans.get(position).getCompany()); // 公司
				tv_publish_time.setText(ll_beans.get(position).getAdd_time());

				// 用户 1501 的条目隐藏 relayout2
				if ("1501".equals(ll_beans.get(position).getUser_id())) {
					relayout2.setVisibility(View.INVISIBLE);
				} else {
					relayout2.setVisibility(View.VISIBLE);
				}

			}

		}
	}

	/**
	 * Lists the like entries in zan_beans; the rows carry no click handling, unlike the sharing
	 * list.
	 */
	class MyZanAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return zan_beans.size();
		}

		@Override
		public Object getItem(int position) {
			return zan_beans.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.gzq_fx_zan_ll_item, null);
				viewHolder.iv_touxiang = (ImageView) convertView
						.findViewById(R.id.iv_touxiang);

				viewHolder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				viewHolder.tv_zhiwei = (TextView) convertView
						.findViewById(R.id.tv_zhiwei);

				viewHolder.tv_gongsi = (TextView) convertView
						.findViewById(R.id.tv_gongsi);
				viewHolder.rl_all = (RelativeLayout) convertView
						.findViewById(R.id.rl_all);
				viewHolder.view_1 = convertView.findViewById(R.id.view_1);
				viewHolder.tv_publish_time = (TextView) convertView
						.findViewById(R.id.tv_show_publish_time);
				viewHolder.setInfo(position);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();

			}
			viewHolder.setInfo(position);

			return convertView;
		}

		class ViewHolder {

			ImageView iv_touxiang;
			TextView tv_name;
			TextView tv_zhiwei;
			TextView tv_gongsi;
			View view_1;
			TextView tv_publish_time;
			RelativeLayout rl_all;

			public void setInfo(int position) {

				ImageUtil.showAvataImage(zan_beans.get(position).getAvatar(),
						iv_touxiang);

				tv_name.setText(zan_beans.get(position).getNick_name()); // 名字
				tv_zhiwei.setText(zan_beans.get(position).getPosition()); // 职位
				tv_gongsi.setText(zan_beans.get(position).getCompany()); // 公司
				tv_publish_time.setText(zan_beans.get(position).getAdd_time());

			}

		}
	}
}
