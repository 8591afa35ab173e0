/*
 * Lists every notice image URL with no cap, inflating a fresh item view on each call and loading
 * its image. After the first layout pass it sets the image's height equal to its measured width,
 * so each image ends up square.
 */
package com.lorlano.main.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorlano.R;
import com.lorlano.utils.ImageLoader;

import java.util.ArrayList;

public class NoticeImageAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * The list is stored by reference and must be non-null, because getCount calls size().
     */
    public NoticeImageAdapter(Activity activity, ArrayList<String> imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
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
        // convertView is ignored, so every call inflates a new item view.
        View view = LayoutInflater.from(activity).inflate(R.layout.notice_image_item_view, null);
        final ImageView imageView = view.findViewById(R.id.notice_image_item_view);
        ImageLoader.loadImage(activity, imageView, imageUrls.get(position), 1);
        // The width is known only after layout, so a one-time global layout listener copies it
        // into both dimensions. The listener removes itself so the layout triggered by
        // setLayoutParams does not run it again.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.width = imageView.getWidth();
                params.height = imageView.getWidth();
                imageView.setLayoutParams(params);
                imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        return view;
    }
}
