/*
 * Backs a drag-sortable image grid that keeps the displayed paths in list and a parallel list in
 * list_orgin. reorderItems moves an entry to the same index in both lists. The close button is
 * always hidden, and the "add_default" entry is drawn as an add tile. Other entries get a
 * thumbnail through ImageUtil. After a drag, only the display list is posted to the Handler with
 * what = 123, and the parallel list is read through getList_orgin.
 */
package com.fenvolix.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.view.DragGridBaseAdapter;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 
 * 可拖拽排序的图片 GridView 适配器
 * 
 */

public class PicSelectGVAdapter_W extends BaseAdapter implements DragGridBaseAdapter {
	private List<String> list;//实际展示列表
	/**
	 * Must line up index for index with list, and reorderItems needs it to be at least as long as
	 * list.
	 */
	private ArrayList<String> list_orgin;
	private Context context;
	private Handler mHandler;
	private LayoutInflater mInflater;

	private int mHidePosition = -1;
	
	public PicSelectGVAdapter_W(Context context, List<String> list,ArrayList<String> origin_list,Handler mHandler) {
		this.context = context;
		this.list = list;
		this.mInflater = LayoutInflater.from(context);
		this.mHandler = mHandler;
		this.list_orgin=origin_list;
	}

	/**
	 * Replaces both references together but does not refresh the grid.
	 */
	public void setPicData(List<String> listData,ArrayList<String> origin_list) {
		this.list = listData;
		this.list_orgin=origin_list;
	}

	public ArrayList<String> getList_orgin() {
		return list_orgin;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public int[] getPositionNoMove() {
		
		//少于8个时最后一个不可移动；满8个且最后一个不是添加项时，全部可移动
		if (list.size()<8) {
			// For example, a grid of 5 returns {4}, which pins the add tile.
			return new int[] {list.size() -1};
			
		}else if (list.size()==8) {
			if (list.get(list.size() - 1).equals("add_default")) {
				return new int[] {list.size() - 1};
			}else {
				// With 8 items and a photo in the last slot, {-1} matches no index, so every cell
				// can be dragged. The same applies to more than 8 items.
				return new int[] {-1};
			}
		}else {
			return new int[] {-1};
		}
		
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<String> getList() {
		return list;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View itemView = mInflater.inflate(R.layout.pic_select_items_b, null);
		ImageView img=(ImageView)itemView.findViewById(R.id.tv_quyu);
		ImageView ibn_item_close=(ImageView)itemView.findViewById(R.id.ibn_item_close);
		TextView mTextView=(TextView) itemView.findViewById(R.id.tv);
		
		ibn_item_close.setVisibility(View.GONE);//隐藏关闭按钮
		
		if("add_default".equals(list.get(position))){
			img.setBackgroundResource(R.drawable.bc_shezhi_tianjia);
			
		}else{
			if(position==0){
				mTextView.setVisibility(View.VISIBLE);
			}
			// Only non-add entries get a thumbnail, and only the cell at index 0 shows its label.
			ImageUtil.showThumbImage(list.get(position), img);
			
			
			
			LogHelper.i("devlog","+++++++++"+list.get(position));
		}
		if (position == mHidePosition) {
			itemView.setVisibility(View.INVISIBLE);
		}
		return itemView;
	}

	@Override
	public void reorderItems(int oldPosition, int newPosition) {
		String temp = list.get(oldPosition);
		// The parallel entry is captured at the same index so the two lists stay paired.
		String temp_origin = list_orgin.get(oldPosition);
		if (oldPosition < newPosition) {
			for (int i = oldPosition; i < newPosition; i++) {
				Collections.swap(list, i, i + 1);
				// Both lists get identical swaps, so index i keeps pointing at the same item in
				// each.
				Collections.swap(list_orgin, i, i + 1);
			}
		} else if (oldPosition > newPosition) {
			for (int i = oldPosition; i > newPosition; i--) {
				Collections.swap(list, i, i - 1);
				Collections.swap(list_orgin, i, i - 1);
			}
		}
		list.set(newPosition, temp);
		// Writes both moved entries back at newPosition.
		list_orgin.set(newPosition, temp_origin);
		
		
		//重新排列完成后，把 list 发给 Handler
		Message msg = Message.obtain();
		// Only the display list is posted. Readers of the parallel order call getList_orgin.
		msg.obj = list;
		msg.what = 123;
		mHandler.sendMessage(msg);
		
	}

	@Override
	public void setHideItem(int hidePosition) {
		// Triggers a redraw so the dragged cell turns INVISIBLE while its slot is kept.
		this.mHidePosition = hidePosition;
		notifyDataSetChanged();
	}
}
