/*
 * Binds a list of Industry beans to list rows, each showing the bean's industry name and its
 * position name. getView reuses recycled rows through a ViewHolder kept in the row's tag, so
 * findViewById runs only when a new row is inflated. The adapter holds the caller's list by
 * reference, so after changing that list the caller must call notifyDataSetChanged to redraw.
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

public class SearchIndustryAdapter extends BaseAdapter
{
	Context mContext;
	List<Industry>mGroupNameArr;
	int mPosition = 0;
	public SearchIndustryAdapter(Context mContext, List<Industry> groups)
	{
		super();
		this.mContext = mContext;
		this.mGroupNameArr = groups;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		// A null convertView means no recycled row is available, so a new row is inflated and its
		// two text views are cached in a holder stored as the tag.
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
			// A recycled row already carries its holder, so its text views are reused and only
			// their text is replaced below.
			holder = (ViewHolder) convertView.getTag();
		}

		holder.groupName.setText((mGroupNameArr.get(position)).getIndustry_name());
		
		holder.industry_text.setText(mGroupNameArr.get(position).getPosition_name());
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
