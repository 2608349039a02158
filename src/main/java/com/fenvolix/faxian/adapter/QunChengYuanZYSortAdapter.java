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

import java.util.List;

/**
 * 转让群主：按首字母分组的成员列表，点一行选新群主（不显示勾选）
 */
public class QunChengYuanZYSortAdapter extends BaseAdapter implements SectionIndexer {
    private List<QunChengYuanDetailBean> list;
    private Context mContext;

    public QunChengYuanZYSortAdapter(Context mContext, List<QunChengYuanDetailBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public void updateListView(List<QunChengYuanDetailBean> list) {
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
        viewHolder.iv_xuanzhong.setVisibility(View.GONE);
        viewHolder.tv_mingcheng.setText(mContent.getNick_name());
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
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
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
