/*
 * Collects an account name and hands it back to the calling screen. On a confirm click, a
 * non-empty field is returned under result code 993 with the key account_name and the screen
 * finishes. An empty field shows a prompt toast instead. AccountManagerActivity reads this result
 * in its onActivityResult.
 */
package com.lorlano.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlano.R;
import com.lorlano.base.BaseActivity;
import com.utilmodule.ToastUtil;

public class AddAccountActivity extends BaseActivity {
    @BindView(R.id.account_name)
    EditText accountName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_account_activity_layout);
        ButterKnife.bind(this);
        setActionBarTitle(getResources().getString(R.string.add_account));
        onKeyBack();
    }
    @OnClick(R.id.confirm_button)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_button:
                // Only the empty string is rejected; whitespace such as "  " passes and is
                // returned exactly as typed.
                if(accountName.getText().toString()!=null&&!accountName.getText().toString().equals("")){
                    Intent intent=new Intent();
                    intent.putExtra("account_name",accountName.getText().toString());
                    setResult(993,intent);
                    finish();
                }else {
                    ToastUtil.show(mActivity,"请输入账号");
                }
                break;
        }
    }
}
