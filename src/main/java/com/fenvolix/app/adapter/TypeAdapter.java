/*
 * Shows a String array as rows. When type is 6, each row also shows a checkbox, isSelected maps
 * every index to its checked state, and arrayList collects the checked names in the order they
 * were checked. The checkbox listener is attached once per inflated row and reads the row's index
 * from a tag set on every bind, so recycled rows toggle the right entry. Other types show plain
 * text rows.
 */
package com.fenvolix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenvolix.app.activity.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TypeAdapter extends BaseAdapter
{
	Context mContext;
	String[] mGroupNameArr;
	int mPosition = 0;
	int type;
    /**
     * Names are added when checked and removed when unchecked, so tapping "A", then "B", then "A"
     * again leaves ["B"].
     */
    ArrayList<String> arrayList = new ArrayList<>();
	/**
	 * Keyed by array index; initDate fills it for every index.
	 */
	HashMap<Integer, Boolean> isSelected ;

	public TypeAdapter(Context mContext, String[] groups, int type)
	{
		super();
		this.mContext = mContext;
		this.mGroupNameArr = groups;
		this.type =type;
        isSelected = new HashMap<Integer, Boolean>();
        // Every index starts at false, so the unboxing get calls in getView and the click handler
        // never see null.
        initDate();

	}
    // 初始化isSelected的数据
    private void initDate(){
        for(int i=0; i<mGroupNameArr.length;i++) {
            getIsSelected().put(i,false);
        }
    }

    private HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    private void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        this.isSelected = isSelected;
    }

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.group_item_layout, null);
            holder.groupName = (TextView) convertView.findViewById(R.id.group_textView);
            if(type==6){
				// The checkbox is looked up only for type 6, so for other types holder.checkBox
				// stays null and is never touched.
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_fuli);
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.checkBox.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The tag holds the position written on the latest bind, not the position
						// at inflation time.
						int pos = (Integer) view.getTag();
// 切换该position在isSelected中的选中状态
						if (isSelected.get(pos)) {
							arrayList.remove(mGroupNameArr[pos]);
                            isSelected.put(pos, false);
                            setIsSelected(isSelected);
                        } else {
                            arrayList.add(mGroupNameArr[pos]);
                            isSelected.put(pos, true);
                            setIsSelected(isSelected);
                        }
					}
				});
			}
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		if(type==6){
			// Refreshes the tag and checked state on every bind, so a recycled row shows its new
			// position's state.
			holder.checkBox.setTag(position);
// 根据isSelected来设置checkbox的选中状况
			holder.checkBox.setChecked(getIsSelected().get(position));
		}
		holder.groupName.setText(mGroupNameArr[position]);
		return convertView;
	}

	@Override
	public int getCount()
	{
		return mGroupNameArr.length;
	}

	@Override
	public Object getItem(int position)
	{
		return mGroupNameArr[position];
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
        CheckBox checkBox;
	}
}
