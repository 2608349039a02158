/*
 * Backs a drag-sortable grid of local image paths through DragGridBaseAdapter. The entry
 * "add_default" is drawn as an add tile with no close button. Other entries load the image file
 * through the ImageLoader, and only the entry at index 0 shows its label. Tapping close and
 * finishing a drag both change the list in place and then post it to the Handler with what = 123.
 * setHideItem marks which cell to blank during a drag.
 */
package com.fenvolix.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.view.DragGridBaseAdapter;

import java.util.Collections;
import java.util.List;

public class PicSelectGVAdapter extends BaseAdapter implements DragGridBaseAdapter {
	private List<String> list;
	private Context context;
	private Handler mHandler;
	private LayoutInflater mInflater;

	/**
	 * A value of -1 matches no position, so no cell is hidden.
	 */
	private int mHidePosition = -1;
	
	public PicSelectGVAdapter(Context context, List<String> list,Handler mHandler) {
		this.context = context;
		this.list = list;
		mInflater = LayoutInflater.from(context);
		this.mHandler = mHandler;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public int[] getPositionNoMove() {
		// Pins the last index so it cannot be dragged. An empty list gives {-1}.
		return new int[] {list.size() -1};
		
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
		//每次都新建视图，不复用 convertView
		View itemView = mInflater.inflate(R.layout.pic_select_items, null);
		ImageView img=(ImageView)itemView.findViewById(R.id.tv_quyu);
		ImageView ibn_item_close=(ImageView)itemView.findViewById(R.id.ibn_item_close);
		TextView mTextView=(TextView) itemView.findViewById(R.id.tv);
		
		ibn_item_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Message msg = Message.obtain();
				// The entry is removed directly from the shared list, and the updated list travels
				// to the Handler as msg.obj.
				list.remove(position);
				msg.obj = list;
				msg.what = 123;
				mHandler.sendMessage(msg);
			}
		});
		
		// This layout has no play icon, so only the close button needs hiding on the add tile.
		if("add_default".equals(list.get(position))){
			img.setBackgroundResource(R.drawable.icon_addpic_focused);
			ibn_item_close.setVisibility(View.GONE);
		}else{
			// Only the cell at index 0 turns its label on. Because the view is freshly inflated,
			// no other cell needs turning it off.
			if(position==0){
				mTextView.setVisibility(View.VISIBLE);
			}
			ImageLoader.getInstance().displayImage("file://"+list.get(position), img, CommonUtils.alldiroptions_);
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
		if (oldPosition < newPosition) {
			for (int i = oldPosition; i < newPosition; i++) {
				Collections.swap(list, i, i + 1);
			}
		} else if (oldPosition > newPosition) {
			for (int i = oldPosition; i > newPosition; i--) {
				Collections.swap(list, i, i - 1);
			}
		}
		list.set(newPosition, temp);
		//重新排列完成后，把 list 发给 Handler
		Message msg = Message.obtain();
		msg.obj = list;
		msg.what = 123;
		mHandler.sendMessage(msg);
		
	}

	@Override
	public void setHideItem(int hidePosition) {
		// Triggers a redraw so that the dragged cell turns INVISIBLE while still keeping its slot
		// in the grid.
		this.mHidePosition = hidePosition;
		notifyDataSetChanged();
	}
	
	class ViewHolder {
		TextView textView;
		ImageView img;
		ImageButton ibn_item_close;
	}
}
