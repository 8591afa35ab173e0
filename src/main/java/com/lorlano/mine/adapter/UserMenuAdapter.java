/*
 * Builds a fixed menu of four entries (releases, transactions, wallet, help) in the constructor
 * and renders them through the BaseRecyclerAdapter callbacks. Each entry is a MineTabBean holding
 * a drawable id and a title read from string resources. onBindItem sets the icon and title and
 * hides the divider under the last row. Clicks reach the listener registered on the adapter
 * through the holder, and the order of the add calls fixes each entry's position, from 0 for
 * releases to 3 for help.
 */
package com.lorlano.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlano.R;
import com.lorlano.mine.bean.MineTabBean;
import com.lorlano.recycler.BaseRecyclerAdapter;
import com.lorlano.recycler.OnItemClickListener;
import com.lorlano.recycler.RecyclerViewHolder;

import java.util.List;

public class UserMenuAdapter extends BaseRecyclerAdapter<MineTabBean> {

    private Activity activity;

    public UserMenuAdapter(Activity activity) {
        this.activity = activity;
        // The titles come from string resources, so the activity field must be assigned before
        // this point.
        MineTabBean myRelease = new MineTabBean();
        myRelease.setDrawable(R.drawable.ic_release_icon);
        myRelease.setTitle(this.activity.getResources().getString(R.string.my_releas_title));

        MineTabBean transaction = new MineTabBean();
        transaction.setDrawable(R.drawable.ic_transact_icon);
        transaction.setTitle(this.activity.getResources().getString(R.string.my_transaction_title));

        MineTabBean wallet = new MineTabBean();
        wallet.setDrawable(R.drawable.ic_wallet_icon);
        wallet.setTitle(this.activity.getResources().getString(R.string.my_wallet_title));

        MineTabBean help = new MineTabBean();
        help.setDrawable(R.drawable.ic_user_help_icon);
        help.setTitle(this.activity.getResources().getString(R.string.my_help_title));

        // Appending to getData and then calling notifyDataChanged fills the list in place;
        // reordering these calls changes which position each menu entry occupies.
        getData().add(myRelease);
        getData().add(transaction);
        getData().add(wallet);
        getData().add(help);
        notifyDataChanged();
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position, List<MineTabBean> items) {
        MineTabHolder hd = (MineTabHolder) holder;
        MineTabBean item = items.get(position);
        hd.title.setText(item.getTitle());
        hd.icon.setBackgroundDrawable(activity.getResources().getDrawable(item.getDrawable()));

        // Holders are recycled, so the divider is set in both branches; with four items only
        // position 3 hides it.
        if (position == items.size() - 1) {
            hd.divider.setVisibility(View.GONE);
        } else {
            hd.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_tab_view, parent, false);
    }

    @Override
    public RecyclerViewHolder onCreateItemHolder(View view) {
        return new MineTabHolder(view, getOnItemClickListener());
    }

    class MineTabHolder extends RecyclerViewHolder {

        private ImageView icon;

        private TextView title;

        private View divider;

        public MineTabHolder(View view, OnItemClickListener onItemClickListener) {
            super(view, onItemClickListener);
            icon = view.findViewById(R.id.mine_tab_icon);
            title = view.findViewById(R.id.mine_tab_title);
            // The divider is kept as a plain View because only its visibility is changed.
            divider = view.findViewById(R.id.divider);
        }
    }
}
