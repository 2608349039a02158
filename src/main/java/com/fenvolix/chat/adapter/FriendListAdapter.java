/*
 * Backs a contact list of FriendModel entries with optional multi-selection and letter section
 * headers. getView chooses between a name-only row (avatar equal to "0") and a full row with
 * avatar and a selection indicator. setShowType selects the left check icon, which is tinted
 * differently for IDs in the hide list. setShowSelectRight selects a tappable right-hand toggle.
 * Selected entries live in a static list shared by every instance and read through
 * getmSelectedList; each toggle calls MyClick.click and redraws. Headers come from the
 * SectionIndexer methods, which match rows by the first character of getSortLetters, so a header
 * appears only above the first row carrying each letter.
 */
package com.fenvolix.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.chat.model.FriendModel;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.List;

//通讯录联系人适配器
public class FriendListAdapter extends BaseAdapter implements SectionIndexer {
    private Context mContext;
    private List<FriendModel> list = null;
    /**
     * Static, so every adapter instance reads and writes the same selections; nothing in this
     * class clears it.
     */
    private static ArrayList<FriendModel> mSelectedList = new ArrayList<>();
    private boolean isShowSelect = false;
    private boolean isShowSelectRight = false;
    /**
     * Friend IDs that are drawn with the bc_yi_xuanze icon in left-selection mode instead of a
     * selectable state.
     */
    private ArrayList<String> hideUserIDs = null;

    MyClick myClick;

    /**
     * Both selection modes start off here whatever is passed; call setShowType or
     * setShowSelectRight afterwards to turn one on.
     */
    public FriendListAdapter(Context mContext, List<FriendModel> list, ArrayList<String> hideList, boolean isShowSelect, MyClick myClick) {
        this.mContext = mContext;
        this.list = list;
        this.isShowSelect = false;
        this.isShowSelectRight = false;
        this.hideUserIDs = hideList;
        this.myClick = myClick;
    }

    /**
     * Leaves hideUserIDs null, so isCanNotClick returns false for every ID.
     */
    public FriendListAdapter(Context mContext, List<FriendModel> list, boolean isShowSelect) {
        this.mContext = mContext;
        this.list = list;
        this.isShowSelect = false;
        this.isShowSelectRight = false;
    }

    public FriendListAdapter(Context mContext, List<FriendModel> list, boolean isShowSelect, MyClick myClick) {
        this.mContext = mContext;
        this.list = list;
        this.isShowSelect = false;
        this.isShowSelectRight = false;
        this.myClick = myClick;
    }

    /**
     * Linear scan with equals. Example: hide list ["12","30"] and id "30" match at index 1, giving
     * true; an empty or null list gives false without reading id.
     */
    public boolean isCanNotClick(String id) {
        if (hideUserIDs == null || hideUserIDs.size() == 0)
            return false;
        else {
            for (int i = 0; i < hideUserIDs.size(); i++) {
                if (id.equals(hideUserIDs.get(i)))
                    return true;
            }
            return false;
        }

    }

    public ArrayList<FriendModel> getmSelectedList() {
        return mSelectedList;
    }

    /**
     * Takes effect on the next redraw; getView checks this flag before isShowSelectRight, so it
     * wins when both are set.
     */
    public void setShowType(boolean show) {
        this.isShowSelect = show;
    }

    public void setShowSelectRight(boolean show) {
        this.isShowSelectRight = show;
    }

    public void updateListView(List<FriendModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.friend_list_item, null);
            viewHolder.tv_mingcheng = (TextView) view.findViewById(R.id.tv_mingcheng);
            viewHolder.tv_zimu = (TextView) view.findViewById(R.id.tv_zimu);
            viewHolder.ll_zimu = (LinearLayout) view.findViewById(R.id.ll_zimu);
            viewHolder.iv_xuanzhong = (ImageView) view.findViewById(R.id.iv_xuanzhong);
            viewHolder.iv_touxiang = (ImageView) view.findViewById(R.id.iv_touxiang);
            viewHolder.rl_other_item = (RelativeLayout) view.findViewById(R.id.rl_other_item);
            viewHolder.tv_other_name = (TextView) view.findViewById(R.id.tv_other_name);
            viewHolder.ll_mine_item = (LinearLayout) view.findViewById(R.id.ll_mine_item);
            viewHolder.iv_xuanze_right = (ImageView) view.findViewById(R.id.iv_xuanze_right);
            viewHolder.rl_xuanze_right = (RelativeLayout) view.findViewById(R.id.rl_xuanze_right);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Rebound on every bind so that the listener captures this row's current position rather
        // than the one a recycled view was first built for.
        viewHolder.rl_xuanze_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // contains and remove rely on FriendModel.equals to find the entry in the shared
                // list.
                if (mSelectedList.contains(list.get(position))) {//已选中则取消选中
                    mSelectedList.remove(list.get(position));
                    myClick.click();
                    notifyDataSetChanged();

                } else {

                    // curType 2 caps the selection. With 9 already selected, tapping a tenth row
                    // shows the toast and adds nothing; other types have no cap.
                    if (curType == 2) {
                        if (mSelectedList.size() >= 9) {
                            ToastHelper.show("\u6700\u591a\u53ea\u80fd\u9009\u62e99\u4e2a");
                        } else {
                            mSelectedList.add(list.get(position));
                            myClick.click();
                            notifyDataSetChanged();
                        }
                    } else {
                        mSelectedList.add(list.get(position));
                        myClick.click();
                        notifyDataSetChanged();

                    }
                }

            }
        });

        // An avatar of "0" gets the name-only row; the selection indicators are left untouched in
        // that form.
        if (list.get(position).getAvatar().equals("0")) {
            viewHolder.rl_other_item.setVisibility(View.VISIBLE);
            viewHolder.ll_mine_item.setVisibility(View.GONE);
            viewHolder.tv_other_name.setText(list.get(position).getUser_name());
        } else {
            viewHolder.rl_other_item.setVisibility(View.GONE);
            viewHolder.ll_mine_item.setVisibility(View.VISIBLE);
            viewHolder.tv_mingcheng.setText(list.get(position).getUser_name());
            ImageUtil.showAvataImage(list.get(position).getAvatar(), viewHolder.iv_touxiang);
            if (isShowSelect) {
                viewHolder.iv_xuanzhong.setVisibility(View.VISIBLE);
                // IDs in the hide list get their own icon whether or not they are also in the
                // selected list.
                if (isCanNotClick(list.get(position).getFriend_id())) {
                    viewHolder.iv_xuanzhong.setImageResource(R.drawable.bc_yi_xuanze);
                } else if (mSelectedList.contains(list.get(position))) {
                    viewHolder.iv_xuanzhong.setImageResource(R.drawable.bc_common_xuanzhong);

                } else {
                    viewHolder.iv_xuanzhong.setImageResource(R.drawable.bc_xuanze);
                }
            } else if (isShowSelectRight) {
                // The right-hand container must be made visible too, because it carries the click
                // listener bound above.
                viewHolder.iv_xuanze_right.setVisibility(View.VISIBLE);
                viewHolder.rl_xuanze_right.setVisibility(View.VISIBLE);
                if (mSelectedList.contains(list.get(position))) {
                    viewHolder.iv_xuanze_right.setImageResource(R.drawable.bc_common_xuanzhong);
                } else {
                    viewHolder.iv_xuanze_right.setImageResource(R.drawable.bc_xuanze);
                }
            } else {
                // With neither mode on, all indicators are hidden so that recycled rows do not
                // keep icons from an earlier mode.
                viewHolder.iv_xuanzhong.setVisibility(View.GONE);
                viewHolder.iv_xuanze_right.setVisibility(View.GONE);
                viewHolder.rl_xuanze_right.setVisibility(View.GONE);
            }
        }

        //该位置是其首字母分类中的第一项时显示字母标题
        int section = getSectionForPosition(position);

        // Example: sort letters "A","A","B". Position 2 has section 66 ('B') and
        // getPositionForSection(66) returns 2, so its header shows. Position 1 has section 65,
        // which maps back to 0, so its header is hidden.
        if (position == getPositionForSection(section)) {
            viewHolder.ll_zimu.setVisibility(View.VISIBLE);
            viewHolder.tv_zimu.setText(list.get(position).getSortLetters());
        } else {
            viewHolder.ll_zimu.setVisibility(View.GONE);
        }

        return view;

    }

    static final class ViewHolder {
        LinearLayout ll_zimu;
        TextView tv_zimu;
        TextView tv_mingcheng;
        ImageView iv_xuanzhong;
        ImageView iv_touxiang;

        RelativeLayout rl_other_item;//无头像（avatar为"0"）时展示的item
        TextView tv_other_name;

        LinearLayout ll_mine_item;//有头像时展示的item
        ImageView iv_xuanze_right;
        RelativeLayout rl_xuanze_right;

    }


    @Override
    public int getSectionForPosition(int position) {
        // Returns the char code of the first sort letter as an int, for example 'B' gives 66; an
        // empty sort string throws.
        return list.get(position).getSortLetters().charAt(0);
    }

    //返回首字母与section相同的第一个位置，没有则返回-1
    @Override
    public int getPositionForSection(int section) {
        // Scans from the top on each call, so binding a row costs time proportional to the list
        // length; the first character is upper-cased before comparing.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public Object[] getSections() {
        // No section array is provided.
        return null;
    }

    /**
     * Called after every add or remove on the selected list, before the redraw.
     */
    public interface MyClick {
        public void click();
    }

    /**
     * Only the value 2 changes behaviour here, by enabling the nine-item cap in the toggle
     * listener.
     */
    public int curType = 0;

    public int getCurType() {
        return curType;
    }

    public void setCurType(int curType) {
        this.curType = curType;
    }
}
