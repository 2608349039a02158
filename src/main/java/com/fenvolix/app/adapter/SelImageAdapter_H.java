/*
 * Shows picked image paths as thumbnails, and the "add_default" entry as an add tile. Each getView
 * call inflates a new row and holder and does not reuse convertView. The image is then set to a
 * square of itemWidth, computed once in the constructor. The close button reports the row's
 * position to the owner through Handler message 20004. setData swaps the list and redraws.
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

import com.fenvolix.app.activity.R;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;

import java.util.List;

public class SelImageAdapter_H extends BaseAdapter
{

    private Context mContext  = null;
    private List<String> mList  = null;
    private Handler mHandler = null;
    private int itemWidth = 0;

    public SelImageAdapter_H(Context context, List<String> list, Handler handler) {
        mContext = context;
        mList = list;
        mHandler = handler;
        itemWidth = CTools.getItemWidth(mContext, 5, 12);
    }
    public void setData(List<String> list){
        mList = list;

        notifyDataSetChanged();
    }
	@Override
	public int getCount()
	{
		// A null list yields zero rows.
		return mList == null ? 0 : mList.size();
	}
	@Override
	public Object getItem(int arg0)
	{
		return mList.get(arg0);
	}
	@Override
	public long getItemId(int arg0)
	{
		return arg0;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		Holder holder = new Holder();

			convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_selimage_lv_item_h, null);

			holder.iv_locolimageshow = (ImageView) convertView.findViewById(R.id.iv_selimageshow);
			holder.ibn_item_close = (ImageButton) convertView.findViewById(R.id.ibn_item_close);
			// The close button starts hidden and is shown only for real entries further down.
			holder.ibn_item_close.setVisibility(View.GONE);
			holder.ps_iv = holder.iv_locolimageshow.getLayoutParams();
			
		// A newly inflated view has not been laid out, so getWidth returns 0 here. In practice,
		// whenever itemWidth is positive, the image is resized to an itemWidth square.
		if(itemWidth > 0 && holder.iv_locolimageshow.getWidth() < itemWidth){
			holder.ps_iv.width = itemWidth;
			holder.ps_iv.height = itemWidth;
			holder.iv_locolimageshow.setLayoutParams(holder.ps_iv);
		}

		// The placeholder shows the add drawable as its image content rather than as a background.
		if("add_default".equals(mList.get(position))){
				holder.ibn_item_close.setVisibility(View.GONE);

				holder.iv_locolimageshow.setImageResource(R.drawable.bc_tianjia_commen);
		}else{
			// Real paths load through ImageUtil, and their close button becomes visible.
			ImageUtil.showTepThumbImage(mList.get(position), holder.iv_locolimageshow);
		 	holder.ibn_item_close.setVisibility(View.VISIBLE);
		}			
		
		// The position captured here is the index in mList, which the handler receives as msg.obj.
		holder.ibn_item_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Message msg=Message.obtain();
				msg.what=20004;
				msg.obj=position;
				mHandler.sendMessage(msg);
				}
		});
		
		return convertView;
	}

	class Holder
	{
		private ViewGroup.LayoutParams ps_iv;
		public ImageView iv_locolimageshow;
		public ImageButton ibn_item_close;
	}
}
