/*
 * Supplies a rolling pager with one full-size, center-cropped ImageView per advert, loading each
 * image from the advert's img value. The page count follows whatever list was last passed to
 * setAdvertises.
 */
package com.lorlano.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorlano.main.bean.Advertis;
import com.lorlano.utils.ImageLoader;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdvertisPagerAdapter extends StaticPagerAdapter {

    private Activity activity;
    List<Advertis> advertises = new ArrayList<>();

    public AdvertisPagerAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // A new ImageView is built on every call; no page view is reused.
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader.loadImage(activity, view, advertises.get(position).getImg());
        view.invalidate();
        return view;
    }

    public List<Advertis> getAdvertises() {
        return advertises;
    }

    /**
     * The list is kept by reference, so later changes to it change what getCount and getView
     * return. It must not be null, because getCount calls size().
     */
    public void setAdvertises(List<Advertis> advertises) {
        this.advertises = advertises;
    }

    @Override
    public int getCount() {
        return advertises.size();
    }
}
