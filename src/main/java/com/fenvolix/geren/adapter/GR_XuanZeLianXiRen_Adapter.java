/*
 * Lists contacts grouped by sort letter, showing a letter header only on the first row of each
 * group and, when isShow is true, a tick that toggles selection. Selection lives in selectedIds as
 * friend-id strings, outside the recycled row views, so getView redraws every tick from it. Each
 * toggle sends message 111 to the Handler and calls MyClick, whichever of them is set.
 * getSectionForPosition and getPositionForSection together decide where headers appear.
 */
package com.fenvolix.geren.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.fenvolix.app.activity.R;
import com.fenvolix.geren.bean.GR_HeiMingDan_Bean;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class GR_XuanZeLianXiRen_Adapter extends BaseAdapter implements SectionIndexer {
	private List<GR_HeiMingDan_Bean> list = null;
	private Context mContext;
	private Handler mHandler;
	private ArrayList<String> selectedIds = new ArrayList<>();// 保存选中的联系人ID
	private boolean isShow;
	MyClick myClick;

	/**
	 * Delegates to the three-argument form, so mHandler stays null and only MyClick hears of
	 * selection changes.
	 */
	public GR_XuanZeLianXiRen_Adapter(Context mContext, List<GR_HeiMingDan_Bean> list, boolean isShow, int type,
			MyClick myClick) {
		this(mContext, list, isShow);
		this.myClick = myClick;
	}

	public GR_XuanZeLianXiRen_Adapter(Context mContext, List<GR_HeiMingDan_Bean> list, boolean isShow, Handler handler) {
		this.mContext = mContext;
		this.list = list;
		this.isShow = isShow;
		this.mHandler = handler;
	}
	
	public GR_XuanZeLianXiRen_Adapter(Context mContext, List<GR_HeiMingDan_Bean> list, boolean isShow) {
		this(mContext,list,isShow,null);
	}

	/**
	 * Returns the live selection list itself, so changes the caller makes to it show in the ticks
	 * on the next redraw.
	 */
	public ArrayList<String> getmSelectedImage() {
		return selectedIds;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * 
	 * @param list
	 */
	public void updateListView(List<GR_HeiMingDan_Bean> list) {
		// Only the list reference is replaced; selectedIds is kept, so ids still ticked stay
		// ticked if they appear in the new list.
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup arg2) {
		final ViewHolder holder;
		// The id is made a string once per bind and captured by the click listener, so each tap
		// toggles the id of the row currently shown.
		final String path_id = list.get(position).getFirend_id() + "";
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.gr_gzq_xuanzelianxiren_item, null);
			holder.tv_mingcheng = (TextView) view.findViewById(R.id.tv_mingcheng);
			holder.tv_zimu = (TextView) view.findViewById(R.id.tv_zimu);
			holder.ll_zimu = (LinearLayout) view.findViewById(R.id.ll_zimu);
			holder.ll_xuanzhong = (LinearLayout) view.findViewById(R.id.ll_xuanzhong);
			holder.iv_xuanzhong = (ImageView) view.findViewById(R.id.iv_xuanzhong);
			holder.iv_touxiang = (ImageView) view.findViewById(R.id.iv_touxiang);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// 根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);

		// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			// Reached only on a group's first row; with sort letters A, A, B, row 1 has section
			// 65, first matched at row 0, so its header is hidden, while row 2 has section 66,
			// first matched at row 2, so it shows.
			holder.ll_zimu.setVisibility(View.VISIBLE);
			holder.tv_zimu.setText(list.get(position).getSortLetters());
		} else {
			holder.ll_zimu.setVisibility(View.GONE);
		}
		if (isShow) {
			holder.iv_xuanzhong.setVisibility(View.VISIBLE);
			// Set again on every bind because a recycled holder still carries the listener of the
			// row it last showed.
			holder.ll_xuanzhong.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (selectedIds.contains(path_id)) {
						selectedIds.remove(path_id);
						holder.iv_xuanzhong.setImageResource(R.drawable.bc_xuanze);
					} else {
						selectedIds.add(path_id);
						holder.iv_xuanzhong.setImageResource(R.drawable.bc_common_xuanzhong);
					}
					if (mHandler != null) {
						mHandler.sendEmptyMessage(111);
					}
					if (myClick != null) {
						myClick.click();
					}
				}
			});
			// Recycled views keep the previous row's image, so the tick is set from selectedIds
			// each time.
			if (selectedIds.contains(path_id)) {
				holder.iv_xuanzhong.setImageResource(R.drawable.bc_common_xuanzhong);
			} else {
				holder.iv_xuanzhong.setImageResource(R.drawable.bc_xuanze);
			}
		} else {
			holder.iv_xuanzhong.setVisibility(View.GONE);
		}
		holder.tv_mingcheng.setText(this.list.get(position).getNick_name());
		// getAvatar must not return null. An empty value shows the default picture.
		if (!list.get(position).getAvatar().isEmpty()) {
			ImageUtil.showAvataImage(list.get(position).getAvatar(), holder.iv_touxiang);
		} else {
			holder.iv_touxiang.setImageResource(R.drawable.temp_normal);
		}
		return view;
	}

	/**
	 * Does not refresh the list; the new value takes effect when rows are next bound.
	 */
	public void setShow(boolean show) {
		isShow = show;
	}

	static final class ViewHolder {
		TextView tv_zimu;
		TextView tv_mingcheng;
		LinearLayout ll_zimu;
		LinearLayout ll_xuanzhong;
		ImageView iv_xuanzhong;
		ImageView iv_touxiang;
	}

	public int getSectionForPosition(int position) {
		// Uses the raw first character as the section; an empty sort string makes charAt throw.
		return (int) list.get(position).getSortLetters().charAt(0);
	}

	/**
	 * Scans from the top and returns the first row whose uppercased first letter equals the
	 * section, or -1 if none does, so only an uppercase first letter can match its own row.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Trims, takes the first character and uppercases it; anything outside A to Z becomes "#", and
	 * a blank string makes substring throw.
	 */
	private String getAlpha(String str) {
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	
	public Object[] getSections() {
		return null;
	}
	public  interface MyClick {
		void click();
	}
}
