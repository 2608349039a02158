/*
 * Shows a list of VipPrice entries in a RecyclerView, one row per entry with a name, a
 * struck-through original price, a current price prefixed with the yuan sign, and a button label
 * chosen by flag. The list and the flag can be swapped at runtime, and both setters call
 * notifyDataSetChanged so every visible row is rebound. Tapping a row's openVipLayout passes that
 * row's VipPrice to the listener registered through setOnItemClickLintener, if one is set.
 */
package com.fenvolix.geren.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolix.app.activity.R;
import com.fenvolix.geren.bean.VipPrice;

import java.util.ArrayList;
import java.util.List;

public class VipPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this empty list, so it is only a default; the adapter keeps the
     * caller's list reference rather than a copy, and outside changes to that list show up only
     * after a notify call.
     */
    private List<VipPrice> vipPrices = new ArrayList<>();

    private Context context;

    //0代表开通，1代表续费
    private int flag = 0;

    private onItemClickLintener onItemClickLintener;

    public VipPriceAdapter(List<VipPrice> vipPrices, Context context) {
        this.vipPrices = vipPrices;
        this.context = context;
    }

    public void setVipPrices(List<VipPrice> vipPrices) {
        this.vipPrices = vipPrices;
        notifyDataSetChanged();
    }

    /**
     * Any value other than 0 or 1 leaves openOrRenewTitle with whatever text it already had when
     * rows are rebound.
     */
    public void setFlag(int flag) {
        this.flag = flag;
        notifyDataSetChanged();
    }

    public int getFlag() {
        return flag;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_item_vipprice, parent, false);
        return new VipPriceViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        VipPriceViewHolder viewHolder = (VipPriceViewHolder) holder;
        viewHolder.priceTitle.setText(vipPrices.get(position).getVipName());
        // The setFlags call below replaces every paint flag with strike-through plus anti-aliasing
        // instead of adding to the existing ones; it is reapplied on each bind, so recycled rows
        // keep the same look.
        viewHolder.originalPriceTitle.setText("原价" + vipPrices.get(position).getOriginalPrice());
        // 删除线
        viewHolder.originalPriceTitle.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        viewHolder.nowPriceTitle.setText("￥" + vipPrices.get(position).getNowPrice());

        // Only 0 and 1 change the label; other flag values skip both branches.
        if(flag == 0){
            viewHolder.openOrRenewTitle.setText("开通");
        }else if(flag == 1){
            viewHolder.openOrRenewTitle.setText("续费");
        }

        // The listener field is read when the row is clicked, not when it is bound, so a listener
        // set after binding still gets clicks; position is the one captured at bind time and is
        // looked up in whatever list vipPrices holds at click time.
        viewHolder.openVipLayout.setOnClickListener(v -> {
            if (onItemClickLintener != null){
                onItemClickLintener.onItemClick(vipPrices.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        // vipPrices must not be null here, since its size is read directly.
        return vipPrices.size();
    }


    public void setOnItemClickLintener(VipPriceAdapter.onItemClickLintener onItemClickLintener) {
        this.onItemClickLintener = onItemClickLintener;
    }

    /**
     * Callback for a tap on a row's open layout; it receives the VipPrice at the bound position.
     */
    public interface onItemClickLintener{
        void onItemClick(VipPrice vipPrice);
    }

    private class VipPriceViewHolder extends RecyclerView.ViewHolder{
        TextView priceTitle;
        TextView originalPriceTitle;
        TextView nowPriceTitle;

        //开通或者续费的textView
        TextView openOrRenewTitle;

        RelativeLayout openVipLayout;
        /**
         * Looks up the five views once per inflated row, so onBindViewHolder only sets text and
         * listeners.
         */
        public VipPriceViewHolder(View itemView) {
            super(itemView);
            priceTitle = itemView.findViewById(R.id.price_title_textview);
            originalPriceTitle = itemView.findViewById(R.id.original_rice_textview);
            nowPriceTitle = itemView.findViewById(R.id.now_rice_textview);
            openOrRenewTitle = itemView.findViewById(R.id.open_or_renew_text_view);
            openVipLayout = itemView.findViewById(R.id.open_vip_layout);
        }
    }
}
