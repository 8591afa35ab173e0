package com.lorlano.wallet.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlano.R;

import java.util.Arrays;
import java.util.List;

/**
 * The recharge amounts, one grid cell each; the last cell is an input (edit_amount) for an amount of one's own.
 * selectedIndex is the chosen cell, shown highlighted (the first at the start).
 */
public class AmountSelectAdapter extends BaseAdapter {

    /** Yuan; "" stands for the cell with the amount typed in. */
    private final List<String> amounts = Arrays.asList("10", "30", "50", "100", "200", "");

    public int selectedIndex = 0;

    private Activity activity;

    public AmountSelectAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<String> getAmounts() {
        return amounts;
    }

    @Override
    public int getCount() {
        return amounts.size();
    }

    @Override
    public Object getItem(int position) {
        return amounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.amount_select_item_view, parent, false);
        TextView amount = view.findViewById(R.id.amount_text);
        EditText edit = view.findViewById(R.id.edit_amount);
        boolean own = position == amounts.size() - 1;
        amount.setVisibility(own ? View.GONE : View.VISIBLE);
        edit.setVisibility(own ? View.VISIBLE : View.GONE);
        amount.setText(amounts.get(position) + "元");
        view.setActivated(position == selectedIndex);
        return view;
    }
}
