/*
 * Recycler adapter that shows Classify items as an icon and a name. Each row is built from
 * classify_item_view. Click handling comes from the base adapter's listener, which is passed into
 * each view holder.
 */
package com.lorlano.classify.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlano.R;
import com.lorlano.classify.bean.Classify;
import com.lorlano.recycler.BaseRecyclerAdapter;
import com.lorlano.recycler.OnItemClickListener;
import com.lorlano.recycler.RecyclerViewHolder;
import com.lorlano.utils.ImageLoader;

import java.util.List;

public class ClassifyAdapter extends BaseRecyclerAdapter<Classify> {

    private Activity activity;

    public ClassifyAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position, List<Classify> classifies) {
        // The cast relies on onCreateItemHolder returning this adapter's own ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        Classify classify = classifies.get(position);
        // A trailing space is added to the name, so a null name shows as "null ".
        viewHolder.nameText.setText(classify.getName() + " ");
        // The icon is loaded with the activity passed to the constructor as its context.
        ImageLoader.loadImage(activity, viewHolder.avatarImage, classify.getIcon_img(), 1);
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.classify_item_view, parent, false);
    }

    @Override
    public RecyclerViewHolder onCreateItemHolder(View view) {
        // Passes the base adapter's current click listener into each new holder.
        return new ViewHolder(view, getOnItemClickListener());
    }

    class ViewHolder extends RecyclerViewHolder {
        private ImageView avatarImage;
        private TextView nameText;

        public ViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            // Both views are looked up once per holder, so binding a position only sets their
            // content.
            avatarImage = itemView.findViewById(R.id.classify_item_avatar);
            nameText = itemView.findViewById(R.id.classify_item_name);
        }
    }
}
