/*
 * Reuses the left adapter's rows, highlighting and view holder. The only difference is the row
 * layout, which the constructor swaps after super returns and before any row is inflated.
 */
package com.fenvolix.app.adapter;

import android.content.Context;

import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry;

import java.util.List;

/**
 * 行业两级列表的右侧（二级）适配器：同左侧，用右侧的条目布局，可换一组二级行业
 */
public class RightIndustryAdapter extends LeftIndustryAdapter
{
	public RightIndustryAdapter(Context mContext, List<Industry> groups)
	{
		super(mContext, groups);
		mLayout = R.layout.group_right_item_layout;
	}

	/** 换成另一组二级行业，调用方随后 notifyDataSetChanged */
	public void setmGroupNameArr(List<Industry> groups)
	{
		this.mGroupNameArr = groups;
	}
}
