/*
 * Shows a list of Evaluate records as rows of a RecyclerView through the BaseRecyclerAdapter
 * callbacks. onCreateItemView inflates the row layout, and onCreateItemHolder wraps it in an
 * EvaluateHolder that looks up its child views once. onBindItem then fills those views from the
 * item at the given position. Each holder receives the adapter's item click listener, so row
 * clicks go to whatever listener was registered on the adapter.
 */
package com.lorlano.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlano.R;
import com.lorlano.mine.bean.Evaluate;
import com.lorlano.recycler.BaseRecyclerAdapter;
import com.lorlano.recycler.OnItemClickListener;
import com.lorlano.recycler.RecyclerViewHolder;
import com.lorlano.utils.ImageLoader;

import java.util.List;

public class EvaluateListAdapter extends BaseRecyclerAdapter<Evaluate> {

    /**
     * Kept for the image loader and for resource lookups during binding.
     */
    private Activity activity;

    public EvaluateListAdapter(Activity context) {
        this.activity = context;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position, List<Evaluate> items) {
        EvaluateHolder hd = (EvaluateHolder) holder;
        Evaluate evaluate = items.get(position);

        ImageLoader.loadImage(activity, hd.avatar, evaluate.getUser_headimg(), 1);

        hd.username.setText(evaluate.getUser_name());
        hd.content.setText(evaluate.getContent());

        // Null or empty content hides the text with GONE so it takes no space; holders are reused,
        // so the VISIBLE branch is needed to restore it for rows that have text.
        if (evaluate.getContent() != null && !evaluate.getContent().equals("")) {
            hd.content.setText(evaluate.getContent());
            hd.content.setVisibility(View.VISIBLE);
        } else {
            hd.content.setVisibility(View.GONE);
        }

        hd.time.setText(evaluate.getCreate_time());

        // Only a strictly positive point gets the good icon; zero and negative points both get the
        // low icon.
        if (evaluate.getPoint() > 0) {
            hd.icon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_goods_icon));
        } else {
            hd.icon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_low_icon));
        }

    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.evaluate_item_view, parent, false);
    }

    @Override
    public RecyclerViewHolder onCreateItemHolder(View view) {
        return new EvaluateHolder(view, getOnItemClickListener());
    }

    public class EvaluateHolder extends RecyclerViewHolder {

        private ImageView avatar;

        private ImageView icon;

        private TextView username;

        private TextView content;

        private TextView time;


        public EvaluateHolder(View v, OnItemClickListener onItemClickListener) {
            super(v, onItemClickListener);

            // The lookups assume evaluate_item_view declares these ids with these view types.
            avatar = v.findViewById(R.id.evaluate_avatar);
            icon = v.findViewById(R.id.evaluate_icon);
            username = v.findViewById(R.id.evaluate_username);
            content = v.findViewById(R.id.evaluate_content);
            time = v.findViewById(R.id.evaluate_time);
        }
    }
}
