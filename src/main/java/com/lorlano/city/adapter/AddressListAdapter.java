/*
 * Binds a list of address strings into RecyclerView rows inflated from address_item_view. Each row
 * shows its string as text. The extra icon is shown only on the row whose text equals the
 * more_location string resource. onCreateItemHolder hands getOnItemClickListener() to every holder,
 * so row clicks go through RecyclerViewHolder.
 */
package com.lorlano.city.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlano.R;
import com.lorlano.recycler.BaseRecyclerAdapter;
import com.lorlano.recycler.OnItemClickListener;
import com.lorlano.recycler.RecyclerViewHolder;

import java.util.List;

public class AddressListAdapter extends BaseRecyclerAdapter<String> {

    private Activity activity;

    public AddressListAdapter(Activity activity){
        this.activity = activity;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position, List<String> datas) {

        AddressViewHolder addressViewHolder = (AddressViewHolder)holder;
        addressViewHolder.textView.setText(datas.get(position));

        // The text comparison calls equals on the item, so a null entry at this position would
        // throw. Visibility is set in both branches because recycled holders would otherwise keep
        // the icon state of an earlier row.
        if(datas.get(position).equals(activity.getResources().getString(R.string.more_location))){
            addressViewHolder.iconView.setVisibility(View.VISIBLE);
        }else{
            addressViewHolder.iconView.setVisibility(View.GONE);
        }

    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself while still
        // using the parent's layout params.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.address_item_view, parent, false);
    }

    @Override
    public RecyclerViewHolder onCreateItemHolder(View view) {
        return new AddressViewHolder(view, getOnItemClickListener());
    }

    class AddressViewHolder extends RecyclerViewHolder{

        private TextView textView;
        private ImageView iconView;
        private View dividerView;

        public AddressViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
            textView = itemView.findViewById(R.id.address_item_textview);
            iconView = itemView.findViewById(R.id.address_item_row);
            dividerView = itemView.findViewById(R.id.divider);
        }
    }
}
