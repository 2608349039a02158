/*
 * Draws each Industry's name into a row inflated from mLayout and paints the row at mPosition
 * light grey. The fields are package-visible so RightIndustryAdapter can change the layout and the
 * list.
 */
package com.fenvolix.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry;

import java.util.List;

/**
 * 行业两级列表的左侧（一级）适配器：选中行高亮
 */
public class LeftIndustryAdapter extends BaseAdapter
{
	Context mContext;
	List<Industry> mGroupNameArr;
	/**
	 * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
	 */
	int mPosition = -1;
	/**
	 * This value is read only when a row is first inflated, so a subclass must change it before
	 * the first getView, as RightIndustryAdapter's constructor does.
	 */
	int mLayout = R.layout.group_left_item_layout;

	public LeftIndustryAdapter(Context mContext, List<Industry> groups)
	{
		super();
		this.mContext = mContext;
		this.mGroupNameArr = groups;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(mLayout, null);
			holder.groupName = (TextView) convertView.findViewById(R.id.group_textView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// The text and the background are set on every call because recycled rows keep the
		// previous item's values.
		holder.groupName.setText(mGroupNameArr.get(position).getIndustry_name());
		// 选中行用浅灰底，其余白底
		convertView.setBackgroundColor(position == mPosition ? Color.parseColor("#EEEEEE") : Color.WHITE);
		return convertView;
	}

	@Override
	public int getCount()
	{
		// The list passed to the constructor must not be null, since size() is called on it
		// directly.
		return mGroupNameArr.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mGroupNameArr.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	public void setSelectedPosition(int position)
	{
		// Only the index is stored; the highlight appears once the list redraws, for example after
		// notifyDataSetChanged.
		mPosition = position;
	}

	static class ViewHolder
	{
		TextView groupName;
	}
}
