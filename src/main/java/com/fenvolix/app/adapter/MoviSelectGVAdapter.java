/*
 * Backs a drag-sortable grid of video file paths through DragGridBaseAdapter. The entry
 * "add_default_movi" is drawn as an add tile with no close or play icon. Every other entry shows a
 * thumbnail of the video file, and only the first entry shows its label. Tapping close and
 * finishing a drag both change the list in place and then post it to the Handler with what = 123.
 * It is left to the owner of the Handler to react to that message. setHideItem blanks the cell
 * being dragged.
 */
package com.fenvolix.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.view.DragGridBaseAdapter;

import java.util.Collections;
import java.util.List;

public class MoviSelectGVAdapter extends BaseAdapter implements DragGridBaseAdapter {
	private List<String> list;
	private Context context;
	private Handler mHandler;
	private LayoutInflater mInflater;

	/**
	 * A value of -1 matches no position, so no cell is hidden.
	 */
	private int mHidePosition = -1;
	
	public MoviSelectGVAdapter(Context context, List<String> list,Handler mHandler) {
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
		// Only the last index is fixed in place. For an empty list this gives {-1}.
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
		// A fresh view is inflated on every call, so visibilities that are only ever turned on,
		// such as the label, cannot leak into other cells.
		View itemView = mInflater.inflate(R.layout.movi_select_items, null);
		ImageView img= (ImageView) itemView.findViewById(R.id.tv_quyu);
		ImageView iv_showPlayIcon_1= (ImageView) itemView.findViewById(R.id.iv_showPlayIcon_1);

		ImageView ibn_item_close=(ImageView)itemView.findViewById(R.id.ibn_item_close);
		TextView mTextView=(TextView) itemView.findViewById(R.id.tv);        
		
		
		ibn_item_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The item is removed from the list before it is posted. This adapter does not
				// call notifyDataSetChanged itself.
				Message msg = Message.obtain();
				list.remove(position);
				msg.obj = list;
				msg.what = 123;
				mHandler.sendMessage(msg);
			}
		});
		
		if("add_default_movi".equals(list.get(position))){
			img.setBackgroundResource(R.drawable.icon_addpic_focused);
			ibn_item_close.setVisibility(View.GONE);
			iv_showPlayIcon_1.setVisibility(View.GONE);
		}else{
			// The label is shown only on the cell at index 0.
			if(position==0){
				mTextView.setVisibility(View.VISIBLE);
			}
			//加载视频文件的缩略图
			img.setImageBitmap(CommonUtils.getVideoThumbnail(list.get(position), 72, 72,
		                MediaStore.Images.Thumbnails.MICRO_KIND));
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
		// The redraw makes the cell at hidePosition INVISIBLE, which keeps its space in the grid
		// while it is being dragged.
		this.mHidePosition = hidePosition;
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView textView;
		ImageView img;
		ImageButton ibn_item_close;
	}
}
