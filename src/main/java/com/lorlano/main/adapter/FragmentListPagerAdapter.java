/*
 * Fragment pager whose page count and titles come from the constructor's titles list, while the
 * pages come from the list given to setFragments. setFragments must be called before any page is
 * requested, and it must hold at least as many fragments as there are titles.
 */
package com.lorlano.main.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorlano.base.BaseFragment;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private List<BaseFragment> fragments;

    public void setFragments(List<BaseFragment> fragments) {
        this.fragments = fragments;
    }

    public FragmentListPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Returns null, so the pager saves no adapter state.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
