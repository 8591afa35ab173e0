/*
 * Shows the user's transactions in two tabs, one per fragment. It does this by passing the bound
 * tab layout and pager, the fragment list and the titles to TabPagerHelper.
 */
package com.lorlano.mine.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlano.R;
import com.lorlano.base.BaseActivity;
import com.lorlano.base.BaseFragment;
import com.lorlano.mine.fragment.GetBackFragment;
import com.lorlano.mine.fragment.GiveBackFragment;
import com.lorlano.utils.TabPagerHelper;

import java.util.ArrayList;

public class MyTransactActivity extends BaseActivity {

    @BindView(R.id.my_transact_activity_tablayout)
    TabLayout tablayout;
    @BindView(R.id.my_transact_activity_viewpager)
    ViewPager viewpager;

    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    /**
     * Two titles for the two fragments that onCreate adds, in the same order: GetBackFragment
     * first, then GiveBackFragment.
     */
    private String[] tabTitles = new String[]{"找回的交易", "归还的交易"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_transact_activity_layout);
        ButterKnife.bind(this);
        setActionBarTitle(getResources().getString(R.string.my_transaction_title));
        onKeyBack();

        fragments.add(GetBackFragment.newInstance());
        fragments.add(GiveBackFragment.newInstance());
        // The fragment list must be filled before this call, since the helper receives it here.
        new TabPagerHelper(tablayout, viewpager, fragments, tabTitles).setup(getSupportFragmentManager());
    }
}
