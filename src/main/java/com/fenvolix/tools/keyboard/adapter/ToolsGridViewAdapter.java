/*
 * Builds the cells of a tools grid from a list of drawable resource ids, each giving a cell its
 * icon and, through EmotionUtils.getToolsMap(), its label. Views are recycled through a ViewHolder
 * kept in the view's tag, and needShowAll decides which positions keep their icon and name
 * visible.
 */
package com.fenvolix.tools.keyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolix.app.activity.R;
import com.fenvolix.tools.keyboard.utils.EmotionUtils;

import java.util.List;

/**
 * “+”号页面的adapter
 */
public class ToolsGridViewAdapter extends BaseAdapter {
	private Context context;
	private List<Integer> toolsIDs;
	/**
	 * Display mode read in getView: 1 keeps content only in the first two cells, 2 hides the
	 * eighth cell (position 7), and any other value shows every cell.
	 */
	private int needShowAll = 0;

	public ToolsGridViewAdapter(Context context, List<Integer> toolsids, int needshowAll) {
		this.context = context;
		this.toolsIDs = toolsids;
		this.needShowAll = needshowAll;
	}

	@Override
	public int getCount() {
		return toolsIDs.size();
	}

	@Override
	public Integer getItem(int position) {
		return toolsIDs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, not the resource id stored there.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.keyboard_tools_item, parent, false);
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_tools);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_tools_name);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		//默认全部显示，再根据needShowAll隐藏部分工具
		holder.iv_icon.setVisibility(View.VISIBLE);
		holder.tv_name.setVisibility(View.VISIBLE);

		// Both views were set visible just above because a recycled view may still be GONE from an
		// earlier position. Hidden cells still count in getCount and keep their place in the grid.
		if (needShowAll == 1) {
			//只显示前两个工具
			if (position >= 2) {
				holder.iv_icon.setVisibility(View.GONE);
				holder.tv_name.setVisibility(View.GONE);
			}
		} else if (needShowAll == 2) {
			//隐藏第8个工具
			if (position == 7) {
				holder.iv_icon.setVisibility(View.GONE);
				holder.tv_name.setVisibility(View.GONE);
			}
		}
		
		// The same resource id is both the icon and the lookup key for the label text.
		holder.iv_icon.setImageResource(toolsIDs.get(position));
		holder.tv_name.setText(EmotionUtils.getToolsMap().get(toolsIDs.get(position)));

		return convertView;
	}
	
	static class ViewHolder {
		ImageView iv_icon;
		TextView tv_name;
	}
}
