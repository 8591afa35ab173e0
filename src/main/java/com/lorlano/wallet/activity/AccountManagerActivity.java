/*
 * Shows the user's bound payout accounts and lets the user add one or pick one to return to the
 * calling screen. onResume requests the bound list each time the screen shows, and the
 * HttpResponseCallback methods either fill the adapter or show an error toast. The add button
 * opens a popup with two active choices. Choice 0 starts a WeChat authorization through
 * UMShareAPI, and authListener sends the returned profile to AccountRequest.bindAccount. Choice 4
 * opens AddAccountActivity, and onActivityResult binds the typed name as an alipay account.
 * platformType is set in the popup callback and read later in authListener, so both paths share
 * it.
 */
package com.lorlano.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.dialogmodel.SharePopup;
import com.lorlano.R;
import com.lorlano.base.BaseActivity;
import com.lorlano.recycler.OnItemClickListener;
import com.lorlano.wallet.adapter.AccountAdapter;
import com.lorlano.wallet.request.AccountRequest;
import com.lorlano.wallet.bean.Account;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.utilmodule.ToastUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AccountManagerActivity extends BaseActivity implements HttpResponseCallback {
    @BindView(R.id.account_manager_recycerView)
    RecyclerView recycerView;
    @BindView(R.id.add_account_button)
    Button addAccountButton;
    private AccountAdapter adapter;
    /**
     * Replaced wholesale by the list delivered to onSuccess; it starts empty, so it is never null
     * before the first load.
     */
    private ArrayList<Account> accounts = new ArrayList<>();
    private UMShareAPI shareApi;
    /**
     * Written in onSelect and read in authListener.onComplete to choose the "type" parameter; it
     * stays 0 until a popup choice is made.
     */
    private int platformType;//0-wechat 1-alipay


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_manager_activity_layout);
        ButterKnife.bind(this);
        setActionBarTitle(getResources().getString(R.string.account_manager));
        onKeyBack();
        initRecycler();
        // Used for the popup's getPlatformInfo call, while the lifecycle methods below call
        // UMShareAPI.get(this) directly.
        shareApi = UMShareAPI.get(this);

    }

    public void initRecycler() {
        adapter = new AccountAdapter(this);
        setRecycleViewLinearLayoutManager(recycerView, 0);
        recycerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("user_bind_id", adapter.getData().get(position).getId());
                intent.putExtra("payment_id", adapter.getData().get(position).getType());
                setResult(995, intent);
                finish();
            }
        });
    }

    @OnClick(R.id.add_account_button)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_account_button:
                SharePopup dialog = new SharePopup(mActivity, false, new SharePopup.ShareListener() {
                    @Override
                    public void onSelect(int position) {
                        // Only positions 0 and 4 act; any other popup position is ignored here.
                        if (position == 0) {
                            platformType = 0;
                            shareApi.getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, authListener);
                        } else if (position == 4) {
                            platformType = 1;
                            Intent intent = new Intent(mActivity, AddAccountActivity.class);
                            // Request code 994 is matched in onActivityResult together with
                            // AddAccountActivity's result code 993.
                            startActivityForResult(intent, 994);
                        }
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    public void onSuccess(boolean isSuccess, PageModel pageModel, Object data) {
        if (isSuccess) {
            accounts = (ArrayList<Account>) data;
            adapter.setData(accounts);
        }
    }

    @Override
    public void onError(String errorMsg) {
        // Null or empty messages are skipped, so no blank toast appears.
        if (errorMsg != null && !errorMsg.equals("")) {
            ToastUtil.show(mActivity, errorMsg);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to UMShareAPI first, whatever its request code. Only the 994/993 pair
        // that carries data is handled locally.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 994 && resultCode == 993 && data != null) {
            HashMap<String, Object> params = new HashMap<>();
            // For example, a name typed in AddAccountActivity becomes params uid=that name and
            // type=alipay, which are then posted through bindAccount.
            params.put("uid", data.getStringExtra("account_name"));
            params.put("type", "alipay");
            AccountRequest.bindAccount(mActivity, params);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what UMShareAPI holds for this activity when the screen is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets UMShareAPI store its own state in the same bundle so it survives recreation of the
        // activity.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list every time the user comes back,
        // including after AddAccountActivity or the authorization screen closes.
        AccountRequest.loadBindList(this);
    }

    /**
     * Receives the outcome of the WeChat authorization started from onSelect; every outcome shows
     * a short toast.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
            // With a non-null map, the code collects openid, unionid, token, expiration, the
            // decoded profile fields, the icon url and uid into one bind request.
            if (null != data) {
                String unionId = data.get("unionid");
                String accessToken = data.get("access_token");
                String openId = data.get("openid");
                String name = data.get("screen_name");
                String scope = data.get("scope");
                String payToken = data.get("pay_token");
                String expires = data.get("expires_in");
                String uid = data.get("uid");
                String gender = data.get("gender");
                String iconurl = data.get("iconurl");
                String expiration = data.get("expiration");
                String province = data.get("province");
                String city = data.get("city");
                HashMap<String, Object> params = new HashMap<>();
                params.put("openid", openId);//openid,当登录成功时,将唯一对应ID返回
                params.put("unionid", unionId);
                // This listener is started only from the position-0 branch, which sets
                // platformType to 0, so the type sent is "weixin".
                if (platformType == 0) {
                    params.put("type", "weixin");
                } else if (platformType == 1) {
                    params.put("type", "alipay");
                } else {
                    params.put("type", "ali");
                }
                params.put("accessToken", accessToken);//token,授权的access_token
                params.put("expiration", expiration);
                // The four profile fields are URL-decoded as UTF-8. If one decode throws, the
                // exception is printed and that field and the ones after it are left out, but the
                // bind request is still sent.
                try {
                    params.put("name", URLDecoder.decode(name, "UTF-8"));
                    params.put("province", URLDecoder.decode(province, "UTF-8"));
                    params.put("city", URLDecoder.decode(city, "UTF-8"));
                    params.put("gender", URLDecoder.decode(gender, "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                params.put("iconurl", iconurl);
                params.put("uid", uid);
                AccountRequest.bindAccount(mActivity, params);
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
        }
    };
}
