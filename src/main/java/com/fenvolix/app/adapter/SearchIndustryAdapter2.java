/*
 * Binds a list of Industry beans to list rows that show the industry name and a second label
 * joining the bean's oneName with its position name. Recycled rows are reused through a ViewHolder
 * stored in the view tag. The list is held by reference, and rows refresh only when the caller
 * notifies the adapter.
 */
package com.fenvolix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry;

import java.util.List;

public class SearchIndustryAdapter2 extends BaseAdapter
{
	Context mContext;
	List<Industry>mGroupNameArr;
	int mPosition = 0;
	public SearchIndustryAdapter2(Context mContext, List<Industry> groups)
	{
		super();
		this.mContext = mContext;
		this.mGroupNameArr = groups;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		// New rows are inflated and cached in a holder; recycled rows return their holder from the
		// tag.
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.group_search_item_layout, null);
			holder.groupName = (TextView) convertView.findViewById(R.id.group_textView);
			holder.industry_text = (TextView) convertView.findViewById(R.id.industry_text);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// The bean is fetched once and used for both labels.
		Industry industry = mGroupNameArr.get(position);
		holder.groupName.setText((industry).getIndustry_name());

		// The parts are joined with a hyphen, so oneName "Tech" and position name "Engineer" give
		// "Tech-Engineer"; by Java string concatenation, a null oneName shows as "null".
		holder.industry_text.setText(industry.oneName+"-"+industry.getPosition_name());

		return convertView;
	}

	@Override
	public int getCount()
	{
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
		mPosition = position;
	}

	static class ViewHolder
	{
		TextView groupName;
		TextView industry_text;
	}
}
