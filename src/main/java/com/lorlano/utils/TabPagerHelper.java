package com.lorlano.utils;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.lorlano.base.BaseFragment;
import com.lorlano.main.adapter.FragmentListPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/** Pages of fragments under a row of tabs with the given titles. */
public class TabPagerHelper {

    private final TabLayout tabLayout;
    private final ViewPager viewPager;
    private final ArrayList<BaseFragment> fragments;
    private final String[] titles;

    public TabPagerHelper(TabLayout tabLayout, ViewPager viewPager, ArrayList<BaseFragment> fragments, String[] titles) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.fragments = fragments;
        this.titles = titles;
    }

    /** Fills the pager from the fragment manager and ties the tabs to it. */
    public void setup(FragmentManager fragmentManager) {
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(fragmentManager, Arrays.asList(titles));
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
    }
}
