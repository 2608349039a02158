/*
 * Feeds a ListView of contacts sorted by letter, showing a letter header above the first row of
 * each letter group. getView finds that row by comparing its position with getPositionForSection
 * for the row's first sort character. Rows whose sort letter is "1" are fixed entries that use the
 * special layouts instead of the plain contact row. Position 0 also shows a pending-friend summary
 * built from the avatar list, nickname and mark info given through the setters. Other rows show
 * the mark name or user name and a follow-state label. The setters do not call
 * notifyDataSetChanged, so their values appear only on the next redraw, for example after
 * updateListView.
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

import com.core.utils.TextHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.chat.model.ChatRenmaiModel;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * getCount calls size() on this list, so a null list fails on the first layout pass;
     * updateListView replaces it wholesale.
     */
    private List<ChatRenmaiModel> list = null;
    private Context mContext;
    private boolean isShow;
    /**
     * Avatar values passed to ImageUtil.showAvataImage. Its size picks the position-0 layout: more
     * than one shows up to five avatars, exactly one shows one avatar with nickname and mark info,
     * and none shows the ordinary row.
     */
    private List<String> addInfoListAvatar = new ArrayList<>();
    private String addNicName = "";
    private String addMarkInfo = "";

    public SortAdapter(Context mContext, List<ChatRenmaiModel> list, boolean isShow) {
        this.mContext = mContext;
        this.list = list;
        this.isShow = isShow;
    }

    public List<String> getAddInfoList() {
        // Returns the live list, so changes the caller makes show on the next redraw.
        return addInfoListAvatar;
    }

    public void setAddInfoList(List<String> addInfoList) {
        // Stores the caller's list reference as given.
        this.addInfoListAvatar = addInfoList;
    }

    public void setAddNickName(String nic) {
        // Read only when getView binds position 0 with exactly one pending avatar.
        this.addNicName = nic;
    }

    public void setAddMarkInfo(String addMarkInfo) {
        this.addMarkInfo = addMarkInfo;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public void updateListView(List<ChatRenmaiModel> list) {
        // Keeps the new reference and asks the ListView to rebind every visible row.
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the item's root layout params come from the ListView
            // rather than the parent.
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_chat_renmai_item_tongxunlu, null);
            viewHolder.tvTitle = (TextView) view.findViewById(android.support.v4.R.id.title);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            viewHolder.tvFriendState = (TextView) view.findViewById(R.id.friend_state);
            viewHolder.layout = (LinearLayout) view.findViewById(R.id.layout);
            viewHolder.img_touxiang = (ImageView) view.findViewById(R.id.img_touxiang);
            viewHolder.ll_chat_renmai_item = (LinearLayout) view.findViewById(R.id.ll_chat_renmai_item);
            viewHolder.rl_all = (RelativeLayout) view.findViewById(R.id.rl_all);
            viewHolder.rl_item_haoyou = (RelativeLayout) view.findViewById(R.id.rl_item_haoyou);
            viewHolder.iv_touxiang[0] = (ImageView) view.findViewById(R.id.img_touxiang_1);
            viewHolder.iv_touxiang[1] = (ImageView) view.findViewById(R.id.img_touxiang_2);
            viewHolder.iv_touxiang[2] = (ImageView) view.findViewById(R.id.img_touxiang_3);
            viewHolder.iv_touxiang[3] = (ImageView) view.findViewById(R.id.img_touxiang_4);
            viewHolder.iv_touxiang[4] = (ImageView) view.findViewById(R.id.img_touxiang_5);
            viewHolder.tv_haoyou_name = (TextView) view.findViewById(R.id.tv_haoyou_name);
            viewHolder.tv_haoyou_num = (TextView) view.findViewById(R.id.tv_haoyou_num);
            viewHolder.rl_normal_haoyou = (RelativeLayout) view.findViewById(R.id.rl_normal_haoyou);
            viewHolder.img_touxiang_normal = (ImageView) view.findViewById(R.id.img_touxiang_normal);
            viewHolder.tv_normal_haoyou_name = (TextView) view.findViewById(R.id.tv_normal_haoyou_name);
            viewHolder.tv_haoyou_info = (TextView) view.findViewById(R.id.tv_haoyou_info);
            // The tag carries the holder, so a recycled view skips every findViewById lookup
            // above.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        //根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        ChatRenmaiModel mContent = list.get(position);
        // Sort letter "1" marks a fixed entry: the letter header and plain row are hidden and both
        // special layouts are shown. Recycled views keep old visibility, so each branch sets every
        // layout it relies on.
        if (mContent.getSortLetters().equals("1")) {
            viewHolder.layout.setVisibility(View.GONE);
            viewHolder.rl_all.setVisibility(View.GONE);
            viewHolder.rl_item_haoyou.setVisibility(View.VISIBLE);
            viewHolder.rl_normal_haoyou.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rl_all.setVisibility(View.VISIBLE);
            viewHolder.rl_item_haoyou.setVisibility(View.GONE);
            viewHolder.rl_normal_haoyou.setVisibility(View.GONE);
            //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if (position == getPositionForSection(section)) {
                viewHolder.layout.setVisibility(View.VISIBLE);
                viewHolder.tvLetter.setText(list.get(position).getSortLetters());
            } else {
                viewHolder.layout.setVisibility(View.GONE);
            }

        }
        // Avatar codes "0", "1" and "2" choose built-in icons for the fixed-entry image; any other
        // value is loaded as an image into the plain row's avatar view.
        if (mContent.getAvatar().equals("0")) {
            viewHolder.img_touxiang_normal.setImageResource(R.drawable.bc_txl_xindehaoyou);
        } else if (mContent.getAvatar().equals("1")) {
            viewHolder.img_touxiang_normal.setImageResource(R.drawable.bc_txl_wodqunzu);
        } else if (mContent.getAvatar().equals("2")) {
            viewHolder.img_touxiang_normal.setImageResource(R.drawable.bc_txl_haoyouleibie);
        } else {
            ImageUtil.showAvataImage(mContent.getAvatar(), viewHolder.img_touxiang);
        }

        // Position 0 is the pending-friend row, and the avatar list decides what it shows.
        if (position == 0) {
            int size = addInfoListAvatar.size();
            //有新的好友
            if (size > 0) {
                viewHolder.rl_normal_haoyou.setVisibility(View.GONE);
                // With several requests each of the five slots is set in turn: for size 3, slots 0
                // to 2 show avatars and slots 3 and 4 are hidden; avatars beyond the fifth are not
                // shown.
                if (size > 1) {
                    view.findViewById(R.id.ll_haoyou_info).setVisibility(View.GONE);
                    for (int i = 0; i < 5; i++) {
                        if (i >= size) {
                            viewHolder.iv_touxiang[i].setVisibility(View.GONE);
                        } else {
                            viewHolder.iv_touxiang[i].setVisibility(View.VISIBLE);
                            ImageUtil.showAvataImage(addInfoListAvatar.get(i), viewHolder.iv_touxiang[i]);
                        }
                    }
                } else {
                    // With one request every slot is hidden first, then slot 0 is shown again
                    // beside the nickname and mark info.
                    for (int i = 0; i < 5; i++) {
                        viewHolder.iv_touxiang[i].setVisibility(View.GONE);
                    }
                    view.findViewById(R.id.ll_haoyou_info).setVisibility(View.VISIBLE);
                    viewHolder.tv_haoyou_name.setText(addNicName);
                    viewHolder.iv_touxiang[0].setVisibility(View.VISIBLE);
                    ImageUtil.showAvataImage(addInfoListAvatar.get(0), viewHolder.iv_touxiang[0]);
                    viewHolder.tv_haoyou_info.setText(addMarkInfo);
                }
                // The count is shown as text, for example "3" for three pending avatars.
                viewHolder.tv_haoyou_num.setText("" + size);
            } else {
                //没有人邀请加为好友
                viewHolder.rl_item_haoyou.setVisibility(View.GONE);
                // The mark name wins unless it is blank after trimming; then the user name is
                // used.
                if (!TextHelper.isEmptyAfterTrim(mContent.getMark_name())) {
                    viewHolder.tv_normal_haoyou_name.setText(mContent.getMark_name());
                } else {
                    viewHolder.tv_normal_haoyou_name.setText(mContent.getUser_name());
                }
            }
        } else {
            //正常好友显示
            if (viewHolder.rl_all.getVisibility() == View.VISIBLE) {
                if (!TextHelper.isEmptyAfterTrim(mContent.getMark_name())) {
                    viewHolder.tvTitle.setText(mContent.getMark_name());
                } else {
                    viewHolder.tvTitle.setText(mContent.getUser_name());
                }

                String addFuserState = "";
                // State 0 gives the mutual-follow label, 1 the followed label, and 2 or any other
                // value an empty string. setText is always called, so a recycled row's old label
                // is cleared.
                int state = mContent.getAdd_fuser_state();
                if (state == 0){
                    addFuserState = "互相关注";
                }else if (state == 1){
                    addFuserState = "已关注";
                }else if (state == 2){
                    addFuserState = "";
                }

                viewHolder.tvFriendState.setText(addFuserState);
            } else {
                // Reached for a sort letter "1" row at a position other than 0.
                viewHolder.rl_normal_haoyou.setVisibility(View.VISIBLE);
                viewHolder.rl_item_haoyou.setVisibility(View.GONE);
                if (!TextHelper.isEmptyAfterTrim(mContent.getMark_name())) {
                    viewHolder.tv_normal_haoyou_name.setText(mContent.getMark_name());
                } else {
                    viewHolder.tv_normal_haoyou_name.setText(mContent.getUser_name());
                }
            }
        }

        return view;

    }


    @Override
    public Object[] getSections() {
        // No section array is supplied; getView uses only the two position methods below.
        return null;
    }

    public int getSectionForPosition(int position) {
        // Returns the first character's code unchanged, so "B" gives 66; an empty sort string
        // throws.
        return list.get(position).getSortLetters().charAt(0);
    }


    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Scans from the start, upper-casing each entry's first character, and returns the first
        // index that matches, or -1. Each call is linear, and getView calls it once for each plain
        // row it binds.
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
     */
    private String getAlpha(String str) {
        // Trims, takes the first character and upper-cases it; " zhang" gives "Z", and a non-Latin
        // first character gives "#". An empty string after trimming makes substring throw.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    /**
     * Caches one row's views and is stored in that view's tag.
     */
    class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        TextView tvFriendState;
        LinearLayout layout;
        ImageView img_touxiang;

        LinearLayout ll_chat_renmai_item;
        RelativeLayout rl_all;
        RelativeLayout rl_item_haoyou;
        /**
         * Five avatar slots for the pending-friend summary, filled in order from index 0.
         */
        ImageView[] iv_touxiang = new ImageView[5];
        ImageView img_touxiang_normal;
        TextView tv_haoyou_name;
        TextView tv_normal_haoyou_name;
        TextView tv_haoyou_num;
        TextView tv_haoyou_info;
        RelativeLayout rl_normal_haoyou;
    }

}
