/*
 * Feeds a grid with at most three square thumbnails from a URL list. Item views are recycled
 * through a holder kept in each view's tag. Each thumbnail's width is computed from the screen
 * width, and its height is set equal to that width.
 */
package com.lorlano.main.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorlano.R;
import com.lorlano.utils.ImageLoader;
import com.utilmodule.ScreenUtil;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<String> imageUrls = new ArrayList<>();

    public ImageGridAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Caps the grid at three cells: five URLs give 3, two give 2, none gives 0.
        return imageUrls.size() <= 3 ? imageUrls.size() : 3;
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageGridViewHolder imageGridViewHolder;
        // A view is inflated and its ImageView looked up only once per new cell. Recycled cells
        // reuse the holder stored in the tag.
        if (convertView == null) {
            imageGridViewHolder = new ImageGridViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.main_tab_image_item_view, null);
            imageGridViewHolder.imageView = convertView.findViewById(R.id.main_tab_imageview);
            convertView.setTag(imageGridViewHolder);
        } else {
            imageGridViewHolder = (ImageGridViewHolder) convertView.getTag();
        }
        ImageLoader.loadImage(activity, imageGridViewHolder.imageView, imageUrls.get(position));
        // The cast requires the ImageView's parent in main_tab_image_item_view to be a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageGridViewHolder.imageView.getLayoutParams();
        // Takes the screen width, subtracts 24 raw pixels and three times dp_16, then divides by
        // three. For example, a 1080 px screen with dp_16 at 48 px gives (1080 - 24 - 144) / 3 =
        // 304. The next line reuses 304 as the height, so each cell is square.
        layoutParams.width = (ScreenUtil.getScreenSize(activity)[0] - 8 * 3 - activity.getResources().getDimensionPixelOffset(R.dimen.dp_16) * 3) / 3;
        layoutParams.height = layoutParams.width;
        imageGridViewHolder.imageView.setLayoutParams(layoutParams);
        return convertView;
    }

    /**
     * The list is replaced by reference, and the caller must call notifyDataSetChanged afterwards
     * (LostPropertyAdapter does this). A null list would make getCount throw.
     */
    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    class ImageGridViewHolder {
        private ImageView imageView;
    }
}
