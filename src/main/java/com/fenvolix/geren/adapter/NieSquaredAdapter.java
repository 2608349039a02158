/*
 * Binds NieSquaredInfo items to RecyclerView rows, each showing an image loaded with Glide from
 * Contentbean.File_URL_ joined to the item's image path, plus title and details text. Tapping a
 * row's layout passes its position to the listener if one is set. setNieSquaredInfos swaps the
 * data and redraws every row.
 */
package com.fenvolix.geren.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.geren.bean.NieSquaredInfo;

import java.util.ArrayList;
import java.util.List;

public class NieSquaredAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The empty default is replaced by the constructor argument, so passing null there makes
     * getItemCount throw.
     */
    private List<NieSquaredInfo> nieSquaredInfos = new ArrayList<>();

    public void setNieSquaredInfos(List<NieSquaredInfo> nieSquaredInfos) {
        this.nieSquaredInfos = nieSquaredInfos;
        notifyDataSetChanged();
    }
    private onItemClickListener onItemClickListener;
    private Context context;

    public NieSquaredAdapter(List<NieSquaredInfo> infos, Context context) {
        nieSquaredInfos = infos;
        this.context = context;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row the parent's layout
        // parameters while RecyclerView attaches it itself.
        View view=LayoutInflater.from(context).inflate(R.layout.recyclerview_item_niesquared,parent,false);
        return new NieViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NieViewHolder viewHolder=(NieViewHolder)holder;
        // The base URL and the item's path are joined by plain concatenation, with no separator
        // added.
        Glide.with(context).load(Contentbean.File_URL_+nieSquaredInfos.get(position).getImagePath()).into(viewHolder.nieImage);
        viewHolder.nieTitle.setText(nieSquaredInfos.get(position).getFunctionTitle());
        viewHolder.nieDetails.setText(nieSquaredInfos.get(position).getFunctionDetails());
        // Position is captured at bind time, while the listener field is read at tap time, so a
        // listener set after binding still receives clicks.
        viewHolder.layout.setOnClickListener(view -> {
            if (null!=onItemClickListener){
                onItemClickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return nieSquaredInfos.size();
    }


    public void setOnItemClickListener(NieSquaredAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener{
        void onClick(int position);
    }

    private class NieViewHolder extends RecyclerView.ViewHolder {
        ImageView nieImage;
        TextView nieTitle;
        TextView nieDetails;
        RelativeLayout layout;

        public NieViewHolder(View itemView) {
            super(itemView);
            nieImage=itemView.findViewById(R.id.nie_squared_image);
            nieTitle=itemView.findViewById(R.id.nie_squared_title);
            nieDetails=itemView.findViewById(R.id.nie_squared_details);
            layout=itemView.findViewById(R.id.layout);
        }
    }
}
