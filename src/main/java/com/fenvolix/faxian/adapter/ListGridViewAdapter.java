/*
 * Feeds up to nine thumbnails into a grid, padding some list sizes with empty cells. The
 * constructor appends null entries to the list it receives and getCount caps the number of cells.
 * Each recycled cell's holder then shows the thumbnail for a non-null entry, or clears the image
 * for a padded slot.
 */
package com.fenvolix.faxian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenvolix.app.activity.R;
import com.fenvolix.faxian.bean.XiangCeOneBean;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;

public class ListGridViewAdapter extends BaseAdapter {

    ArrayList<XiangCeOneBean> mList = new ArrayList<XiangCeOneBean>();
    Context context;


    public ListGridViewAdapter(Context context, ArrayList<XiangCeOneBean> mList) {

        this.mList = mList;
        this.context = context;
        // The padding changes the caller's own list: 5 entries become 6, 8 become 9, and 7 gain
        // two nulls to reach 9. Other sizes are kept as they are, and setData does no padding at
        // all.
        if (mList.size() == 5 || mList.size() == 8) {
            mList.add(null);
        } else if (mList.size() == 7) {
            mList.add(null);
            mList.add(null);
        }

    }

    public void setData(ArrayList<XiangCeOneBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A list longer than nine shows only its first nine entries; for example, 12 items give 9
        // cells.
        return mList.size() <= 9 ? mList.size() : 9;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        listViewHolder mViewHolder;

        if (convertView == null) {
            mViewHolder = new listViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.grid_item, parent, false);
            mViewHolder.mImageView = (ImageView) convertView
                    .findViewById(R.id.grid_item);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (listViewHolder) convertView.getTag();

        }
        mViewHolder.setInfo(position);


        return convertView;

    }


    class listViewHolder {

        public ImageView mImageView;

        public void setInfo(int position) {
            // A null entry is a padding slot. Clearing the drawable stops a recycled cell from
            // still showing an earlier thumbnail.
            if (mList.get(position) != null) {
                ImageUtil.showThumbImage(mList.get(position).getThumb_path(), mImageView);
            } else {
                mImageView.setImageDrawable(null);
            }
        }

    }
}
