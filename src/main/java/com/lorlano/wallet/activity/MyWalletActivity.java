/*
 * Displays the wallet balance and links to the recharge, withdrawal and record screens. onResume
 * asks BalanceRequest for the balance every time the screen shows. onSuccess stores the returned
 * string and shows it after a yuan sign, and onError shows the message as a toast. The stored
 * string is what the withdrawal screen receives, so that screen gets the last loaded value, or "0"
 * before any load succeeds.
 */
package com.lorlano.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlano.R;
import com.lorlano.base.BaseActivity;
import com.lorlano.wallet.request.BalanceRequest;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.utilmodule.ToastUtil;

public class MyWalletActivity extends BaseActivity implements HttpResponseCallback {

    @BindView(R.id.my_balance_textview)
    TextView myBalanceTextview;
    @BindView(R.id.my_wallet_info_textview)
    TextView myWalletInfoTextview;
    @BindView(R.id.recharge_button)
    Button rechargeButton;
    @BindView(R.id.withdrawal_button)
    Button withdrawalButton;

    /**
     * Kept as the server's string so it is shown unchanged and parsed only when needed. Before any
     * load, the "0" default passes 0.0 to the withdrawal screen.
     */
    private String balance="0";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_wallet_activity_layout);
        ButterKnife.bind(this);
        setActionBarTitle(getResources().getString(R.string.my_wallet_title));
        onKeyBack();
    }

    @OnClick({R.id.my_wallet_info_textview, R.id.recharge_button, R.id.withdrawal_button})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.recharge_button:
                intent=new Intent(mActivity,RechargeActivity.class);
                startActivity(intent);
                break;
            case R.id.withdrawal_button:
                intent=new Intent(mActivity,WithdrawActivity.class);
                // The balance is sent as a float extra; for example, "12.50" becomes 12.5f.
                intent.putExtra("balance",Float.parseFloat(balance));
                startActivity(intent);
                break;
            case R.id.my_wallet_info_textview:
                intent=new Intent(mActivity,RechargeRecordActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume refreshes the figure after the user returns from recharge or
        // withdrawal.
        BalanceRequest.loadBalance(this);
    }

    @Override
    public void onSuccess(boolean isSuccess, PageModel pageModel, Object data) {
        if(isSuccess){
            // BalanceRequest delivers the money field as a String, which is what this cast
            // expects.
            balance=(String)data;
            myBalanceTextview.setText("￥"+balance);
        }
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtil.show(mActivity,errorMsg);
    }
}
