/*
 * Hosts the app's five-tab bottom navigation, registers for push messages, and shows a blurred
 * release menu. onCreate builds the TabInfo list first, because initTabs reads it by index: index
 * 2 is the release tab and index 3 carries the unread-message badge. Tapping the release tab opens
 * a PushMenuDialog instead of switching fragments. After a short delay, the window is captured,
 * scaled down, blurred and set as the dialog's background. Unread-count events update the badge,
 * and the push broadcast receiver registered in onCreate is unregistered in onDestroy.
 */
package com.lorlano.main.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;

import butterknife.ButterKnife;

import com.base.dialogmodel.PushMenuDialog;
import com.base.loginmodel.util.EventMessage;
import com.base.loginmodel.interceptor.LoginInterceptor;
import com.lorlano.R;
import com.lorlano.base.BaseActivity;
import com.lorlano.classify.fragment.ClassifyFragment;
import com.lorlano.main.api.DeviceTokenRequest;
import com.lorlano.main.fragment.MainFragment;
import com.lorlano.message.fragment.MessageFragment;
import com.lorlano.mine.fragment.MineFragment;
import com.lorlano.release.fragment.ReleaseFragment;
import com.lorlano.view.BadgeView;
import com.lorlano.view.TabInfo;
import com.hyphenate.chat.EMClient;
import com.umeng.message.PushAgent;
import com.umeng.message.common.UmengMessageDeviceConfig;
import com.utilmodule.ImageBlurUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements TabHost.OnTabChangeListener {
    private StatusReceiver statusReceiver;
    private PushAgent pushAgent;
    public FragmentTabHost tabHost;
    private List<TabInfo> tabInfos;
    /**
     * Stays 0 until the first unread-message event, so initTabs always starts the badge hidden.
     */
    private int unreadCount;
    /**
     * Assigned only when initTabs reaches index 3, and null before that.
     */
    private BadgeView messageBadge;
    private ImageView releaseImage;
    /**
     * Shared by the release click handler, its item listener and the delayed blur capture; a new
     * dialog replaces it on each tap.
     */
    PushMenuDialog pushMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Must run before initTabs, which iterates tabInfos and indexes into it.
        initTabData();
        initTabs();
        registerPush();
    }

    /**
     * 注册友盟推送
     */
    public void registerPush() {
        // Kept in a field so onDestroy can unregister the same instance.
        statusReceiver = new StatusReceiver();
        // 接收updateStatus发来的广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.umeng.message.example.action.UPDATE_STATUS");
        registerReceiver(statusReceiver, filter);

        pushAgent = PushAgent.getInstance(this);
        String deviceToken = pushAgent.getRegistrationId();
        // The token is uploaded only when it is non-null and non-empty, while onAppStart below is
        // called either way.
        if (!(deviceToken == null || deviceToken.equals(""))) {
            DeviceTokenRequest.uploadDeviceToken(deviceToken);
        }
        pushAgent.onAppStart();
    }

    /**
     * 拼接设备信息
     */
    private void showDeviceInfo() {
        String packageName = getApplicationContext().getPackageName();
        String info = String
                .format("DeviceToken:%s\nSdkVersion:%s\nAppVersionCode:%s\nAppVersionName:%s",
                        pushAgent.getRegistrationId(),
                        "3.1.1a",
                        UmengMessageDeviceConfig.getAppVersionCode(this),
                        UmengMessageDeviceConfig.getAppVersionName(this));
    }

    /**
     * 广播监听消息发送
     */
    class StatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            showDeviceInfo();
        }
    }

    /**
     * 初始化tab 数据
     */
    private void initTabData() {
        // The order fixes the indices used later: 0 main, 1 classify, 2 release, 3 message, 4
        // mine.
        tabInfos = new ArrayList<>();
        tabInfos.add(new TabInfo(this, R.drawable.ic_main_normal_bg, R.drawable.ic_main_pressed_bg, R.string.main_tab_title, MainFragment.class));
        tabInfos.add(new TabInfo(this, R.drawable.ic_classify_normal_bg, R.drawable.ic_classify_pressed_bg, R.string.classify_tab_title, ClassifyFragment.class));
        // The release tab uses a transparent colour for both its normal and pressed images.
        tabInfos.add(new TabInfo(this, R.color.transparent, R.color.transparent, R.string.release_tab_title, ReleaseFragment.class));
        tabInfos.add(new TabInfo(this, R.drawable.ic_message_normal_bg, R.drawable.ic_message_pressed_bg, R.string.message_tab_title, MessageFragment.class));
        tabInfos.add(new TabInfo(this, R.drawable.ic_mine_normal_bg, R.drawable.ic_mine_pressed_bg, R.string.mine_tab_title, MineFragment.class));
        releaseImage = findViewById(R.id.release_img);
    }

    /**
     * 初始化tab
     */
    private void initTabs() {
        tabHost = findViewById(android.R.id.tabhost);
        // Setup must happen before addTab, using android.R.id.tabcontent as the fragment
        // container.
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        tabHost.getTabWidget().setDividerDrawable(null);
        tabHost.setOnTabChangedListener(this);
        for (int i = 0; i < tabInfos.size(); i++) {
            TabInfo tabInfo = tabInfos.get(i);
            // The tag given here is what onTabChanged compares against to choose the selected
            // TabInfo.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabInfo.getTag()).setIndicator(tabInfo.getIndicatorView());
            tabHost.addTab(tabSpec, tabInfo.getFragmentClass(), null);

            tabInfo.getIndicatorView().setBackgroundColor(getResources().getColor(R.color.tab_background_color));
            // The first tab is marked selected directly, so its indicator starts in the selected
            // state.
            if (i == 0) {
                tabInfo.setSelected(true);
            }

            // Every indicator layout contains a badge, but only the message tab's badge is kept;
            // the others are hidden permanently.
            if(i == 3){
                messageBadge =  tabInfo.getIndicatorView().findViewById(R.id.message_count);
                if(unreadCount > 0){
                    messageBadge.setVisibility(View.VISIBLE);
                } else {
                    messageBadge.setVisibility(View.GONE);
                }
            }else{
                BadgeView badgeView = tabInfo.getIndicatorView().findViewById(R.id.message_count);
                badgeView.setVisibility(View.GONE);
            }
        }
        // This replaces the indicator's click handling, so tapping the release tab opens the menu
        // instead of selecting its fragment.
        tabInfos.get(2).getIndicatorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The release image is hidden while the menu is open, and any item selection makes
                // it visible again.
                releaseImage.setVisibility(View.INVISIBLE);
                pushMenu = new PushMenuDialog(MainActivity.this, new PushMenuDialog.ReleaseSelectListener() {
                    @Override
                    public void onItemSelected(View v) {
                        releaseImage.setVisibility(View.VISIBLE);
                        switch (v.getId()) {
                            // Resale sends buy_type 1 and photo sends buy_type 0. Both go to the
                            // same release activity, named by string, through LoginInterceptor.
                            case R.id.iv_push_resale:
                                Bundle bundle = new Bundle();
                                bundle.putInt("buy_type",1);
                                LoginInterceptor.intercept(mActivity, "com.lorlano.release.activity.ReleaseInfoActivity", bundle);
                                pushMenu.dismiss();
                                break;
                            case R.id.iv_push_photo:
                                bundle = new Bundle();
                                bundle.putInt("buy_type",0);
                                LoginInterceptor.intercept(mActivity, "com.lorlano.release.activity.ReleaseInfoActivity", bundle);
                                pushMenu.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
                pushMenu.show();
                // The 300 ms delay gives the dialog time to show and lay out, because blurIntoView
                // sizes its bitmap from the content view's measured width and height.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        captureBlurBackground();
                    }
                }, 300);
            }
        });
    }

    private void captureBlurBackground(){
        View decorView = getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache(true);
        Bitmap snapshot = decorView.getDrawingCache();
        int statusBarH = getStatusBarHeight();
        // Crops the status bar off the top. For example, a 1080x1920 capture with statusBarH 72
        // becomes 1080x1848, so y = 0 lines up with the top of the content.
        snapshot = Bitmap.createBitmap(snapshot, 0, statusBarH, snapshot.getWidth(), snapshot.getHeight() - statusBarH);
        View view = pushMenu.getContentView();
        blurIntoView(snapshot, view);
    }

    @SuppressLint("NewApi")
    private void blurIntoView(Bitmap snapshot, View view){
        long startMs = System.currentTimeMillis();

        //1: Resize if you want
        // Input bitmap. It's required to be mutable
        int width= (int) (view.getMeasuredWidth()/8f);
        // Works at one-eighth size, so a 1080x900 view gives a 135x112 bitmap; blurring fewer
        // pixels is cheaper.
        int height=(int) (view.getMeasuredHeight()/8f);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Translate and scale together map snapshot point p to (p - viewLeft) / 8, so the part
        // behind the dialog's top-left corner lands at the bitmap origin.
        canvas.translate(-view.getLeft()/8f, -view.getTop()/8f);
        canvas.scale(1 / 8f, 1 / 8f);
        Paint paint = new Paint();
        // Bitmap filtering smooths the 8x downscale before the blur.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(snapshot, 0, 0, paint);

        //2 : Blur it
        int radius = 20;
        Bitmap overlay = ImageBlurUtil.blur(bitmap, radius, true);
        // The blurred bitmap is stretched back to the view's full size as its background.
        view.setBackground(new BitmapDrawable(getResources(), overlay));
    }

    private int getStatusBarHeight() {
        Rect frame = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame equals the space taken by the status bar, and it is
        // 0 when no status bar is visible.
        return frame.top;
    }

    /*标签改变*/
    @Override
    public void onTabChanged(String tabId) {
        // Every tab is visited, so exactly the tab whose tag matches tabId ends up selected and
        // all the others are cleared.
        for (int i = 0; i < tabInfos.size(); i++) {
            TabInfo tabInfo = tabInfos.get(i);
            if (tabId.equals(tabInfo.getTag())) {
                tabInfo.setSelected(true);
            } else {
                tabInfo.setSelected(false);
            }
        }
    }

    @Override
    public void onEventMainThread(EventMessage event) {
        // Only "load_unread_message" events are handled, and the count is re-read from the chat
        // client each time.
        if(event.getType().equals("load_unread_message")){
            unreadCount = EMClient.getInstance().chatManager().getUnreadMsgsCount();
            // Guards against an event arriving before initTabs has assigned the badge; unreadCount
            // is still stored for that case.
            if(messageBadge !=null){
                if(unreadCount > 0){
                    messageBadge.setVisibility(View.VISIBLE);
                } else {
                    messageBadge.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in registerPush, which onCreate always calls.
        unregisterReceiver(statusReceiver);
    }
}
