/*
 * Shows the about screen: it inflates the layout, binds the view, sets the title and back
 * handling, then fills the text view with the string stored under the "kf_phone" preference key.
 */
package com.lorlano.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlano.R;
import com.lorlano.base.BaseActivity;
import com.utilmodule.SharedPrefsUtil;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.kefu_tel)
    TextView kefuTel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity_layout);
        // Binding must come after setContentView, or the required view lookup fails.
        ButterKnife.bind(this);
        setActionBarTitle(getResources().getString(R.string.about));
        onKeyBack();

        kefuTel.setText(SharedPrefsUtil.getString(mActivity,"kf_phone"));
    }
}
