package com.lorlano.recycler;

import android.view.View;

/** A click on a list item; position is the item's place in the RecyclerView (in an XRecyclerView the header counts). */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
