/*
 * Binds a list of Announcement records into RecyclerView rows. The base adapter asks
 * onCreateItemView for an inflated row and wraps it with onCreateItemHolder in an
 * AnnouncementHolder, which caches the four child views and carries the adapter's click listener.
 * It then calls onBindItem with a position to fill the time, title, content and image from the
 * matching list entry.
 */
package com.lorlano.message.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlano.R;
import com.lorlano.message.bean.Announcement;
import com.lorlano.recycler.BaseRecyclerAdapter;
import com.lorlano.recycler.OnItemClickListener;
import com.lorlano.recycler.RecyclerViewHolder;
import com.lorlano.utils.ImageLoader;

import java.util.List;

public class AnnouncementAdapter extends BaseRecyclerAdapter<Announcement> {

    /**
     * Kept so the image loader call can receive it as its context.
     */
    private Activity activity;

    public AnnouncementAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindItem(RecyclerViewHolder viewHolder, int position, List<Announcement> list) {
        // The cast holds because onCreateItemHolder only ever creates AnnouncementHolder
        // instances.
        AnnouncementHolder announcementHolder = (AnnouncementHolder) viewHolder;
        Announcement announcement = list.get(position);
        announcementHolder.timeView.setText(announcement.getCreate_time());
        announcementHolder.titleView.setText(announcement.getName());
        announcementHolder.contentView.setText(announcement.getContent());
        ImageLoader.loadImage(activity, announcementHolder.imageView, announcement.getImg(), 3);
    }

    @Override
    public View onCreateItemView(ViewGroup parentView, int viewType) {
        // attachToRoot is false so the parent's layout params apply while the RecyclerView
        // attaches the row itself.
        return LayoutInflater.from(parentView.getContext()).inflate(R.layout.announcement_item_view, parentView, false);
    }

    @Override
    public RecyclerViewHolder onCreateItemHolder(View itemView) {
        return new AnnouncementHolder(itemView, getOnItemClickListener());
    }

    class AnnouncementHolder extends RecyclerViewHolder {

        private TextView timeView;
        private TextView titleView;
        private TextView contentView;
        private ImageView imageView;

        public AnnouncementHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            // Looked up once per holder, so binding a recycled row does no view lookups.
            timeView = itemView.findViewById(R.id.ann_times);
            titleView = itemView.findViewById(R.id.ann_title);
            contentView = itemView.findViewById(R.id.ann_content);
            imageView = itemView.findViewById(R.id.ann_image);
        }
    }

}
