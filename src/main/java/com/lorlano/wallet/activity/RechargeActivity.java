/*
 * Screen for topping up the wallet: the user picks a preset or custom amount in a grid, chooses
 * Alipay or WeChat, and the recharge button builds an order request. onCreate binds the views with
 * ButterKnife and marks Alipay as selected. It also sets a grid click listener that stores the
 * chosen position in the adapter's selectedIndex. The last grid position is the custom-amount
 * cell: its EditText is kept in amountEdit and given focus with the soft keyboard. onViewClicked
 * reads selectedIndex and paymentType, both set by earlier clicks, to build the data passed to
 * OrderHelper.makeOrder.
 */
package com.lorlano.wallet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlano.R;
import com.lorlano.base.BaseActivity;
import com.lorlano.release.request.OrderHelper;
import com.lorlano.wallet.adapter.AmountSelectAdapter;
import com.utilmodule.InputMethodUtils;
import com.utilmodule.ToastUtil;

import java.util.HashMap;

/**
 * @desc :    充值
 */
public class RechargeActivity extends BaseActivity {

    @BindView(R.id.recharge_gridview)
    GridView gridView;
    @BindView(R.id.recharge_button)
    Button rechargeButton;


    private AmountSelectAdapter amountAdapter;
    private EditText amountEdit;  // 自定义金额


    // 充值到
    @BindView(R.id.recharge_ali_payment_image)
    ImageView aliPaymentImage;
    @BindView(R.id.recharge_ali_payment_layout)
    RelativeLayout rechargeAliPaymentLayout;

    @BindView(R.id.recharge_wechat_payment_image)
    ImageView wechatPaymentImage;
    @BindView(R.id.recharge_wechat_payment_layout)
    RelativeLayout rechargeWechatPaymentLayout;

    /**
     * Sent as "payment". Clicking the Alipay row sets it to "21" and the WeChat row sets it to
     * "20", and onCreate's icons match the "21" default.
     */
    private String paymentType = "21"; // 默认支付宝


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_activity_layout);
        // Binding must follow setContentView so the views exist; the bound fields used below are
        // null before this call.
        ButterKnife.bind(this);
        setActionBarTitle(getResources().getString(R.string.recharge));
        onKeyBack();

        // The starting icon state matches the default paymentType.
        aliPaymentImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_payment_way_select));
        wechatPaymentImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_payment_way));


        amountAdapter = new AmountSelectAdapter(this);
        gridView.setAdapter(amountAdapter);
        amountAdapter.notifyDataSetChanged(); // 注意adapter的更新

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored on the adapter, so the adapter and the recharge button read the same
                // selection.
                amountAdapter.selectedIndex = position;
                // Example: with five amounts, position 4 is the custom cell and positions 0 to 3
                // are presets.
                if (position == amountAdapter.getAmounts().size() - 1) {
                    // Looked up inside the clicked cell, so amountEdit refers to that cell's
                    // EditText.
                    amountEdit = view.findViewById(R.id.edit_amount);
                    amountEdit.setFocusable(true);//设置输入框可聚集
                    amountEdit.setFocusableInTouchMode(true);//设置触摸聚焦
                    //请求获得焦点
                    if (amountEdit.requestFocus()) {
                        //调用系统输入法
                        InputMethodUtils.showSoftInput(mActivity, amountEdit);
                    }
                } else {

                    // amountEdit stays null until the custom cell has been tapped once, so the
                    // keyboard is hidden only after that.
                    if (amountEdit != null) {
                        InputMethodUtils.hideSoftInput(mActivity);
                    }
                    // Redraws the cells so the new selectedIndex is shown; the custom-cell branch
                    // does not redraw.
                    amountAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.recharge_button, R.id.recharge_ali_payment_layout, R.id.recharge_wechat_payment_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recharge_button:
                float payAmount;
                // A custom amount is parsed from the typed text; a preset amount is parsed from
                // the adapter's string, e.g. "50" becomes 50.0f.
                if (amountAdapter.selectedIndex == amountAdapter.getAmounts().size() - 1) {
                    try {
                        payAmount = Float.parseFloat(amountEdit.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastUtil.show(mActivity, "请输入充值金额");
                        // break leaves the switch, so no order is made when the typed text is
                        // empty or not a number.
                        break;
                    }
                } else {
                    payAmount = Float.parseFloat(amountAdapter.getAmounts().get(amountAdapter.selectedIndex));
                }

                HashMap<String, Object> data = new HashMap<>();
                data.put("payment", paymentType);
                data.put("pay_price", payAmount);
                // Every recharge order from this screen carries type 2.
                data.put("type", 2);


                // 生成订单
                OrderHelper.makeOrder(mActivity, data);
                break;
            case R.id.recharge_ali_payment_layout:
                // Choosing a row updates paymentType and swaps the two icons, so exactly one shows
                // as selected.
                paymentType = "21";
                aliPaymentImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_payment_way_select));
                wechatPaymentImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_payment_way));
                break;
            case R.id.recharge_wechat_payment_layout:
                paymentType = "20";
                wechatPaymentImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_payment_way_select));
                aliPaymentImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_payment_way));
                break;
        }
    }
}
