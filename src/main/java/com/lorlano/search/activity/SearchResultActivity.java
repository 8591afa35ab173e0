/*
 * Shows search results as three tabbed fragments in a pager, each created with the category id
 * taken from the launching intent. The search parameter map from the intent is kept in a public
 * field. Tapping back or the search field closes the screen.
 */
package com.lorlano.search.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlano.R;
import com.lorlano.base.BaseActivity;
import com.lorlano.base.BaseFragment;
import com.lorlano.search.fragment.SearchComprehenFragment;
import com.lorlano.search.fragment.SearchDistanceFragment;
import com.lorlano.search.fragment.SearchTimesFragment;
import com.lorlano.utils.TabPagerHelper;
import com.utilmodule.InputMethodUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索结果列表
 */
public class SearchResultActivity extends BaseActivity {
    
    /**
     * The search field acts only as a button here: a tap on it finishes this screen.
     */
    @BindView(R.id.search_result_searchview)            EditText           searchview;
    @BindView(R.id.search_result_activity_tablayout)    TabLayout          tablayout;
    @BindView(R.id.search_result_activity_viewpager)    ViewPager          viewpager;
    private   ArrayList<BaseFragment>                   fragments = new ArrayList<>();
    private   String[]                                  tabTitles = {"", "", ""};
    /**
     * Public and filled from the search_params extra; nothing in this class reads it after
     * onCreate.
     */
    public    HashMap<String, Object>                   searchParams;
    private   String                                    cateId;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_result_activity_layout);
        ButterKnife.bind(this);
        
        // cate_id is read as its own extra, so a launch that puts only search_params leaves cateId
        // null, and the fragments receive null.
        cateId = getIntent().getStringExtra("cate_id");
        searchParams = (HashMap<String, Object>) getIntent().getSerializableExtra("search_params");
        
        fragments.add(SearchComprehenFragment.newInstance(cateId));
        fragments.add(SearchTimesFragment.newInstance(cateId));
        fragments.add(SearchDistanceFragment.newInstance(cateId));
        // tabTitles has one entry per fragment, and TabPagerHelper pairs them by index.
        TabPagerHelper tabPagerHelper = new TabPagerHelper(tablayout, viewpager, fragments, tabTitles);
        tabPagerHelper.setup(getSupportFragmentManager());
        // The keyboard is hidden on the main thread 300 ms after creation rather than at once.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                InputMethodUtils.hideSoftInput(mActivity);
            }
        }, 300);
    }
    
    @OnClick({
            R.id.search_result_activity_back_img,
            R.id.search_result_searchview,
    })
    public void onViewClicked(View view) {
        // Both ids finish the screen, so the user goes back to whichever screen opened it.
        switch (view.getId()) {
            case R.id.search_result_activity_back_img:
                finish();
                break;
            case R.id.search_result_searchview:
                finish();
                break;
        }
    }
}
