/*
 * Lists wallet records, one row per RechargeInfo, with the description, amount and creation time
 * shown as the strings the record holds. The base recycler adapter drives the calls: it gets a row
 * view from onCreateItemView, then a holder carrying the adapter's click listener from
 * onCreateItemHolder, then calls onBindItem for each position.
 */
package com.lorlano.wallet.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlano.R;
import com.lorlano.recycler.BaseRecyclerAdapter;
import com.lorlano.recycler.OnItemClickListener;
import com.lorlano.recycler.RecyclerViewHolder;
import com.lorlano.wallet.bean.RechargeInfo;

import java.util.List;

/** The wallet's money records: what happened, the amount and when. */
public class RechargeAdapter extends BaseRecyclerAdapter<RechargeInfo> {

    private Activity activity;

    public RechargeAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position, List<RechargeInfo> items) {
        RechargeHolder recordRow = (RechargeHolder) holder;
        RechargeInfo info = items.get(position);
        recordRow.content.setText(info.getContent());
        // money is already text, so setText takes it as a string and not as a resource id; no unit
        // or formatting is added.
        recordRow.money.setText(info.getMoney());
        // The time is shown exactly as received, without date formatting.
        recordRow.time.setText(info.getCreate_time());
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_item_view, parent, false);
    }

    @Override
    public RecyclerViewHolder onCreateItemHolder(View view) {
        return new RechargeHolder(view, getOnItemClickListener());
    }

    class RechargeHolder extends RecyclerViewHolder {

        private TextView content;
        private TextView money;
        private TextView time;

        RechargeHolder(View view, OnItemClickListener listener) {
            super(view, listener);
            // The views are found once per holder and reused on every bind.
            content = view.findViewById(R.id.recharge_item_content);
            money = view.findViewById(R.id.recharge_item_money);
            time = view.findViewById(R.id.recharge_item_time);
        }
    }
}
