/*
 * Shows a payment screen for a Release passed in the launching intent, lets the user pick one of
 * three payment methods and submits an order through OrderHelper. onCreate binds the views, reads
 * buy_type and release_info from the intent and calls bindPayInfo, which fills in the amounts and
 * installs the pay-button handler. onViewClicked updates paymentType and the selection icons. The
 * pay handler reads paymentType at click time, so the last selection is the one sent. An
 * alipay_success or wechat_pay_success event delivered to onEventMainThread closes the screen.
 */
package com.lorlano.release.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.loginmodel.util.EventMessage;
import com.lorlano.R;
import com.lorlano.base.BaseActivity;
import com.lorlano.release.bean.Release;
import com.lorlano.release.request.OrderHelper;
import com.lorlano.utils.CommonUtils;
import com.lorlano.utils.ImageLoader;
import com.utilmodule.SafeClickListener;

import java.util.HashMap;

public class ReleasePayActivity extends BaseActivity {
    @BindView(R.id.release_pay_activity_avatar)
    ImageView releasePayActivityAvatar;
    @BindView(R.id.release_pay_activity_name)
    TextView releasePayActivityName;
    @BindView(R.id.release_activity_reward)
    TextView releaseActivityReward;
    @BindView(R.id.release_activity_redpackage)
    TextView releaseActivityRedpackage;
    @BindView(R.id.pay_activity_total_price)
    TextView payActivityTotalPrice;
    @BindView(R.id.pay_ali_payment_image)
    ImageView payAliPaymentImage;
    @BindView(R.id.pay_wechat_payment_image)
    ImageView payWechatPaymentImage;
    @BindView(R.id.pay_balance_payment_image)
    ImageView payBalancePaymentImage;
    @BindView(R.id.pay_button)
    Button payButton;

    private Release releaseInfo;
    /**
     * Starts as 21 to match bindPayInfo marking the ali row selected. onViewClicked can also set
     * 20, or 1 for the balance row.
     */
    private String paymentType = "21";//默认阿里支付
    /*
         20	 微信APP支付
         21	 支付宝APP支付
     */
    private String buyType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.release_pay_activity_layout);
        // Binding must come before bindPayInfo, which uses the image views and the pay button.
        ButterKnife.bind(this);
        setActionBarTitle("付款");
        onKeyBack();

        // A missing buy_type becomes "0". For example, an extra of 2 becomes "2" and is later sent
        // as the type parameter.
        buyType = String.valueOf(getIntent().getIntExtra("buy_type", 0));
        // bindPayInfo reads goods_info and total_data from this object, so the intent must carry a
        // Release under release_info.
        releaseInfo = (Release) getIntent().getSerializableExtra("release_info");
        bindPayInfo();

    }

    public void bindPayInfo() {
        // The initial icons show the ali row selected, matching the default paymentType.
        payAliPaymentImage.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.ic_payment_way_select));
        payWechatPaymentImage.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.ic_payment_way));
        payBalancePaymentImage.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.ic_payment_way));
        ImageLoader.loadImage(this.mActivity, releasePayActivityAvatar, releaseInfo.getGoods_info().getIcon());
        releasePayActivityName.setText(releaseInfo.getGoods_info().getName());
        // Three amounts are shown, each prefixed with ￥: the goods total as the reward,
        // total_data's total as the amount to pay, and the goods ecv_money as the red packet.
        releaseActivityReward.setText("￥" + CommonUtils.formatPrice(releaseInfo.getGoods_info().getTotal_price()));
        payActivityTotalPrice.setText("￥" + CommonUtils.formatPrice(releaseInfo.getTotal_data().getTotal_price()));
        releaseActivityRedpackage.setText("￥" + CommonUtils.formatPrice(releaseInfo.getGoods_info().getEcv_money()));
        payButton.setOnClickListener(new SafeClickListener(new SafeClickListener.ClickCallback() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("deal_id", releaseInfo.getGoods_info().getDeal_id());

                // Only balance payment ("1") adds account_money, carrying the full total; the
                // other types send payment_price without it.
                if (paymentType.equals("1")) {
                    params.put("account_money", releaseInfo.getTotal_data().getTotal_price());
                }
                // paymentType is read when the button is pressed, not when the listener is made,
                // so the latest row choice is used.
                params.put("payment", paymentType);
                params.put("type", buyType);
                params.put("payment_price", releaseInfo.getTotal_data().getTotal_price());
                params.put("showpayment", 1);
                OrderHelper.makeOrder(mActivity, params);
            }
        }));


    }


    @OnClick({R.id.pay_ali_payment_layout, R.id.pay_wechat_payment_layout, R.id.pay_balance_payment_layout})
    public void onViewClicked(View view) {
        // Each case sets paymentType and marks its own icon selected and the other two unselected.
        // Any id not listed leaves the type and icons unchanged.
        switch (view.getId()) {
            case R.id.pay_ali_payment_layout:
                paymentType = "21";
                payAliPaymentImage.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.ic_payment_way_select));
                payWechatPaymentImage.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.ic_payment_way));
                payBalancePaymentImage.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.ic_payment_way));
                break;
            case R.id.pay_wechat_payment_layout:
                paymentType = "20";
                payAliPaymentImage.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.ic_payment_way));
                payWechatPaymentImage.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.ic_payment_way_select));
                payBalancePaymentImage.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.ic_payment_way));
                break;
            case R.id.pay_balance_payment_layout:
                paymentType = "1";
                payAliPaymentImage.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.ic_payment_way));
                payWechatPaymentImage.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.ic_payment_way));
                payBalancePaymentImage.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.ic_payment_way_select));
                break;
        }
    }

    @Override
    public void onEventMainThread(EventMessage event) {
        // Only these two event types close the screen; any other type is ignored.
        if (event.getType().equals("alipay_success") || event.getType().equals("wechat_pay_success")) {
            finish();
        }
    }

}
