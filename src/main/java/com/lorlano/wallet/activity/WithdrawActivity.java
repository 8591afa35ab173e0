/*
 * Withdrawal screen: it shows the balance passed in the starting intent, lets the user pick a
 * target account and sends a withdrawal request. Tapping the withdrawal-way row opens
 * AccountManagerActivity for a result. onActivityResult then stores the returned user_bind_id and
 * a payment code, which both withdrawal actions need. The all-amount text withdraws the whole
 * balance and the button withdraws the typed amount; both call AccountRequest.withdraw with this
 * activity as the callback. On success the server message is shown and the screen closes.
 */
package com.lorlano.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlano.R;
import com.lorlano.base.BaseActivity;
import com.lorlano.wallet.request.AccountRequest;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.utilmodule.ToastUtil;

import java.util.HashMap;

/**
 * @desc :    提现
 */
public class WithdrawActivity extends BaseActivity implements HttpResponseCallback {


    @BindView(R.id.witharawal_way_layout)
    RelativeLayout witharawalWayLayout;  // 提现方式（跳转到账号管理）
    @BindView(R.id.withdrawal_amount)
    EditText withdrawalAmount;
    @BindView(R.id.withdrawal_all_amount)
    TextView withdrawalAllAmount;
    @BindView(R.id.withdrawl_button)
    Button withdrawlButton;
    @BindView(R.id.withdrawal_balance)
    TextView withdrawalBalance;
    @BindView(R.id.type)
    TextView type;


    /**
     * Read once from the intent extra "balance", with 0 as the default; also sent as the amount
     * for a full withdrawal.
     */
    private float balance;
    /**
     * Null until an account is picked; each withdrawal click checks it first.
     */
    private String userBindId;
    private String paymentId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_activity_layout);
        ButterKnife.bind(this);


        setActionBarTitle(getResources().getString(R.string.withdrawal));
        onKeyBack();

        balance = getIntent().getFloatExtra("balance", 0);
        // The string resource supplies the format pattern, and the balance float is placed into
        // it.
        String text = String.format(getResources().getString(R.string.withdrawal_balance), balance);
        withdrawalBalance.setText(text);


    }


    @OnClick({R.id.witharawal_way_layout, R.id.withdrawal_all_amount, R.id.withdrawl_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.witharawal_way_layout: // 选择提现的账号
                // 996 is the request code that onActivityResult checks for.
                startActivityForResult(new Intent(mActivity,AccountManagerActivity.class),996);
                break;
            case R.id.withdrawal_all_amount:  // 全部提现
                if (userBindId == null || userBindId.equals("")) ToastUtil.show(mActivity, "请先选择提现方式");
                else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("user_bind_id", userBindId);
                    // The stored balance is sent as a float.
                    map.put("money", balance);
                    map.put("payment_id", paymentId);
                    AccountRequest.withdraw(map, this);
                }
                break;
            case R.id.withdrawl_button: // 提现
                if (userBindId == null || userBindId.equals("")) ToastUtil.show(mActivity, "请先选择提现方式");
                else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("user_bind_id", userBindId);
                    // The typed text is sent as entered, as a String.
                    map.put("money", withdrawalAmount.getText().toString());
                    map.put("payment_id", paymentId);
                    AccountRequest.withdraw(map, this);
                }
                break;
        }
    }




    @Override
    public void onSuccess(boolean success, PageModel data, Object obj) {
        // The reply object is shown as the message in both outcomes; only success closes the
        // screen.
        ToastUtil.show(mActivity, (String) obj);
        if (success) {
            finish();
        }
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtil.show(mActivity, errorMsg);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result coded 995, for request 996 and with data, updates the chosen account; any
        // other result leaves it as it was.
        if (requestCode == 996 && resultCode == 995 && data != null) {
            userBindId = data.getStringExtra("user_bind_id");
            // Example: payment_id "weixin" maps to "20" and the label reads WeChat; any other
            // value maps to "21" with the Alipay label.
            paymentId = data.getStringExtra("payment_id").equals("weixin") ? "20" : "21";
            if (paymentId.equals("20")) {
                type.setText("提现到微信");
            } else {
                type.setText("提现到支付宝");
            }
        }
    }
}
