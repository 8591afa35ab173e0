/*
 * Builds the user center tab: a header with avatar and name filled from a user-settings request, a
 * menu list whose rows open screens behind a login check, and a settings button. Every onResume
 * reads the stored current user and repeats the request. onSuccess then shows the server data and
 * writes an updated User back under "current_user_data". A failed result falls back to a cached
 * user or clears that entry. The user field is shared between onResume and onSuccess.
 */
package com.lorlano.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.dialogmodel.MessageDialog;
import com.base.loginmodel.activity.LoginActivity;
import com.base.loginmodel.interceptor.LoginInterceptor;
import com.lorlano.R;
import com.lorlano.base.BaseFragment;
import com.lorlano.mine.activity.UserCenterActivity;
import com.lorlano.mine.api.UserApi;
import com.lorlano.mine.adapter.UserMenuAdapter;
import com.lorlano.mine.bean.UserInfo;
import com.lorlano.recycler.OnItemClickListener;
import com.lorlano.utils.CommonUtils;
import com.lorlano.utils.ImageLoader;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.tsy.sdk.myokhttp.bean.User;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.utilmodule.SharedPrefsUtil;
import com.utilmodule.ToastUtil;

public class MineFragment extends BaseFragment implements HttpResponseCallback {

    @BindView(R.id.return_image)
    ImageView returnImage;
    @BindView(R.id.mine_user_avatar_img)
    ImageView avatarImg;
    @BindView(R.id.mine_user_name_text)
    TextView tv_userName;
    @BindView(R.id.mine_user_info_recyclerview)
    RecyclerView recyclerview;

    private UserMenuAdapter menuAdapter;
    /**
     * Holds the current user as read in onResume; onSuccess fills it, or creates one when none was
     * stored.
     */
    private User user;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_fragment_layout;
    }

    @Override
    protected void initView() {
        menuAdapter = new UserMenuAdapter(context);
        returnImage.setVisibility(View.GONE);
        setTitle(getResources().getString(R.string.user_center));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(menuAdapter);
        // The settings screen is reached by its class name through LoginInterceptor rather than by
        // a direct Intent.
        setRightButton(R.drawable.ic_mine_settings, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginInterceptor.intercept(context, "com.lorlano.mine.activity.SettingsActivity", new Bundle());
            }
        });

        setMenuClickListener();
    }

    public void setMenuClickListener() {
        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows 0 to 2 open screens by class name through LoginInterceptor, and row 3 shows
                // a phone dialog using the stored "kf_phone" value. Any other position does
                // nothing.
                switch (position) {
                    case 0:
                        LoginInterceptor.intercept(context, "com.lorlano.release.activity.MyReleaseActivity", new Bundle());
                        break;
                    case 1:
                        LoginInterceptor.intercept(context, "com.lorlano.mine.activity.MyTransactActivity", new Bundle());
                        break;
                    case 2:
                        LoginInterceptor.intercept(context, "com.lorlano.wallet.activity.MyWalletActivity", new Bundle());
                        break;
                    case 3:
                        new MessageDialog(context).showPhoneDialog(SharedPrefsUtil.getString(context,"kf_phone"));
                        break;
                }
            }
        });
    }

    @OnClick(R.id.mine_user_avatar_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_user_avatar_img://跳转登陆，未登录时
                User user = CommonUtils.getCurrentUser(context);
                // With a stored user, the center screen opens and receives that user's id as
                // "user_id".
                if (user != null) {
					Intent intent =  new Intent(context,UserCenterActivity.class);
					intent.putExtra("user_id",user.getId());
					startActivity(intent);
                }else{
                    startActivity(new Intent(context,LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        user = CommonUtils.getCurrentUser(context);
        // The header is refreshed by a new request on every resume, with this fragment as the
        // callback.
        UserApi.getUserSetting(this);
    }

    @Override
    public void onSuccess(boolean isSuccess, PageModel pageModel, Object object) {
        if (isSuccess) {
            UserInfo userInfo = (UserInfo) object;
            tv_userName.setText(userInfo.getUser_name());
            ImageLoader.loadImage(context, avatarImg, userInfo.getUser_headimg(), 0, true);
            // If no user is stored yet, a new User is created so that the server's data can still
            // be saved.
            if (this.user == null) {
                this.user = new User();
            }
            this.user.setHeadimg(userInfo.getUser_headimg());
            this.user.setMobile(userInfo.getMobile());
            this.user.setId(userInfo.getUser_id());

            // A failure while saving the mobile number is printed and ignored, so the user record
            // below is still stored.
            try {
                CommonUtils.saveMobile(userInfo.getMobile());
            }catch (Exception e){
                e.printStackTrace();
            }
            SharedPrefsUtil.put(context, "current_user_data", this.user);
        } else {
            // On failure, object is the message text. It is shown as the name only until a cached
            // user's name replaces it.
            tv_userName.setText((String) object);
            // Falls back to the user stored under "current_other_login_user_data" when onResume
            // found none.
            if (user == null) {
                user = (User) SharedPrefsUtil.getObject(context, "current_other_login_user_data");
            }
            if (user != null) {
                ImageLoader.loadImage(context, avatarImg, user.getHeadimg(), 2, true);
                tv_userName.setText(user.getUser_name());
            } else {
                ImageLoader.loadImage(context, avatarImg, "", 2, true);
                // With no user at all, an empty image URL is loaded and the stored current user
                // entry is overwritten with null.
                SharedPrefsUtil.put(context, "current_user_data",null);
            }
        }
    }

    @Override
    public void onError(String message) {
        // Errors only show a toast; header contents from earlier responses stay as they were.
        ToastUtil.show(context, message);
    }
}
