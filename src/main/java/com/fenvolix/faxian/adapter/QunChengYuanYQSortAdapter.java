/*
 * Backs the friend list used to invite people into a group, grouped by the first letter of each
 * sort string. getView puts a letter header only on the first row of each letter, found through
 * getPositionForSection for that row's letter, so the list must be sorted by those letters. When
 * isShow is true, friends whose is_be is "1" get the already-chosen image. Each other friend gets
 * a check mark driven by whether the shared mSelectedImage holds that friend_id as a string.
 */
package com.fenvolix.faxian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.faxian.bean.QunChengYuanYQSortModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友入群：按首字母分组的好友列表；已在群里的(is_be "1")显示已选，其余按 mSelectedImage 里的 friend_id 显示勾选
 */
public class QunChengYuanYQSortAdapter extends BaseAdapter implements SectionIndexer {
    private List<QunChengYuanYQSortModel> list;
    private Context mContext;
    /**
     * Set once in the constructor; false hides the marks on every row.
     */
    private boolean isShow;
    /** 选中的 friend_id，页面和适配器共用这一个列表 */
    private ArrayList<String> mSelectedImage = new ArrayList<>();

    public QunChengYuanYQSortAdapter(Context mContext, List<QunChengYuanYQSortModel> list, boolean isShow) {
        this.mContext = mContext;
        this.list = list;
        this.isShow = isShow;
    }

    /**
     * Hands out the live list itself, so the page's additions and removals change the marks on the
     * next redraw.
     */
    public ArrayList<String> getmSelectedImage() {
        return mSelectedImage;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public void updateListView(List<QunChengYuanYQSortModel> list) {
        // Swaps in the new list by reference and redraws; a null list would fail in getCount.
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.qunchengyuan_yaoqing_listitem, null);
            viewHolder.tv_mingcheng = (TextView) view.findViewById(R.id.tv_mingcheng);
            viewHolder.tv_zimu = (TextView) view.findViewById(R.id.tv_zimu);
            viewHolder.ll_zimu = (LinearLayout) view.findViewById(R.id.ll_zimu);
            viewHolder.iv_xuanzhong = (ImageView) view.findViewById(R.id.iv_xuanzhong);
            viewHolder.iv_touxiang = (ImageView) view.findViewById(R.id.iv_touxiang);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        QunChengYuanYQSortModel mContent = list.get(position);
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(getSectionForPosition(position))) {
            viewHolder.ll_zimu.setVisibility(View.VISIBLE);
            viewHolder.tv_zimu.setText(mContent.getSortLetters());
        } else {
            viewHolder.ll_zimu.setVisibility(View.GONE);
        }
        if (isShow) {
            viewHolder.iv_xuanzhong.setVisibility(View.VISIBLE);
            // This test comes first, so a friend already in the group shows as chosen even when
            // the friend_id is also in the selected list.
            if ("1".equals(mContent.getIs_be())) {
                viewHolder.iv_xuanzhong.setImageResource(R.drawable.bc_yi_xuanze);
            } else if (mSelectedImage.contains("" + mContent.getFriend_id())) {
                viewHolder.iv_xuanzhong.setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                viewHolder.iv_xuanzhong.setImageResource(R.drawable.bc_xuanze);
            }
        } else {
            viewHolder.iv_xuanzhong.setVisibility(View.GONE);
        }
        // Only the user name is shown here, with no fallback to other names.
        viewHolder.tv_mingcheng.setText(mContent.getUser_name());
        ImageLoader.getInstance().displayImage(Contentbean.File_URL_ + mContent.getAvatar(),
                viewHolder.iv_touxiang, CommonUtils.userphotooptions);
        return view;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * 分类首字母的Char ascii值，例如 "A" 得 65
     */
    public int getSectionForPosition(int position) {
        // Takes the first char unchanged; an empty sort string throws here.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Scans linearly from the first row and returns -1 when nothing matches; getView calls it
        // once for each row drawn.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            if (sortStr.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    final static class ViewHolder {
        LinearLayout ll_zimu;
        TextView tv_zimu;
        TextView tv_mingcheng;
        ImageView iv_touxiang;
        ImageView iv_xuanzhong;
    }
}
