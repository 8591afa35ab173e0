/*
 * Shows a fixed settings menu of four strings (user info, about, share, clear cache), read from
 * resources in the constructor and handed to setData. onBindItem writes the title and hides
 * the divider on the last row. Clicks go to the listener registered on the adapter, and the order
 * of the add calls fixes each entry's position, from 0 to 3.
 */
package com.lorlano.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlano.R;
import com.lorlano.recycler.BaseRecyclerAdapter;
import com.lorlano.recycler.OnItemClickListener;
import com.lorlano.recycler.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SettingsAdapter extends BaseRecyclerAdapter<String> {

    /**
     * The activity is used only here, to read string resources, and is not stored.
     */
    public SettingsAdapter(Activity activity) {
        List<String> settings = new ArrayList<>();
        settings.add(activity.getResources().getString(R.string.user_info_settings));
        settings.add(activity.getResources().getString(R.string.about));
        settings.add(activity.getResources().getString(R.string.share));
        settings.add(activity.getResources().getString(R.string.clear_cache));
        setData(settings);
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position, List<String> items) {
        SettingsHolder hd = (SettingsHolder) holder;
        hd.title.setText(items.get(position));

        // The divider is set in both branches because holders are reused; with four entries only
        // position 3 hides it.
        if (position == items.size() - 1) {
            hd.divider.setVisibility(View.GONE);
        } else {
            hd.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_item_view, parent, false);
    }

    @Override
    public RecyclerViewHolder onCreateItemHolder(View view) {
        return new SettingsHolder(view, getOnItemClickListener());
    }

    class SettingsHolder extends RecyclerViewHolder {

        private TextView title;

        private View divider;

        public SettingsHolder(View view, OnItemClickListener onItemClickListener) {
            super(view, onItemClickListener);
            title = view.findViewById(R.id.settings_tab_title);
            divider = view.findViewById(R.id.divider);
        }
    }
}
