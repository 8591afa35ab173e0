/*
 * Shows a user's profile. onCreate reads the "user_id" and "user_email" extras and builds two tab
 * pages for that user, a MyFindFragment and an EvaluateFragment, through TabPagerHelper. It then
 * requests the profile with UserApi.getUserInfo, passing itself as the callback. onSuccess fills
 * the profile views from the returned UserInfo when the success flag is set and otherwise toasts
 * the returned object as a message; onError toasts the error text. Until the response arrives the
 * profile views keep their layout contents.
 */
package com.lorlano.mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlano.R;
import com.lorlano.base.BaseActivity;
import com.lorlano.base.BaseFragment;
import com.lorlano.mine.api.UserApi;
import com.lorlano.mine.bean.UserInfo;
import com.lorlano.mine.fragment.EvaluateFragment;
import com.lorlano.mine.fragment.MyFindFragment;
import com.lorlano.utils.ImageLoader;
import com.lorlano.utils.TabPagerHelper;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.utilmodule.ToastUtil;

import java.util.ArrayList;

public class UserCenterActivity extends BaseActivity implements HttpResponseCallback {

    @BindView(R.id.user_avatar_img)
    ImageView userAvatarImg;
    @BindView(R.id.user_nick_text)
    TextView userNickText;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_sex)
    TextView userSex;
    @BindView(R.id.user_address)
    TextView userAddress;
    private UserInfo userInfo;

    @BindView(R.id.user_center_activity_tablayout)
    TabLayout tablayout;
    @BindView(R.id.user_center_activity_viewpager)
    ViewPager viewpager;
    /**
     * Holds the pages in tab order, the finds page at index 0 and the evaluations page at index 1;
     * it is handed to TabPagerHelper together with the two-entry tabTitles.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private String[] tabTitles = {"", "" };
    private String userId;
    private String userEmail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_center_activity_layout);
        ButterKnife.bind(this);

        setActionBarTitle(getResources().getString(R.string.user_center_title));
        onKeyBack();

        // getStringExtra returns null for a missing extra, so both ids may be null when passed on
        // below.
        userId = getIntent().getStringExtra("user_id");
        userEmail = getIntent().getStringExtra("user_email");

        // Clearing first guarantees the list holds exactly the two pages added next.
        fragments.clear();
        fragments.add(MyFindFragment.newInstance(userId, true));
        fragments.add(EvaluateFragment.newInstance(userId));
        TabPagerHelper tabPagerHelper = new TabPagerHelper(tablayout, viewpager, fragments, tabTitles);
        tabPagerHelper.setup(getSupportFragmentManager());

        // The request goes out after the pager is set up, so the tabs work before profile data
        // arrives.
        UserApi.getUserInfo(userId, userEmail, this);

    }

    @Override
    public void onSuccess(boolean success, PageModel pageModel, Object object) {
        if (success) {
            // With success true the object is cast to UserInfo; with false, the else branch casts
            // it to a String message instead.
            userInfo = (UserInfo) object;
            userNickText.setText(userInfo.getUser_name());
            // getUser_sex is compared with "0" and "1", and any other value takes the last branch.
            // The comparison is called on the value itself, so a null sex field is not handled
            // here.
            if (userInfo.getUser_sex().equals("0")) {
                userSex.setText("");
            }else if (userInfo.getUser_sex().equals("1")) {
                userSex.setText("");
            }else {
                userSex.setText("");
            }
            userAddress.setText(userInfo.getAddress());
            // The name view repeats getUser_name, the same value shown in the nickname view above.
            userName.setText(userInfo.getUser_name());
            ImageLoader.loadImage(mActivity, userAvatarImg, userInfo.getUser_headimg(), 0 , true);
            handler.sendEmptyMessage(0);
        }else {
            ToastUtil.show(mActivity, (String) object);
        }
    }

    @Override
    public void onError(String error) {
        ToastUtil.show(mActivity, error);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

}
