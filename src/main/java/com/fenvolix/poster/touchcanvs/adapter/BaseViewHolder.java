/*
 * Wraps an item view in a plain RecyclerView holder for this package's adapters.
 */
package com.fenvolix.poster.touchcanvs.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class BaseViewHolder extends RecyclerView.ViewHolder {
    BaseViewHolder(View itemView) {
        super(itemView);
    }
}
