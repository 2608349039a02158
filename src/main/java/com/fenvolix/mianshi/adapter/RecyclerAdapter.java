/*
 * Shows a list of Industry_H entries as rows of name text, coloring the row at curPosition
 * "#ff5858" and every other row "#7f7f7f". The selected index is held only in curPosition and
 * changes only through setCurPosition, which redraws all rows. A row click goes to the registered
 * onItemClick listener with the row's index, and only when that row is not already selected. The
 * adapter never moves the highlight on a click itself, so the listener has to call setCurPosition
 * for the selection to change.
 */
package com.fenvolix.mianshi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry_H;

import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MViewHolder> {
    private List<Industry_H> industryHList;
    private Context context;
    private onItemClick onItemClick;
    /**
     * Starts at 0, so the first row is highlighted until setCurPosition is called.
     */
    private int curPosition = 0;

    public void setOnItemClick(RecyclerAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public RecyclerAdapter(List<Industry_H> industryHList, Context context) {
        this.industryHList = industryHList;
        this.context = context;
    }

    public void setIndustryHList(List<Industry_H> industryHList) {
        this.industryHList = industryHList;
        // A full redraw is used because the list is swapped as a whole reference and any row may
        // have changed.
        notifyDataSetChanged();
    }

    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
        // A full redraw is needed because both the old and the new selected row change color.
        notifyDataSetChanged();
    }

    public int getCurPosition() {
        return curPosition;
    }

    @NonNull
    @Override
    public MViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.industry_item_layout, viewGroup, false);
        return new MViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MViewHolder mViewHolder, int i) {

        // The click reports the index i captured at bind time and is dropped when no listener is
        // set or when that row is already the selected one.
        mViewHolder.allLayout.setOnClickListener(view -> {
            if (onItemClick!=null) {
                if (curPosition!=i) {
                    onItemClick.OnItemClick(i);
                }
            }
        });
        // Both branches set a color because a recycled holder still carries the color of the row
        // it showed before.
        if (curPosition == i) {
            mViewHolder.nameTv.setTextColor(Color.parseColor("#ff5858"));
        } else {
            mViewHolder.nameTv.setTextColor(Color.parseColor("#7f7f7f"));
        }
        mViewHolder.nameTv.setText(industryHList.get(i).getPostionName());
    }

    @Override
    public int getItemCount() {
        // industryHList is stored as given by the constructor and setter, so it must be non-null
        // here or size() throws.
        return industryHList.size();
    }

    class MViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        LinearLayout allLayout;

        public MViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.industry_tv);
            allLayout = itemView.findViewById(R.id.industry_layout);
        }
    }

    public interface onItemClick {
        void OnItemClick(int position);
    }

}
