/*
 * Lets the user set a shared red packet's total amount and its count, then hands both back to the
 * calling screen. onCreate binds the views and attaches a TextWatcher to the amount field. The
 * watcher keeps at most two decimals, turns a lone "." into "0." and stops a leading zero from
 * being followed by anything but a decimal point. On confirm, onViewClicked requires both fields
 * to be filled and the count to lie between 1 and the amount in cents, so each packet gets at
 * least 0.01. It then returns result 199 with the raw field strings. The share view opens the
 * explanation page instead.
 */
package com.lorlano.release.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlano.R;
import com.lorlano.base.BaseActivity;
import com.utilmodule.ToastUtil;

/**
 * 分享红包设置
 */

public class MoneyPackageActivity extends BaseActivity {
    @BindView(R.id.mmoney_package_price)
    EditText mmoneyPackagePrice;
    @BindView(R.id.mmoney_package_num)
    EditText mmoneyPackageNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_package_activity);
        // Binding must follow setContentView so the views exist; the bound fields are null until
        // this line runs.
        ButterKnife.bind(this);
        setActionBarTitle("分享红包设置");
        onKeyBack();

        mmoneyPackagePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Example: "12.345" has length 6 and the dot at index 2, so 6 - 1 - 2 = 3
                    // digits follow the dot. That is more than 2, so the text is cut to
                    // subSequence(0, 5), giving "12.34", and the cursor moves to the end. setText
                    // fires this watcher again with the shortened text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString()
                                .subSequence(0,
                                        s.toString().indexOf(".") + 3);
                        mmoneyPackagePrice.setText(s);
                        mmoneyPackagePrice.setSelection(s.length());
                    }
                }
                // substring(0) returns the whole trimmed string, so this matches only text that is
                // exactly "." apart from spaces. Then "." becomes "0.", and the cursor goes after
                // the dot at index 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mmoneyPackagePrice.setText(s);
                    mmoneyPackagePrice.setSelection(2);
                }

                // Example: "05" starts with 0, is longer than one character, and its second
                // character is not ".", so the field is reset to "0" with the cursor at 1. "0.5"
                // passes unchanged.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mmoneyPackagePrice.setText(s.subSequence(0, 1));
                        mmoneyPackagePrice.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.money_package_share, R.id.money_package_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.money_package_share:
                startActivity(new Intent(mActivity,MoneyPackageDesActivity.class));
                break;
            case R.id.money_package_button:
                // Each empty field gets its own message, and the amount is checked before the
                // count.
                if(mmoneyPackagePrice.getText().toString() != null && !mmoneyPackagePrice.getText().toString().equals("")) {
                    if(mmoneyPackageNum.getText().toString() != null && !mmoneyPackageNum.getText().toString().equals("")) {
                        float price = Float.parseFloat(mmoneyPackagePrice.getText().toString());
                        int num;
                        try {
                            num = Integer.parseInt(mmoneyPackageNum.getText().toString());
                        } catch (NumberFormatException e) { // 个数超出int范围
                            ToastUtil.show(mActivity,"每个红包金额不能少于0.01元");
                            break;
                        }
                        // Example: amount "0.05" gives Math.round(5.0f) = 5 cents, so counts 1 to
                        // 5 pass and 6 fails. Rounding rather than truncating keeps a float
                        // product that lands just below a whole cent from losing that cent.
                        if(num > 0 && num <= Math.round(price * 100)) {
                            Intent intent = new Intent();
                            // The extras carry the text exactly as typed, not the parsed numbers.
                            intent.putExtra("ecv_money", mmoneyPackagePrice.getText().toString());
                            intent.putExtra("ecv_total_limit", mmoneyPackageNum.getText().toString());
                            // The caller must look for result code 199 to read these extras.
                            setResult(199, intent);
                            finish();
                        } else {
                            // A count of 0 or less gets the "count cannot be 0" message. A
                            // positive count that is too large gets the per-packet minimum
                            // message.
                            ToastUtil.show(mActivity,num > 0 ? "每个红包金额不能少于0.01元" : "红包数量不能为0");
                        }
                    } else {
                        ToastUtil.show(mActivity,"红包数量不能为空");
                    }
                } else {
                    ToastUtil.show(mActivity,"红包金额不能为空");
                }
                break;
        }
    }
}
