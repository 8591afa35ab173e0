/*
 * Stand-in for RollViewPager's static pager adapter: each page's view comes from getView(container, position);
 * a tap on a page goes to the RollPagerView's item click listener.
 */
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

public abstract class StaticPagerAdapter extends PagerAdapter {

    /** The view of the page at the position. */
    public abstract View getView(ViewGroup container, int position);

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = getView(container, position);
        container.addView(view);
        if (container.getParent() instanceof RollPagerView) {
            final RollPagerView roll = (RollPagerView) container.getParent();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    roll.onPageClicked(position);
                }
            });
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
