/*
 * Binds a list of image path strings into upload tiles for posting an item. An entry equal to
 * "default" draws an add-image placeholder with no delete button. Any other entry loads its image
 * through ImageLoader and shows a delete button. Tapping delete notifies the
 * OnImageDeleteListener, removes the entry from the adapter's own data and refreshes.
 * BaseRecyclerAdapter calls onCreateItemView and then onCreateItemHolder, and the holder looks up
 * the two ImageViews once per inflated view.
 */
package com.lorlano.release;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorlano.R;
import com.lorlano.recycler.BaseRecyclerAdapter;
import com.lorlano.recycler.OnItemClickListener;
import com.lorlano.recycler.RecyclerViewHolder;
import com.lorlano.utils.ImageLoader;

import java.util.List;

/**
 * 发布宝贝上传图片adapter
 */
public class UploadImageAdapter extends BaseRecyclerAdapter<String> {
    /**
     * Used only for resources and as the ImageLoader context.
     */
    private Activity activity;
    private OnImageDeleteListener listener;

    public interface OnImageDeleteListener{
        void onImageDelete(int position);
    }

    public UploadImageAdapter(Activity activity, OnImageDeleteListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onBindItem(RecyclerViewHolder rvHolder, final int position, List<String> datas) {
        // The cast holds because onCreateItemHolder only ever returns an ImageViewHolder.
        ImageViewHolder holder = (ImageViewHolder) rvHolder;
        String imPath = datas.get(position);
        // Holders are recycled, so both branches set the delete button's visibility explicitly.
        // Otherwise a placeholder could keep a visible button from an earlier photo.
        if (imPath.equals("default")) {
            holder.image.setTag(R.id.image_loader_url, null); // 旧图片还在加载时，不再显示到这里
            // The photo is cleared as well, because a recycled holder may still show an image from
            // its previous bind.
            holder.image.setImageDrawable(null);
            // The icon is set as the background rather than the image source. With the source
            // cleared just above, only the icon is visible.
            holder.image.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_add_image_icon));
            holder.deleteButton.setVisibility(View.GONE);
        } else {
            ImageLoader.loadImage(activity, holder.image, imPath);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener receives one less than the position that is removed from the
                    // list. For example, a tap on the tile at position 2 reports 1 and then
                    // removes element 2. The position used here is the one captured when this item
                    // was bound.
                    listener.onImageDelete(position - 1);
                    getData().remove(position);
                    notifyDataChanged();
                }
            });
        }
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.upload_image_item_view, parent, false);
    }

    @Override
    public RecyclerViewHolder onCreateItemHolder(View itemView) {
        return new ImageViewHolder(itemView, getOnItemClickListener());
    }

    public class ImageViewHolder extends RecyclerViewHolder {
        ImageView image;
        ImageView deleteButton;

        public ImageViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            image = itemView.findViewById(R.id.upload_image);
            deleteButton = itemView.findViewById(R.id.upload_delete);
        }
    }

}
