/*
 * Backs a member list grouped by the first letter of each member's sort string. getView shows a
 * letter header only on the first row of each letter group. It finds that row by comparing the
 * row's position with getPositionForSection for the row's letter, so the list must already be
 * sorted by those letters for each group to get a single header. When isShow is true, each row's
 * check mark depends on whether mSelectedImage holds the member's user_id as a string. The page
 * changes that same list through getmSelectedImage and then refreshes the adapter.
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
import com.fenvolix.faxian.bean.QunChengYuanDetailBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员按首字母分组的列表：移除群成员时(isShow)按 mSelectedImage 里的 user_id 显示勾选，转让群主时不显示勾选
 */
public class QunChengYuanYCSortAdapter extends BaseAdapter implements SectionIndexer {
    private List<QunChengYuanDetailBean> list;
    private Context mContext;
    /**
     * Fixed at construction; it decides whether check marks are shown at all.
     */
    private boolean isShow;
    /** 选中的 user_id，页面和适配器共用这一个列表 */
    private ArrayList<String> mSelectedImage = new ArrayList<>();

    public QunChengYuanYCSortAdapter(Context mContext, List<QunChengYuanDetailBean> list, boolean isShow) {
        this.mContext = mContext;
        this.list = list;
        this.isShow = isShow;
    }

    /**
     * Returns the live list itself, so changes the caller makes show on the next redraw.
     */
    public ArrayList<String> getmSelectedImage() {
        return mSelectedImage;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public void updateListView(List<QunChengYuanDetailBean> list) {
        // The new list replaces the old one by reference and must not be null, since getCount
        // calls size on it.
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
        QunChengYuanDetailBean mContent = list.get(position);
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(getSectionForPosition(position))) {
            viewHolder.ll_zimu.setVisibility(View.VISIBLE);
            viewHolder.tv_zimu.setText(mContent.getSortLetters());
        } else {
            viewHolder.ll_zimu.setVisibility(View.GONE);
        }
        if (isShow) {
            viewHolder.iv_xuanzhong.setVisibility(View.VISIBLE);
            // The user_id is turned into a string with "" + so it can match the string ids in the
            // shared list.
            if (mSelectedImage.contains("" + mContent.getUser_id())) {
                viewHolder.iv_xuanzhong.setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                viewHolder.iv_xuanzhong.setImageResource(R.drawable.bc_xuanze);
            }
        } else {
            viewHolder.iv_xuanzhong.setVisibility(View.GONE);
        }
        viewHolder.tv_mingcheng.setText(showName(mContent));
        ImageLoader.getInstance().displayImage(Contentbean.File_URL_ + mContent.getAvatar(),
                viewHolder.iv_touxiang, CommonUtils.userphotooptions);
        return view;
    }

    /** 群备注，没有时昵称，再没有时用户名 */
    static String showName(QunChengYuanDetailBean bean) {
        // The literal text "NULL" counts as absent, the same as null or empty. If both the remark
        // and the nickname are absent, the user name is returned as it is, which may be null.
        String showName = bean.getMark_name();
        if (showName == null || showName.equals("NULL") || showName.isEmpty()) {
            showName = bean.getNick_name();
            if (showName == null || showName.equals("NULL") || showName.isEmpty()) {
                showName = bean.getUser_name();
            }
        }
        return showName;
    }

    @Override
    public Object[] getSections() {
        // Returns no section array; getView uses only the two position lookups below.
        return null;
    }

    /**
     * 分类首字母的Char ascii值，例如 "A" 得 65
     */
    public int getSectionForPosition(int position) {
        // Uses the first char without changing its case, and throws if the sort string is empty.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Scans from the top on every call, and getView runs it for each row drawn. It returns -1
        // when no row matches.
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
