/*
 * Shows each bound payout account as a row with its platform label and account id. The shared
 * recycler adapter drives the calls: onCreateItemView inflates the row, onCreateItemHolder wraps
 * it with the adapter's click listener, and onBindItem fills it by position.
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
import com.lorlano.wallet.bean.Account;

import java.util.List;

/** The bound payout accounts: the platform and the account on it. */
public class AccountAdapter extends BaseRecyclerAdapter<Account> {

    private Activity activity;

    public AccountAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position, List<Account> items) {
        AccountHolder accountRow = (AccountHolder) holder;
        Account account = items.get(position);
        // Only the exact type "weixin" shows 微信; every other value, null included, shows 支付宝.
        accountRow.type.setText("weixin".equals(account.getType()) ? "微信" : "支付宝");
        accountRow.uid.setText(account.getUid());
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached, since
        // RecyclerView attaches rows itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.account_item_view, parent, false);
    }

    @Override
    public RecyclerViewHolder onCreateItemHolder(View view) {
        return new AccountHolder(view, getOnItemClickListener());
    }

    class AccountHolder extends RecyclerViewHolder {

        private TextView type;
        private TextView uid;

        AccountHolder(View view, OnItemClickListener listener) {
            super(view, listener);
            // The views are looked up once per holder, so binding does not search the view tree
            // again.
            type = view.findViewById(R.id.account_item_type);
            uid = view.findViewById(R.id.account_item_uid);
        }
    }
}
