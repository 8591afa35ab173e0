/*
 * Lets the user pick between two release types and opens ReleaseInfoActivity for the chosen one.
 * It closes itself once a release succeeds.
 */
package com.lorlano.release.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.loginmodel.util.EventMessage;
import com.lorlano.R;
import com.lorlano.base.BaseActivity;

public class ReleaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.release_fragment_layout);
        ButterKnife.bind(this);
        setActionBarTitle("发布类型");
        onKeyBack();
    }

    @OnClick({R.id.release_activity_find_button, R.id.release_activity_receive_button})
    public void onViewClicked(View view) {
        // Both buttons open the same activity and differ only in the integer buy_type extra: 0 for
        // the find button and 1 for the receive button.
        switch (view.getId()) {
            case R.id.release_activity_find_button:
                Intent intent = new Intent(mActivity, ReleaseInfoActivity.class);
                intent.putExtra("buy_type", 0);
                startActivity(intent);
                break;
            case R.id.release_activity_receive_button:
                Intent intent1 = new Intent(mActivity, ReleaseInfoActivity.class);
                intent1.putExtra("buy_type", 1);
                startActivity(intent1);
                break;

        }
    }


    @Override
    public void onEventMainThread(EventMessage event) {
        // Finishing on release_success takes this chooser off the back stack once the release flow
        // reports success.
        if (event.getType().equals("release_success")) {
            finish();
        }
    }
}
