/*
 * Shows the explanatory page for shared red packets; its one button closes the page without
 * returning any result.
 */
package com.lorlano.release.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlano.R;
import com.lorlano.base.BaseActivity;

/**
 * 分享红包说明页面
 */

public class MoneyPackageDesActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_package_des_activity_layout);
        ButterKnife.bind(this);
        setActionBarTitle("分享红包说明");
        onKeyBack();
    }

    @OnClick(R.id.money_package_des_button)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.money_package_des_button:
                // No setResult call is made, so the caller receives the default result.
                finish();
                break;
        }
    }
}
