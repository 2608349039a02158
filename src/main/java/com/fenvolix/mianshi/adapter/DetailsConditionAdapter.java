/*
 * Lists saved job requirements as rows built in code. Each row holds the requirement text, a flag
 * that reads "默认" when isDefault equals "1", and an "编辑" button. A tap on the row calls sureClick
 * and a tap on the button calls eidtClick on the one optional listener, both with the row's
 * current adapter position. The list can be swapped through setAddressDetails, which redraws every
 * row, and a null list shows no rows.
 */
package com.fenvolix.mianshi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolix.mianshi.beans.ConditionDetail;

import java.util.List;

/**
 * 常用任职要求列表（DetailsConditionListActivity）。
 * 点一行选用它（sureClick，设为默认并带回创建页），点“编辑”修改它（eidtClick）；默认的一行标“默认”。
 */
public class DetailsConditionAdapter extends RecyclerView.Adapter<DetailsConditionAdapter.Holder> {

    public interface onItemClick {
        void sureClick(int position);

        void eidtClick(int position);
    }

    private final Context mContext;
    /**
     * Replaceable through setAddressDetails. The adapter holds the caller's list itself, not a
     * copy.
     */
    private List<ConditionDetail> list;
    private onItemClick onItemClick;

    public DetailsConditionAdapter(Context context, List<ConditionDetail> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setOnItemClick(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setAddressDetails(List<ConditionDetail> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(24, 24, 24, 24);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(mContext);
        // Zero width with weight 1 lets the requirement text fill the row and keeps the flag and
        // edit views at the right end.
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView flag = new TextView(mContext);
        row.addView(flag);
        TextView edit = new TextView(mContext);
        edit.setText("编辑");
        edit.setGravity(Gravity.CENTER);
        edit.setPadding(24, 0, 0, 0);
        row.addView(edit);
        return new Holder(row, text, flag, edit);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ConditionDetail item = list.get(position);
        holder.text.setText(item.getCondition());
        // Only the exact string "1" shows "默认". Anything else writes an empty flag, which also
        // wipes text left by a recycled row.
        holder.flag.setText("1".equals(item.getIsDefault()) ? "默认" : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // The position is taken at click time, so it follows moves made since binding.
                    // While an update is pending it can be NO_POSITION (-1).
                    onItemClick.sureClick(holder.getAdapterPosition());
                }
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.eidtClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null counts as no rows, so the list can be supplied later.
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text, flag, edit;

        Holder(View itemView, TextView text, TextView flag, TextView edit) {
            super(itemView);
            this.text = text;
            this.flag = flag;
            this.edit = edit;
        }
    }
}
