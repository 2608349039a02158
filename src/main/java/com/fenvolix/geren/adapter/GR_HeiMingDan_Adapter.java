/*
 * Feeds a ListView of blocked contacts, each row showing a nick name, an avatar and, for the first
 * entry of each sort letter, a letter heading. Headings come from the SectionIndexer pair: a row's
 * section is the character code of its sort letter, and the heading is shown only where the row is
 * the first position with that code. When both isEdit and isShanChu are true, tapping a row
 * toggles its friend id in containList, sends message 111 to the handler and redraws; otherwise
 * the tap opens the contact's profile screen. containList and the handler are shared by reference
 * with the caller, which reads selections back through getContainList.
 */
package com.fenvolix.geren.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.chat.activity.HaoYouZiLiaoActivity;
import com.fenvolix.geren.bean.GR_HeiMingDan_Bean;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 黑名单
 */
public class GR_HeiMingDan_Adapter extends BaseAdapter implements SectionIndexer {
    private Context mContext;
    private List<GR_HeiMingDan_Bean> list = null;
    /**
     * Selection mode needs this and isEdit both true; only the six-argument constructor sets it,
     * setData changes isEdit alone.
     */
    private boolean isShanChu = false;
    private boolean isEdit = false;
    /**
     * The caller's list object, stored without copying; toggles in getView modify it directly.
     * Null when the two-argument constructor is used.
     */
    private ArrayList<String> containList;
    /**
     * Receives empty message 111 after every selection toggle.
     */
    private Handler mHandler;

    /**
     * 构造方法
     *
     * @param mContext
     */

    public GR_HeiMingDan_Adapter(Context mContext, List<GR_HeiMingDan_Bean> list) {
        this.mContext = mContext;
        this.list = list;
        isShanChu = false;
        isEdit = false;
    }

    public GR_HeiMingDan_Adapter(Context mContext, List<GR_HeiMingDan_Bean> list, ArrayList<String> containList, boolean isShanChu, boolean isEdit, Handler mHandler) {
        this.mContext = mContext;
        this.list = list;
        this.containList = containList;
        this.isShanChu = isShanChu;
        this.mHandler = mHandler;
        this.isEdit = isEdit;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<GR_HeiMingDan_Bean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Replaces data, selection list and edit flag together and redraws; isShanChu keeps its
     * constructor value.
     */
    public void setData(List<GR_HeiMingDan_Bean> list, ArrayList<String> containList, boolean isEdit) {
        this.list = list;
        this.isEdit = isEdit;
        this.containList = containList;
        notifyDataSetChanged();
    }

    public ArrayList<String> getContainList() {
        return containList;
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Row ids are just positions, so they change when the list order changes.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses the holder stored in the view's tag, inflating and looking up child views only when
     * no recycled view is given.
     */
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        final GR_HeiMingDan_Bean mContent = list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_chat_renmai_item, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            viewHolder.iv_xuanze = (ImageView) view.findViewById(R.id.iv_xuanze);
            viewHolder.layout = (LinearLayout) view.findViewById(R.id.layout);
            viewHolder.img_touxiang = (ImageView) view.findViewById(R.id.img_touxiang);
            viewHolder.ll_chat_renmai_item = (LinearLayout) view.findViewById(R.id.ll_chat_renmai_item);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Example with sort letters A, A, B: row 1 has section 65, getPositionForSection(65)
        // returns 0, so its heading is hidden; row 2 has 66, the first match is 2, so heading "B"
        // is shown.
        int section = getSectionForPosition(position);

        // Rows whose sort letter is "1" never get a heading, whatever their position.
        if (mContent.getSortLetters().equals("1")) {
            viewHolder.layout.setVisibility(View.GONE);
        } else {
            if (position == getPositionForSection(section)) {
                viewHolder.layout.setVisibility(View.VISIBLE);
                viewHolder.tvLetter.setText(mContent.getSortLetters());
            } else {
                viewHolder.layout.setVisibility(View.GONE);
            }
        }

        viewHolder.tvTitle.setText(this.list.get(position).getNick_name());
        viewHolder.ll_chat_renmai_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap adds the id if absent or removes it if present, so this path never adds
                // the same id twice.
                if (isEdit && isShanChu) {
                    if (containList.contains(list.get(position).getFirend_id())) {
                        containList.remove(list.get(position).getFirend_id());
                        LogHelper.i("remove:" + list.get(position).getFirend_id());
                    } else {
                        containList.add(list.get(position).getFirend_id());
                        LogHelper.i("add:" + list.get(position).getFirend_id());
                    }
                    mHandler.sendEmptyMessage(111);
                    // Redraws so the selection icons reflect the updated containList.
                    notifyDataSetChanged();
                } else {
                    Intent intent = new Intent(mContext, HaoYouZiLiaoActivity.class);
                    intent.putExtra("user_id", list.get(position).getFirend_id());
                    intent.putExtra("user_name", list.get(position).getNick_name());
                    // The profile screen also receives the nick name and an isNeedDel flag set to
                    // true.
                    intent.putExtra("isNeedDel", true);
                    mContext.startActivity(intent);
                }
            }
        });
        // The icon is ticked or unticked from containList on every bind, so recycled views never
        // keep another row's state.
        if (isEdit && isShanChu) {
            viewHolder.iv_xuanze.setVisibility(View.VISIBLE);
            if (containList.contains(this.list.get(position).getFirend_id())) {
                viewHolder.iv_xuanze.setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                viewHolder.iv_xuanze.setImageResource(R.drawable.bc_xuanze);
            }
        } else {
            viewHolder.iv_xuanze.setVisibility(View.GONE);
        }
        // The values "0", "1", "2" and an empty one clear the image, so a recycled view does not
        // keep a previous row's avatar.
        if (mContent.getAvatar().equals("0") || mContent.getAvatar().equals("1") || mContent.getAvatar().equals("2") || mContent.getAvatar().isEmpty()) {
            viewHolder.img_touxiang.setImageDrawable(null);
        } else if (mContent.getAvatar().equals("3")) {
            viewHolder.img_touxiang.setImageResource(R.drawable.bc_fujindequn);
        } else if (!this.list.get(position).getAvatar().isEmpty()) {
            ImageUtil.showAvataImage(this.list.get(position).getAvatar(), viewHolder.img_touxiang);
        }

        return view;
    }

    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        ImageView img_touxiang;
        LinearLayout layout;
        ImageView iv_xuanze;
        LinearLayout ll_chat_renmai_item;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the first character's code without case change, e.g. "B" gives 66; an empty sort
        // string throws StringIndexOutOfBoundsException.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Linear scan from the top, uppercasing each entry's first character before comparing;
        // returns -1 when no entry matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     *
     * @param str
     * @return
     */
    private String getAlpha(String str) {
        // For example " zhang" gives "Z" and "张" gives "#"; a string that is empty after trimming
        // throws from substring.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        // No section objects are supplied, so callers rely only on the position and section
        // methods above.
        return null;
    }

}
