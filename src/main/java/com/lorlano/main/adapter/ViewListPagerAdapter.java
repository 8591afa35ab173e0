/*
 * Pages a fixed list of ready-made views. instantiateItem adds the view at a position to the
 * container and returns that same view as the page key. isViewFromObject compares by identity, and
 * destroyItem removes the view again.
 */
package com.lorlano.main.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
*A {@link PagerAdapter} that provides views using an {@link List} as a data source.
*/
public class ViewListPagerAdapter extends PagerAdapter {

    private List<View> views;

    public ViewListPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return this.views != null ? this.views.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view itself serves as the key that isViewFromObject later matches against.
        container.addView(this.views.get(position));
        return this.views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(this.views.get(position));
    }
}
