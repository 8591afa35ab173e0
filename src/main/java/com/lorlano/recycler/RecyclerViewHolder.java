package com.lorlano.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A list item's holder: a click on the item reports its position in the RecyclerView to the listener. */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView, final OnItemClickListener listener) {
        super(itemView);
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }
}
