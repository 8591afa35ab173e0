/*
 * Hosts a chat screen. onCreate registers for sticky EventBus events, styles the status bar, and
 * asks NotificationHelper to cancel the notifications for EaseNotifier's two notify ids. It then
 * reads the peer or group id and flags from the intent and adds an EaseChatFragment configured
 * through arguments. onEventMainThread handles a login event once and removes it so it is not
 * redelivered. Register in onCreate and unregister in onDestroy must stay paired.
 */
package com.lorlano.message.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.base.loginmodel.base.StatusBarTintHelper;
import com.base.loginmodel.base.StatusBarUtil;
import com.base.loginmodel.util.EventMessage;
import com.lorlano.R;
import com.lorlano.message.notification.NotificationHelper;
import com.lorlano.utils.CommonUtils;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.utilmodule.SharedPrefsUtil;
import com.ypy.eventbus.EventBus;

public class ChatActivity extends EaseBaseActivity {

    /**
     * userId holds the peer or group id from the "username" extra and is passed to the fragment;
     * titleName is read from the "titleName" extra.
     */
    public String userId, titleName = null;
    private boolean isSocial = false;
    private boolean isGroup = false;
    public boolean isAdmin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册EventBus (sticky: the login event is posted before this screen is created)
        EventBus.getDefault().registerSticky(this);


        // requestWindowFeature has to be called before setContentView, which is why it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_default_color));
        // The tint helper is used only on KitKat and later, where translucent status bars exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarTintHelper systemBarTintManager = new StatusBarTintHelper(this);
            systemBarTintManager.setStatusBarTintEnabled(true);
            systemBarTintManager.setStatusBarTintResource(R.color.app_default_color);
        }
        setContentView(R.layout.chat_activity_layout);

        // Any exception from cancelling is ignored so the chat screen still opens.
        try {
            NotificationHelper.cancelNotification(getApplication(), EaseNotifier.notifyID + "");
            NotificationHelper.cancelNotification(getApplication(), EaseNotifier.foregroundNotifyID + "");
        } catch (Exception e) {

        }

        //get user id or group id
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("username");
            titleName = intent.getStringExtra("titleName");
            // Stores false in shared preferences, with the conversation's id as the key.
            SharedPrefsUtil.putBoolean(this, userId, false);
            isGroup = intent.getBooleanExtra("isGroup", false);
            isSocial = getIntent().getBooleanExtra("isSocial", false);
            isAdmin = getIntent().getBooleanExtra("isAdmin", false);
        }
        EaseChatFragment chatFragment = new EaseChatFragment();
        Bundle args = new Bundle();
        // chatType 2 marks a group conversation and 1 a one-to-one chat.
        if (isGroup)
            args.putInt("chatType", 2);
        else
            args.putInt("chatType", 1);
        args.putString("userId", userId);
        // Absent recommand extras arrive as null arguments.
        args.putString("recommand_userid",getIntent().getStringExtra("recommand_userid"));
        args.putString("recommand_username",getIntent().getStringExtra("recommand_username"));
        args.putString("recommand_useravatar",getIntent().getStringExtra("recommand_useravatar"));
        chatFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_chat, chatFragment).commit();
    }

    public void onEventMainThread(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case "EMClient_Login":
                // Removing the sticky event keeps it from being delivered again to this or a later
                // registration.
                EventBus.getDefault().removeStickyEvent(eventMessage);
                if (!eventMessage.getMessage().equals("")) {
                    CommonUtils.handleLoginMessage(eventMessage.getMessage());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
