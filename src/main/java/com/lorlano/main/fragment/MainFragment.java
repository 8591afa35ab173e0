/*
 * Home screen. It hosts the three listing fragments as tabs over a ViewPager, together with an
 * auto-playing advertisement banner, a city label and a search entry. initView creates each child
 * fragment once, hands them with the titles to TabPagerHelper, refreshes the city label and starts
 * HomeRequest.loadHomeData, whose onAdvertisLoaded callback builds the banner. EventBus messages
 * registered in getLayoutId update the city label and the stored version-check time. onResume
 * posts "load_unread_message" for other subscribers.
 */
package com.lorlano.main.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.dialogmodel.update.Version;
import com.base.loginmodel.util.EventMessage;
import com.lorlano.R;
import com.lorlano.base.BaseFragment;
import com.lorlano.city.activity.SelectAddressActivity;
import com.lorlano.main.HomeDataListener;
import com.lorlano.main.adapter.AdvertisPagerAdapter;
import com.lorlano.main.api.HomeRequest;
import com.lorlano.main.bean.Advertis;
import com.lorlano.main.bean.LostProperty;
import com.lorlano.search.activity.SearchActivity;
import com.lorlano.utils.TabPagerHelper;
import com.lorlano.view.WebActivity;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.utilmodule.SharedPrefsUtil;
import com.ypy.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MainFragment extends BaseFragment implements HomeDataListener {

    private AdvertisPagerAdapter bannerAdapter;

    @BindView(R.id.rollViewpager)
    RollPagerView rollViewpager;

    @BindView(R.id.main_fragment_tablayout)
    TabLayout tablayout;

    @BindView(R.id.main_fragment_viewpager)
    ViewPager viewpager;

    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    /**
     * Titles are matched to fragments by index, so this order has to follow the order in which
     * initView adds the three fragments.
     */
    private String tabTitles[] = {"重金悬赏", "最新的", "附近的"};

    private LargeRewardFragment largeRewardFragment;
    private NewestFragment newestFragment;
    private NearbyFragment nearbyFragment;

    @BindView(R.id.main_fragment_address)
    TextView mainFragmentAddress;

    @BindView(R.id.main_actionbar_layout)
    RelativeLayout mainActionbarLayout;

    @BindView(R.id.main_actionbar_search_layout)
    LinearLayout mainActionbarSearchLayout;


    @Override
    protected int getLayoutId() {
        // Registration happens here instead of in initView, and the isRegistered check keeps
        // repeated calls to a single subscription.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return R.layout.main_fragment_layout;
    }

    @Override
    protected void initView() {
        // The null checks add each child fragment to the list only once, even when initView runs
        // again on this instance. The tab helper itself is rebuilt each time.
        if (largeRewardFragment == null) {
            largeRewardFragment = LargeRewardFragment.newInstance();
            fragments.add(largeRewardFragment);
        }
        if (newestFragment == null) {
            newestFragment = NewestFragment.newInstance();
            fragments.add(newestFragment);
        }
        if (nearbyFragment == null) {
            nearbyFragment = NearbyFragment.newInstance();
            fragments.add(nearbyFragment);
        }
        TabPagerHelper tabPagerHelper = new TabPagerHelper(tablayout, viewpager,
                fragments, tabTitles);
        tabPagerHelper.setup(getChildFragmentManager());
        // Clearing the adapter lets the next onAdvertisLoaded build the banner again for the new
        // view.
        bannerAdapter = null;
        HomeRequest.loadHomeData(this);
        updateAddress();
    }


    public void updateAddress() {
        // Shows the saved city, or a fixed default city when none is saved or the stored value is
        // empty.
        if (SharedPrefsUtil.getString(activity, "app_location_city") != null && !SharedPrefsUtil.getString(activity, "app_location_city").equals("")) {
            mainFragmentAddress.setText(SharedPrefsUtil.getString(activity, "app_location_city"));
        } else {
            mainFragmentAddress.setText("长沙市");
        }
    }


    private void initBanner() {
        bannerAdapter = new AdvertisPagerAdapter(activity);
        // Each slide stays 3000 ms and the transition takes 500 ms.
        rollViewpager.setPlayDelay(3000);
        rollViewpager.setAnimationDurtion(500);
        rollViewpager.setAdapter(bannerAdapter);
        rollViewpager.setFocusable(true);
        rollViewpager.setFocusableInTouchMode(true);
        rollViewpager.requestFocus();
        rollViewpager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The clicked position indexes the adapter's advertisement list directly, and that
                // entry's URL is opened in WebActivity.
                Advertis.Info info = bannerAdapter.getAdvertises().get(position).getData();
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("url", info.getUrl());
                activity.startActivity(intent);
            }
        });
    }

    @OnClick({R.id.main_fragment_address, R.id.main_actionbar_search_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_fragment_address:
                Intent intent = new Intent(activity, SelectAddressActivity.class);
                // The address picker is started for a result with request code 899. The chosen
                // city also arrives as a "select_address" event.
                startActivityForResult(intent, 899);
                break;

            case R.id.main_actionbar_search_layout:
                startActivity(new Intent(activity, SearchActivity.class));
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(EventMessage msg) {
        if (msg.getType().equals("location")) {
            updateAddress();
        } else if (msg.getType().equals("update_app")) {
            saveVersionCheckTime();
        } else if (msg.getType().equals("select_address")) {
            // The event text is passed through addressHandler so that the label is set from the
            // handler's message queue. obj must be a String, or handleMessage's cast fails.
            Message message = new Message();
            message.obj = msg.getMessage();
            addressHandler.sendMessage(message);
        }

    }

    /**
     * Built with the no-argument Handler constructor, so it delivers on the looper of the thread
     * that constructs this fragment.
     */
    Handler addressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mainFragmentAddress.setText((String) msg.obj);
        }
    };

    /**
     * Only when a Version object is stored does this save the current time as "yyyy-MM-dd
     * HH:mm:ss" under check_version_data.
     */
    public void saveVersionCheckTime() {
        Version version = (Version) SharedPrefsUtil.getObject(activity, "version");
        if (version != null) {
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String checkTime = simpleDateFormat.format(date);
            SharedPrefsUtil.put(activity, "check_version_data", checkTime);
        }

    }

    @Override
    public void onAdvertisLoaded(ArrayList<Advertis> list) {
        //初始化广告
        if (bannerAdapter == null) {
            // Only the first advertisement list after initView builds the banner. Later calls are
            // ignored while bannerAdapter is set.
            initBanner();
            bannerAdapter.setAdvertises(list);
            bannerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Left empty here, because the child fragments load their own listings.
     */
    @Override
    public void onLostPropertyLoaded(ArrayList<LostProperty> list) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Posted on every resume, so EventBus subscribers for "load_unread_message" refresh each
        // time the home screen comes back.
        EventBus.getDefault().post(new EventMessage("load_unread_message"));
    }
}
