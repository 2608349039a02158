/*
 * Shows a list of job-seeking or recruiting entries. Each row has an avatar, a position line, an
 * info line, a time, a listing-status label, a tappable body that opens a detail screen, and a
 * select icon that toggles the entry in an adapter-wide selection. The type field decides which
 * bean class list elements are cast to and which detail activity is started, so setType must match
 * the list contents before the list is drawn. Rows are recycled through ViewHolder tags, so
 * getView rebinds every view and both click listeners on each call. The selection list and the
 * last-opened position outlive individual rows, and the host reads them through getmSelectedList
 * and getPostion.
 */
package com.fenvolix.chat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.mianshi.activity.QiuZhiDetailActivity_W;
import com.fenvolix.mianshi.activity.ZhaoPinDetailActivity_W;
import com.fenvolix.mianshi.beans.QiuZhiBMListBean;
import com.fenvolix.mianshi.beans.ZhaoPinBMListBean;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class QiuZhiZhaoPinListAdapter extends BaseAdapter {
    private Activity mContext;
    /**
     * Raw list whose elements must be ZhaoPinBMListBean when type is 0 and QiuZhiBMListBean when
     * type is 1; any other element class fails with ClassCastException in getView.
     */
    private List list = null;
    private boolean isShowSelect = false;//是否显示选择按钮
    /**
     * Holds the list elements themselves, so membership goes through contains/remove and depends
     * on the beans' equals.
     */
    private List mSelectedList = new ArrayList();
    private int type = 0;//0求职 1招聘
    /**
     * Written when a row body is tapped, before the detail activity starts, so the host can read
     * it back in onActivityResult.
     */
    private int curInDetailPostion = 0;//点击第几个到人才详情或招聘详情

    /**
     * Optional; it is notified after each add or remove, but not when the nine-item limit blocks
     * an add.
     */
    MyClick myClick;

    /**
     * This constructor leaves myClick null, so select taps change the selection without a callback.
     */
    public QiuZhiZhaoPinListAdapter(Activity mContext, List list, boolean isShowSelect) {
        this.mContext = mContext;
        this.list = list;
        this.isShowSelect = isShowSelect;
    }

    public QiuZhiZhaoPinListAdapter(Activity mContext, List list, boolean isShowSelect,
                                    MyClick myClick) {
        this.mContext = mContext;
        this.list = list;
        this.isShowSelect = isShowSelect;
        this.myClick = myClick;
    }


    public List getmSelectedList() {
        return mSelectedList;
    }

    /**
     * Only empties the selection; select icons keep their old image until the next getView, so
     * follow this with a redraw.
     */
    public void clearMSelectList() {
        mSelectedList.clear();
    }

    public void setShowType(boolean isShowSelect) {
        this.isShowSelect = isShowSelect;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The selection is kept across list replacement, so selected entries missing from the new list
     * still count toward the nine-item limit.
     */
    public void updateListView(List list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 返回最近一次点击进入详情的列表位置
     */
    public int getPostion() {
        return curInDetailPostion;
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

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing a null parent means the item root's layout_width and layout_height are not
            // applied against the list.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.wodeqiye_listsel_item_news, null);
            holder.iv_yl_top_image = convertView
                    .findViewById(R.id.iv_yl_top_image);
            holder.iv_xuanze = convertView
                    .findViewById(R.id.iv_xuanze);

            holder.tv_yl_top_qita = convertView
                    .findViewById(R.id.tv_yl_top_qita);
            holder.tv_yl_top_gongsi = convertView
                    .findViewById(R.id.tv_yl_top_gongsi);
            holder.rl_beijing = convertView
                    .findViewById(R.id.rl_beijing);
            holder.tv_time = convertView
                    .findViewById(R.id.tv_time);
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.tv_shangxiajia = convertView
                    .findViewById(R.id.tv_shangxiajia);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Values are first staged in holder fields, then applied to the views below, so both types
        // share the display code.
        if (type == 0) {
            ZhaoPinBMListBean bean = (ZhaoPinBMListBean) list.get(position);
            holder.str_avatar = bean.getAvatar();
            holder.str_position = "求职：" + bean.getPostion();
            // Info line is five bean fields joined by single spaces, e.g. name, sex, age,
            // education and work time in that order.
            holder.str_info = bean.getName() + " " + bean.getSex() + " " + bean.getAge() + " " + bean.getEducation()
                    + " "+bean.getWorkTime();
            holder.resumse_id = bean.getResume_id();
            holder.str_time = bean.getAddTime();
            holder.shangxiajia = bean.getShangxiajia();
        } else if (type == 1) {
            QiuZhiBMListBean bean = (QiuZhiBMListBean) list.get(position);
            holder.str_avatar = bean.getAvatar();
            holder.str_position = "招聘：" + bean.getPostion();
            holder.str_info = bean.getEp_name();
            holder.resumse_id = bean.getJob_id();
            holder.str_time = bean.getAddTime();
            holder.shangxiajia = bean.getShangxiajia();
        }
        // An empty avatar shows the bundled placeholder; setting it explicitly also replaces an
        // image left on a recycled row.
        if (holder.str_avatar.isEmpty()) {
            holder.iv_yl_top_image.setImageResource(R.drawable.temp_normal);
        } else {
            ImageUtil.showAvataImage(holder.str_avatar,
                    holder.iv_yl_top_image);
        }
        holder.tv_yl_top_gongsi.setText(holder.str_position);
        holder.tv_yl_top_qita.setText(holder.str_info);
        holder.tv_time.setText(holder.str_time);

        // The listener is replaced on every bind so it captures this row's position; it reads the
        // element from list again at tap time.
        holder.rl_beijing.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                curInDetailPostion = position;
                if (type == 0) {
                    Intent intent = new Intent(mContext, QiuZhiDetailActivity_W.class);
                    intent.putExtra("game_id", ((ZhaoPinBMListBean) list.get(position)).getResume_id());
                    intent.putExtra("user_id", Contentbean.user.getUser_id());
                    intent.putExtra("sendMessage", true);
                    // Request codes 1003 and 1004 let the host's onActivityResult tell which
                    // detail screen returned, and getPostion tells which row it was.
                    mContext.startActivityForResult(intent, 1003);
                } else if (type == 1) {
                    Intent intent = new Intent(mContext, ZhaoPinDetailActivity_W.class);
                    intent.putExtra("game_id", ((QiuZhiBMListBean) list.get(position)).getJob_id());
                    intent.putExtra("user_id", Contentbean.user.getUser_id());
                    intent.putExtra("sendMessage", true);
                    mContext.startActivityForResult(intent, 1004);
                }
            }
        });

        // The anonymous listener needs a final copy because holder is reassigned above and so
        // isn't effectively final.
        final ViewHolder finalHolder = holder;
        holder.iv_xuanze.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping a selected entry removes it; otherwise it is added only while fewer than
                // nine are selected. Example: with 9 selected, a tenth tap shows the toast,
                // changes nothing and skips myClick.
                if (mSelectedList.contains(list.get(position))) {
                    mSelectedList.remove(list.get(position));
                    finalHolder.iv_xuanze.setImageResource(R.drawable.bc_common_xuanze);
                    // myClick is set only by the four-argument constructor.
                    if (myClick != null) {
                        myClick.click();
                    }
                } else {
                    if (mSelectedList.size() >= 9) {
                        ToastHelper.show("最多只能选择9个");
                    } else {
                        mSelectedList.add(list.get(position));
                        finalHolder.iv_xuanze.setImageResource(R.drawable.bc_common_xuanzhong);
                        if (myClick != null) {
                            myClick.click();
                        }
                    }

                }
            }
        });
        // The icon is derived from the selection on every bind, so a recycled view never shows
        // another row's check state.
        if (mSelectedList.contains(list.get(position))) {
            holder.iv_xuanze.setImageResource(R.drawable.bc_common_xuanzhong);
        } else {
            holder.iv_xuanze.setImageResource(R.drawable.bc_common_xuanze);
        }
        holder.tv_shangxiajia.setVisibility(View.VISIBLE);
        // "0" and "1" get their own label and color; any other value, including null, falls to the
        // third label, and "0".equals avoids a null dereference.
        if ("0".equals(holder.shangxiajia)) {
            holder.tv_shangxiajia.setTextColor(0xffff5858);
            holder.tv_shangxiajia.setText("已上架");
        } else if ("1".equals(holder.shangxiajia)) {
            holder.tv_shangxiajia.setTextColor(0xffaaaaaa);
            holder.tv_shangxiajia.setText("已下架");
        } else {
            holder.tv_shangxiajia.setTextColor(0xffff0000);
            holder.tv_shangxiajia.setText("被下架");
        }

        return convertView;
    }

    class ViewHolder {
        ImageView iv_yl_top_image;
        ImageView iv_xuanze;
        TextView tv_yl_top_qita;
        TextView tv_yl_top_gongsi;
        TextView tv_time;
        TextView tv_shangxiajia;
        RelativeLayout rl_beijing;

        String str_avatar;
        String str_position;
        String str_info;
        String str_time;
        String resumse_id;//招聘信息Id或求职信息id
        String shangxiajia;//0已上架 1下架 被下架
    }

    /**
     * Host callback with no arguments; the host reads the new selection through getmSelectedList.
     */
    public interface MyClick {
        public abstract void click();
    }
}
