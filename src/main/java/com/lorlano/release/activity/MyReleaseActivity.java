/*
 * Shows the user's own posts in two tabs backed by fragments. onCreate binds the views and sets
 * the title. It builds a MyFindFragment for the current user's id and a MyReceiveFragment.
 * TabPagerHelper then links the tab layout, the pager, those fragments and the titles through the
 * support fragment manager.
 */
package com.lorlano.release.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlano.R;
import com.lorlano.base.BaseActivity;
import com.lorlano.base.BaseFragment;
import com.lorlano.mine.fragment.MyFindFragment;
import com.lorlano.mine.fragment.MyReceiveFragment;
import com.lorlano.utils.CommonUtils;
import com.lorlano.utils.TabPagerHelper;

import java.util.ArrayList;

/*
   我的发布 activity
 */

public class MyReleaseActivity extends BaseActivity {

    /**
     * The title order must match the order in which fragments are added below: first the find
     * list, then the receive list.
     */
    private String[] tabTitles = {"寻物启事", "招领启事"};

    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    @BindView(R.id.my_release_activity_tablayout)
    TabLayout tablayout;

    @BindView(R.id.my_release_activity_viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_release_activity_layout);
        ButterKnife.bind(this);
        setActionBarTitle(getResources().getString(R.string.my_releas_title));
        onKeyBack();
        // This needs a current user from CommonUtils, since its id is read right here.
        fragments.add(MyFindFragment.newInstance(CommonUtils.getCurrentUser(mActivity).getId(), false));
        fragments.add(MyReceiveFragment.newInstance());

        new TabPagerHelper(tablayout, viewpager, fragments, tabTitles).setup(getSupportFragmentManager());
    }
}
