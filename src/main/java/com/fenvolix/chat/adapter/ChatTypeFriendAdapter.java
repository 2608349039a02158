/*
 * Shows friends grouped by sort letter: a letter header on the first row of each group, a name, an
 * avatar and, in selection mode, a check mark. getView calls getSectionForPosition and then
 * getPositionForSection to decide whether a row starts a group, so the list must already be
 * ordered by sort letter. The selected friend ids live in a list that the adapter hands out by
 * reference; callers add or remove ids there, and each row reads it when drawn.
 */
package com.fenvolix.chat.adapter;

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
import com.fenvolix.chat.model.ChatTypeFriendModel;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 按字母分组的好友列表；curState 为 1 时可多选，选中的好友 id 在 getmSelectedImage()
 */
public class ChatTypeFriendAdapter extends BaseAdapter implements SectionIndexer {
    private final Context mContext;
    private List<ChatTypeFriendModel> list;
    /**
     * Holds friend_id values rather than positions, so a selection survives updateListView as long
     * as the same friends remain in the new list.
     */
    private final ArrayList<String> mSelectedImage = new ArrayList<String>();
    private int curState = 0;

    public ChatTypeFriendAdapter(Context mContext, List<ChatTypeFriendModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void updateListView(List<ChatTypeFriendModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public ArrayList<String> getmSelectedImage() {
        return mSelectedImage;
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep their old check-mark
     * visibility until they are redrawn.
     */
    public void setCurState(int curState) {
        this.curState = curState;
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.qunchengyuan_yaoqing_listitem, parent, false);
        }
        ChatTypeFriendModel model = list.get(position);
        LinearLayout ll_zimu = (LinearLayout) view.findViewById(R.id.ll_zimu);
        TextView tv_zimu = (TextView) view.findViewById(R.id.tv_zimu);
        // A row shows the header only if it is the first index carrying its letter; for sort
        // letters A, A, B, rows 0 and 2 get headers and row 1 hides it.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            ll_zimu.setVisibility(View.VISIBLE);
            tv_zimu.setText(model.getSortLetters());
        } else {
            ll_zimu.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.tv_mingcheng)).setText(model.getUser_name());
        ImageUtil.showAvataImage(model.getAvatar(), (ImageView) view.findViewById(R.id.iv_touxiang));
        ImageView check = (ImageView) view.findViewById(R.id.iv_xuanzhong);
        check.setVisibility(curState == 1 ? View.VISIBLE : View.GONE);
        // The check state is recomputed from the id list on every bind, so a recycled row never
        // keeps a stale selection from the friend it showed before.
        check.setSelected(mSelectedImage.contains(model.getFriend_id()));
        return view;
    }

    public int getSectionForPosition(int position) {
        // Returns the character code of the first sort letter, e.g. "B" gives 66, which is the
        // value getPositionForSection compares against.
        return list.get(position).getSortLetters().charAt(0);
    }

    public int getPositionForSection(int section) {
        // Scans from the top on every call, skips empty sort letters and compares the uppercased
        // first character; returns -1 when no entry matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            if (!sortStr.isEmpty() && sortStr.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
