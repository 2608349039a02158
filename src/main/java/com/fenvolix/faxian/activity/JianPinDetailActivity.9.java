package com.fenvolix.faxian.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.faxian.bean.JP_Zan_Beans;
import com.fenvolix.poster.touchcanvs.utils.SoftKeyBoardListener;
import com.fenvolix.tools.other.ImageUtil;
import java.util.ArrayList;

public class JianPinDetailActivity extends MyBaseFragmentActivity implements
        SoftKeyBoardListener.OnSoftKeyBoardChangeListener, View.OnClickListener, AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    private ArrayList<JP_Zan_Beans> zan_beans;/* 点赞列表集合 */
    private ArrayList<JP_Zan_Beans> ll_beans;
    private ImageView iv_touxiang;
    private TextView tv_gongsi, tv_zhiwei;

    /* 点赞列表适配器 */
    class MyZanAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return zan_beans.size();
        }

        @Override
        public Object getItem(int i) {
            return zan_beans.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids follow row order, not the item, and change
            // when the list changes.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            View view;
            ViewHolder viewHolder;
            // A new row is inflated and its views are looked up only once. The holder is stored in
            // the tag so recycled rows skip findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.gzq_fx_zan_ll_item, null);
                viewHolder.iv_touxiang = (ImageView) view.findViewById(R.id.iv_touxiang);
                viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                viewHolder.tv_zhiwei = (TextView) view.findViewById(R.id.tv_zhiwei);
                viewHolder.tv_gongsi = (TextView) view.findViewById(R.id.tv_gongsi);
                viewHolder.rl_all = (RelativeLayout) view.findViewById(R.id.rl_all);
                viewHolder.view_1 = (View) view.findViewById(R.id.view_1);
                viewHolder.tv_publish_time = (TextView) view.findViewById(R.id.tv_show_publish_time);
                // 绑定数据
                viewHolder.setInfo(position);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                // The tag is always a ViewHolder, because only the branch above sets it on views
                // this adapter creates.
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.setInfo(position);
            return view;
        }

        class ViewHolder {
            ImageView iv_touxiang;
            TextView tv_name;
            TextView tv_zhiwei;
            TextView tv_gongsi;
            TextView tv_publish_time;/* 发布时间 */
            RelativeLayout rl_all;
            View view_1;

            /**
             * Reads from zan_beans on every call, so the list must not shrink between getCount and
             * this bind. The "" + prefix turns any value type into text, and a null value shows as
             * the text "null".
             */
            public void setInfo(final int position) {
                ImageUtil.showAvataImage(zan_beans.get(position).getAvatar(), iv_touxiang);
                tv_name.setText("" + zan_beans.get(position).getNick_name());
                tv_zhiwei.setText("" + zan_beans.get(position).getPosition());
                tv_gongsi.setText("" + zan_beans.get(position).getCompany());
                tv_publish_time.setText("" + zan_beans.get(position).getAdd_time());
            }
        }
    }

    /**
     * Backed directly by ll_beans, which must be non-null before the list first asks for its
     * count.
     */
    class MyLLAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return ll_beans.size();
        }

        @Override
        public Object getItem(int i) {
            return ll_beans.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            View view;
            ViewHolder viewHolder;
            // Both adapters inflate the same row layout, so these views must keep these ids in it.
            // This layout also carries relayout2.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.gzq_fx_zan_ll_item, null);
                viewHolder.iv_touxiang = (ImageView) view.findViewById(R.id.iv_touxiang);
                viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                viewHolder.tv_zhiwei = (TextView) view.findViewById(R.id.tv_zhiwei);
                viewHolder.tv_gongsi = (TextView) view.findViewById(R.id.tv_gongsi);
                viewHolder.view_1 = (View) view.findViewById(R.id.view_1);
                viewHolder.rl_all = (RelativeLayout) view.findViewById(R.id.rl_all);
                viewHolder.tv_publish_time = (TextView) view.findViewById(R.id.tv_show_publish_time);
                viewHolder.relayout2 = (RelativeLayout) view.findViewById(R.id.relayout2);
                // 绑定数据
                viewHolder.setInfo(position);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.setInfo(position);
            return view;
        }

        class ViewHolder {
            ImageView iv_touxiang;
            TextView tv_name;
            TextView tv_zhiwei;
            TextView tv_gongsi;
            TextView tv_publish_time;/* 发布时间 */
            RelativeLayout relayout2;
            RelativeLayout rl_all;
            View view_1;
            /**
             * Binds the same fields as the like list's holder, plus the relayout2 visibility rule.
             * Every branch sets visibility explicitly so recycled rows stay correct.
             */
            public void setInfo(final int position) {
                ImageUtil.showAvataImage(ll_beans.get(position).getAvatar(), iv_touxiang);
                tv_name.setText("" + ll_beans.get(position).getNick_name());
                tv_zhiwei.setText("" + ll_beans.get(position).getPosition());
                tv_gongsi.setText("" + ll_beans.get(position).getCompany());
                tv_publish_time.setText("" + ll_beans.get(position).getAdd_time());
                // 用户 1501 的条目隐藏 relayout2
                if("1501".equals(ll_beans.get(position).getUser_id()))
                    relayout2.setVisibility(View.INVISIBLE);
                else relayout2.setVisibility(View.VISIBLE);
            }
        }
    }
}
