/*
 * Drives a grid of filter choices as a RecyclerView adapter, keeping the chosen labels in one
 * shared list that every row reads when it is bound. Taps go through toggle, which edits that list
 * according to mode, redraws every row and then calls the optional listener. resetData,
 * setCurPress and setCurAllPress rewrite the list from outside, and of these only resetData also
 * calls the listener. The list is never left empty: whenever it would be, "全部" is put back, so
 * getSingleData and getMoreData always yield at least one label.
 */
package com.fenvolix.mianshi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选弹窗（AskWindow）里一组选项的网格。
 * mode 0 单选（薪资）；mode 1 多选。"全部" 表示不限：选中它会清掉其它项，选其它项会去掉它，
 * 一项都不剩时回到 "全部"。
 */
public class AskAdapter extends RecyclerView.Adapter<AskAdapter.Holder> {
    private static final String ALL = "全部";

    public interface onAddOrReduceItem {
        void onClick();
    }

    private final Context mContext;
    private final String[] items;
    private final int mode;
    /**
     * Holds the chosen labels in tap order. Rows compare against it with equals, so a restored
     * label that is not in items is kept here but lights no row.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    /**
     * May stay null; notifyListener then does nothing.
     */
    private onAddOrReduceItem listener;

    public AskAdapter(Context context, String[] items, int mode) {
        this.mContext = context;
        this.items = items;
        this.mode = mode;
        selected.add(ALL);
    }

    public void setOnAddOrReduceItem(onAddOrReduceItem listener) {
        this.listener = listener;
    }

    /** 单选组当前的值，未选时为 "全部"。 */
    public String getSingleData() {
        return selected.isEmpty() ? ALL : selected.get(0);
    }

    /** 多选组当前选中的各项（按点选顺序）。 */
    public ArrayList<String> getMoreData() {
        // Returns a copy, so callers can change the result without touching the adapter's
        // selection.
        return new ArrayList<>(selected);
    }

    /**
     * Goes back to the single "全部" choice. Unlike the two restore methods, it also fires the
     * listener.
     */
    public void resetData() {
        selected.clear();
        selected.add(ALL);
        notifyDataSetChanged();
        notifyListener();
    }

    /** 恢复单选组上次的选择；空值视为 "全部"。 */
    public void setCurPress(String value) {
        selected.clear();
        selected.add(value == null || value.isEmpty() ? ALL : value);
        notifyDataSetChanged();
    }

    /** 恢复多选组上次的选择；空表视为 "全部"。 */
    public void setCurAllPress(List<String> values) {
        // Drops empty strings and repeats, so ["", "A", "A"] restores as ["A"]. A list with
        // nothing usable falls back to "全部".
        selected.clear();
        for (String v : values) {
            if (!v.isEmpty() && !selected.contains(v)) {
                selected.add(v);
            }
        }
        if (selected.isEmpty()) {
            selected.add(ALL);
        }
        notifyDataSetChanged();
    }

    /**
     * In multi mode starting from ["全部"], tapping A gives ["A"], tapping B gives ["A", "B"],
     * tapping A again gives ["B"], and tapping B then falls back to ["全部"]. In single mode, or
     * when "全部" itself is tapped, the list becomes just that item, so tapping the current choice
     * again keeps it chosen.
     */
    private void toggle(String item) {
        if (mode == 0 || ALL.equals(item)) {
            selected.clear();
            selected.add(item);
        } else if (selected.contains(item)) {
            selected.remove(item);
            if (selected.isEmpty()) {
                selected.add(ALL);
            }
        } else {
            selected.remove(ALL);
            selected.add(item);
        }
        // Refreshes the whole grid because one tap can change several rows; for example, choosing
        // "全部" clears every other highlighted item.
        notifyDataSetChanged();
        notifyListener();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        // setPadding takes raw pixels, not dp.
        tv.setPadding(0, 16, 0, 16);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(tv);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The final local lets the click listener capture this binding's label. A recycled row
        // gets a fresh listener on its next bind.
        final String item = items[position];
        boolean on = selected.contains(item);
        holder.tv.setText(item);
        // Shows the selection both through the view's selected state and through explicit text and
        // background colours.
        holder.tv.setSelected(on);
        holder.tv.setTextColor(on ? Color.WHITE : Color.DKGRAY);
        holder.tv.setBackgroundColor(on ? 0xFFE8544E : 0xFFF2F2F2);
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tv;

        Holder(TextView tv) {
            super(tv);
            this.tv = tv;
        }
    }
}
