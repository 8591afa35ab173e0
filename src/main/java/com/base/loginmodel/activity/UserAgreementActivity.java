/*
 * Shows the user agreement layout. Its only action is the title bar's back arrow, which closes the
 * screen.
 */
package com.base.loginmodel.activity;

import android.os.Bundle;
import android.view.View;

import com.base.loginmodel.R;
import com.base.loginmodel.base.BaseActivity;

/** The user agreement, opened from the login and register screens. */
public class UserAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_agreement_activity_layout);
        // finish returns to whichever screen opened the agreement.
        findViewById(R.id.user_agreement_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
