/*
 * Binds recommendation rows: icon image, name, category name from cate_id, a lost or collect
 * badge, address and creation time. Each holder is created with the adapter's click listener, so
 * row clicks go through BaseRecyclerAdapter's listener.
 */
package com.lorlano.main.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlano.R;
import com.lorlano.main.bean.Recommend;
import com.lorlano.recycler.BaseRecyclerAdapter;
import com.lorlano.recycler.OnItemClickListener;
import com.lorlano.recycler.RecyclerViewHolder;
import com.lorlano.utils.CommonUtils;
import com.lorlano.utils.ImageLoader;

import java.util.List;

public class RecommendAdapter extends BaseRecyclerAdapter<Recommend> {
    private Activity activity;

    public RecommendAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position, List<Recommend> data) {
        RecommendViewHolder viewHolder = (RecommendViewHolder) holder;
        final Recommend recommend = data.get(position);
        ImageLoader.loadImage(activity, viewHolder.image, recommend.getIcon(), 1);
        viewHolder.userNameText.setText(recommend.getName());
        viewHolder.typeText.setText(CommonUtils.getClassifyName(recommend.getCate_id()));
        // "0" gives the lost badge and any other value gives the collect badge. Both branches set
        // the drawable, so recycled rows are refreshed. buy_type must be non-null.
        if (recommend.getBuy_type().equals("0")) {
            viewHolder.lostIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_lost_icon));
        } else {
            viewHolder.lostIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_collect_icon));
        }
        viewHolder.addressText.setText(recommend.getAddress());
        // The creation time is shown as received, without the TimeUtil formatting that
        // LostPropertyAdapter applies.
        viewHolder.timeText.setText(recommend.getCreate_time());
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        // Inflated with the parent's layout params but not attached; the RecyclerView attaches the
        // row.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_item_view, parent, false);
    }

    @Override
    public RecyclerViewHolder onCreateItemHolder(View view) {
        return new RecommendViewHolder(view, getOnItemClickListener());
    }

    public class RecommendViewHolder extends RecyclerViewHolder {

        private ImageView image;
        private TextView userNameText;
        private TextView typeText;
        private ImageView lostIcon;
        private TextView addressText;
        private TextView timeText;

        /**
         * The row's views are looked up once here, so onBindItem only sets their values.
         */
        public RecommendViewHolder(View itemView, OnItemClickListener clickListener) {
            super(itemView, clickListener);
            image = itemView.findViewById(R.id.recommend_image);
            userNameText = itemView.findViewById(R.id.recommend_username);
            typeText = itemView.findViewById(R.id.recommend_type);
            lostIcon = itemView.findViewById(R.id.recommend__lost);
            addressText = itemView.findViewById(R.id.recommend_address);
            timeText = itemView.findViewById(R.id.recommend_time);
        }
    }
}
