/*
 * Shows a first-run guide of swipeable full-screen images, or goes straight to SplashActivity once
 * a stored "isFirst" flag is true. On the guide path it initialises the cache and common utilities
 * with this context, starts the initial data request, and builds one page per entry in
 * guideImages. The skip button works on any page, and the start button appears on the last page.
 * Both open MainActivity, set "isFirst" to true so later launches bypass the guide, and finish
 * this activity.
 */
package com.lorlano.main.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorlano.R;
import com.lorlano.main.adapter.ViewListPagerAdapter;
import com.lorlano.main.api.InitRequest;
import com.lorlano.utils.CommonUtils;
import com.utilmodule.CacheUtil;
import com.utilmodule.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity{

    private ViewPager viewPager;
    private List<View> guideViews;
    private Button startButton;
    private Button skipButton;
    /**
     * One guide page is built per entry, and the last index (length - 1, which is 2 for these
     * three entries) is the page that reveals the start button, so adding or removing an image
     * moves that trigger.
     */
    private static int[] guideImages = {R.drawable.ic_guide_one, R.drawable.ic_guide_two, R.drawable.ic_splash_img}; // 引导页面图片
    private List<View> pageViews = new ArrayList<>();
    private LinearLayout indicatorView; // 小圆点
    private GuideActivity activity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guide is shown while this reads false, and only the skip and start handlers below
        // write it as true.
        boolean isFirst = SharedPrefsUtil.getBoolean(this,"isFirst");
        if(isFirst){
            startActivity(new Intent(this,SplashActivity.class));
            // Finishing here drops the guide from the back stack, so pressing back from the splash
            // screen does not return to it.
            finish();
        } else {
            setContentView(R.layout.guide_activity_layout);
            // Kept so the anonymous click listeners can pass this activity to SharedPrefsUtil.
            activity = this;
            viewPager = findViewById(R.id.pagerflipper);
            indicatorView = findViewById(R.id.indictor_view);
            CacheUtil.init(this);
            CommonUtils.init(this);
            InitRequest.loadInitData(this);
            initViews();
            // The handler was created on the main thread, so message 0 is handled there after
            // onCreate returns.
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        indicatorView = findViewById(R.id.indictor_view);

        startButton = findViewById(R.id.btn_start);
        skipButton = findViewById(R.id.skip);
        // Skip is available from every page and leaves the guide the same way as the start button.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuideActivity.this,MainActivity.class));
                // Writing the flag is what makes onCreate take the splash branch on every later
                // launch.
                SharedPrefsUtil.putBoolean(activity,"isFirst",true);
                finish();
            }
        });

        guideViews = new ArrayList<View>();
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Each image becomes a full-size ImageView showing the drawable as its background, and the
        // pager receives these views in array order.
        for (int i = 0, length = guideImages.length; i < length; i++) {
            ImageView mImageView = new ImageView(this);
            mImageView.setLayoutParams(mParams);
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageView.setBackgroundResource(guideImages[i]);
            guideViews.add(mImageView);

        }
        viewPager.setAdapter(new ViewListPagerAdapter(guideViews));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                Log.v("hy", "position-->" + position);
            }

            @Override
            public void onPageSelected(int position) {
                // Only selecting the last page (position 2 with three images) swaps skip for
                // start.
                if (position == guideImages.length - 1) {
                    startButton.setVisibility(View.VISIBLE);
                    skipButton.setVisibility(View.GONE);
                    // The listener is set again each time the last page is selected, and each call
                    // replaces the previous listener.
                    startButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SuppressLint("NewApi")
                        public void onClick(View arg0) {
                            startActivity(new Intent(GuideActivity.this,MainActivity.class));
                            SharedPrefsUtil.putBoolean(activity,"isFirst",true);
                            finish();
                        }
                    });
                }

            }
        });

    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(!CacheUtil.hasCache("" + "cityDatas_".hashCode())){
            }
        }
    };


}
