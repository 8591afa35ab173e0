/*
 * Lets the user change their nickname. onCreate shows the current name, passed as the "nickname"
 * intent extra, as the edit field's hint. Tapping commit sends the typed text as "user_name"
 * through UserApi.saveUserSetting. Once the save succeeds, the new name is posted on the default
 * EventBus as a "setnick" EventMessage and the screen finishes; errors are shown as a toast.
 */
package com.lorlano.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.loginmodel.util.EventMessage;
import com.lorlano.R;
import com.lorlano.base.BaseActivity;
import com.lorlano.mine.api.UserApi;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.utilmodule.ToastUtil;
import com.ypy.eventbus.EventBus;

import java.util.HashMap;

public class SetUserNickActivity extends BaseActivity {

    @BindView(R.id.user_nick_edti)
    EditText userNickEdti;

    private String nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.set_user_nick_activity_layout);
        // Binding must follow setContentView so the edit field exists before the hint is set
        // below.
        ButterKnife.bind(this);

        setActionBarTitle(getResources().getString(R.string.nickname));
        onKeyBack();

        nickname = getIntent().getStringExtra("nickname");
        // A null or empty extra leaves the field's hint unchanged.
        if (nickname != null && !nickname.equals("")) {
            userNickEdti.setHint(nickname);
        }

    }

    @OnClick(R.id.user_nick_commit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_nick_commit:
                // Empty input is never sent; it only leads to the toast in the else branch.
                if (userNickEdti.getText().toString() != null && !userNickEdti.getText().toString().equals("")) {
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("user_name", userNickEdti.getText().toString());
                    UserApi.saveUserSetting(params, new HttpResponseCallback() {
                        @Override
                        public void onSuccess(boolean success, PageModel pageModel, Object object) {
                            EventMessage eventMessage = new EventMessage("setnick");
                            // The payload re-reads the edit field when the response arrives, so it
                            // carries whatever text the field holds at that moment, not
                            // necessarily what was sent.
                            eventMessage.setPayload(userNickEdti.getText().toString());
                            EventBus.getDefault().post(eventMessage);
                            finish();
                        }

                        @Override
                        public void onError(String error) {
                            ToastUtil.show(mActivity, error);
                        }
                    });

                } else {
                    ToastUtil.show(this, "");
                }
                break;
        }
    }
}
