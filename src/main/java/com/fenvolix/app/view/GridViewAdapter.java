/*
 * Supplies the drag-sortable grid from a list of maps. Each entry is drawn as a fixed-height,
 * centred TextView: "item_text" is the label and an Integer under "item_image" is the background
 * resource. reorderItems changes the list in place and setHideItem blanks one cell; both trigger a
 * redraw.
 */
package com.fenvolix.app.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * 可拖动排序的分类格子：每项显示 "item_text"，背景为 "item_image"
 */
public class GridViewAdapter extends BaseAdapter implements DragGridBaseAdapter {

    private final Context context;
    /**
     * getList returns this same list, so the caller sees the new order after a drag.
     */
    private List<HashMap<String, Object>> list;
    private int hidePosition = -1;

    public GridViewAdapter(Context context, List<HashMap<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    public List<HashMap<String, Object>> getList() {
        return list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView. Centring and the 36dp height are
        // set only when nothing was recycled.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        if (convertView == null) {
            tv.setGravity(Gravity.CENTER);
            int h = (int) (36 * context.getResources().getDisplayMetrics().density);
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        }
        HashMap<String, Object> item = list.get(position);
        // A missing key shows as the text "null".
        tv.setText(String.valueOf(item.get("item_text")));
        Object bg = item.get("item_image");
        if (bg instanceof Integer) {
            tv.setBackgroundResource((Integer) bg);
        }
        // INVISIBLE keeps the cell's space, so the grid does not shift while an item is dragged.
        tv.setVisibility(position == hidePosition ? View.INVISIBLE : View.VISIBLE);
        return tv;
    }

    @Override
    public void reorderItems(int pos, int dst) {
        // Removing and then inserting shifts the items in between. For example, moving 1 to 3 in
        // [A,B,C,D] gives [A,C,D,B].
        HashMap<String, Object> item = list.remove(pos);
        list.add(dst, item);
        notifyDataSetChanged();
    }

    @Override
    public void setHideItem(int hidePosition) {
        this.hidePosition = hidePosition;
        notifyDataSetChanged();
    }

    @Override
    public int[] getPositionNoMove() {
        // Null means no position is fixed, so every cell can be dragged.
        return null;
    }
}
