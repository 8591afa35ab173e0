/*
 * Shows a summary of one release and lets the user choose among three payment methods before
 * placing an order. onCreate binds the views and reads the release, buy type and money from the
 * launching intent, then calls updateViews to fill the screen and install the pay button listener.
 * onViewClicked updates payType and the selection icons. The pay button reads payType at click
 * time to build the order parameters it hands to OrderHelper.bringOrder. onEventMainThread closes
 * the screen when a payment success event arrives and may open the transaction list once.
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
import com.base.loginmodel.interceptor.LoginInterceptor;
import com.lorlano.R;
import com.lorlano.base.BaseActivity;
import com.lorlano.release.bean.Release;
import com.lorlano.release.request.OrderHelper;
import com.lorlano.utils.CommonUtils;
import com.lorlano.utils.ImageLoader;
import com.utilmodule.SafeClickListener;
import com.utilmodule.SharedPrefsUtil;

import java.util.HashMap;

public class PayActivity extends BaseActivity {

    /**
     * Set from the intent in onCreate; updateViews reads it without any check, so the screen needs
     * this extra to be present.
     */
    private Release release;
    private String buyType;
    /**
     * Defaults to 0 when the intent has no money extra, which hides the award icon in updateViews.
     */
    private float money;
    @BindView(R.id.pay_activity_user_avatar)
    ImageView payActivityUserAvatar;
    @BindView(R.id.pay_activity_user_name)
    TextView payActivityUserName;
    @BindView(R.id.pay_activity_type)
    TextView payActivityType;
    @BindView(R.id.pay_activity_award)
    ImageView payActivityAward;
    @BindView(R.id.pay_activity_lost)
    ImageView payActivityLost;
    @BindView(R.id.pay_activity_address)
    TextView payActivityAddress;
    @BindView(R.id.pay_activity_price)
    TextView payActivityPrice;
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

    // payment code: "21" Alipay, "20" WeChat, "1" account balance
    private String payType = "21";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_layout);
        // Binding must come before updateViews, because updateViews uses the bound fields and
        // replaces the pay button listener that binding installs.
        ButterKnife.bind(this);
        setActionBarTitle("付款");
        onKeyBack();
        release = (Release) getIntent().getSerializableExtra("release_info");
        buyType = getIntent().getStringExtra("buy_type");
        money = getIntent().getFloatExtra("money", 0);

        updateViews();
    }


    public void updateViews() {
        // Prices are formatted by CommonUtils and prefixed with a yuan sign; the total comes from
        // the release's total data, not from the goods info.
        ImageLoader.loadImage(mActivity, payActivityUserAvatar, release.getGoods_info().getIcon());
        payActivityUserName.setText(release.getGoods_info().getName());
        payActivityPrice.setText("￥" + CommonUtils.formatPrice(release.getGoods_info().getReturn_money()));
        payActivityTotalPrice.setText("￥" + CommonUtils.formatPrice(release.getTotal_data().getTotal_price()));
        payActivityAddress.setText(release.getGoods_info().getAddress());
        payActivityType.setText(CommonUtils.getClassifyName(release.getGoods_info().getCate_id()));

        // The screen starts with Alipay highlighted to match the default payType of "21".
        payAliPaymentImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_payment_way_select));
        payWechatPaymentImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_payment_way));
        payBalancePaymentImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_payment_way));

        // A buy type of "0" picks the lost item icon and the reward award icon; any other value
        // picks the collected item icon and the pay award icon. In both branches the award icon
        // shows only when money is positive: money 5.0 shows it, and 0 hides it.
        if (buyType.equals("0")) {
            //丢东西
            payActivityLost.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.ic_lost_icon));
            if (money > 0) {
                payActivityAward.setVisibility(View.VISIBLE);
                payActivityAward.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.ic_reward_icon));
            } else {
                payActivityAward.setVisibility(View.GONE);
            }
        } else {
            //捡到东西
            payActivityLost.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.ic_collect_icon));
            if (money > 0) {
                payActivityAward.setVisibility(View.VISIBLE);
                payActivityAward.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.ic_pay_icon));
            } else {
                payActivityAward.setVisibility(View.GONE);
            }
        }

        // This listener replaces the debouncing one set during binding, so clicks on the pay
        // button never reach onViewClicked.
        payButton.setOnClickListener(new SafeClickListener(new SafeClickListener.ClickCallback() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("deal_id",release.getGoods_info().getDeal_id());
                // Only the balance method sends account_money, set to the full total price; for
                // "21" or "20" the map holds just deal_id and payment.
                if (payType.equals("1"))
                    params.put("account_money",release.getTotal_data().getTotal_price());
                params.put("payment", payType);
                OrderHelper.bringOrder(mActivity, params);
            }
        }));

    }

    /**
     * The pay button id is listed here but has no case below, so a click routed here for it
     * changes nothing.
     */
    @OnClick({R.id.pay_ali_payment_layout, R.id.pay_ali_payment_image,
            R.id.pay_wechat_payment_layout, R.id.pay_wechat_payment_image,
            R.id.pay_balance_payment_layout, R.id.pay_balance_payment_image, R.id.pay_button})
    public void onViewClicked(View view) {
        // Each case sets payType and highlights exactly one of the three images, which keeps the
        // icons in step with the value the pay button sends. A layout and its image share a case,
        // so a tap on either one works.
        switch (view.getId()) {
            case R.id.pay_ali_payment_layout:
            case R.id.pay_ali_payment_image:
                payType = "21";
                payAliPaymentImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_payment_way_select));
                payWechatPaymentImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_payment_way));
                payBalancePaymentImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_payment_way));
                break;
            case R.id.pay_wechat_payment_layout:
            case R.id.pay_wechat_payment_image:
                payType = "20";
                payAliPaymentImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_payment_way));
                payWechatPaymentImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_payment_way_select));
                payBalancePaymentImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_payment_way));
                break;
            case R.id.pay_balance_payment_layout:
            case R.id.pay_balance_payment_image:
                payType = "1";
                payAliPaymentImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_payment_way));
                payWechatPaymentImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_payment_way));
                payBalancePaymentImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_payment_way_select));
                break;

        }
    }

    @Override
    public void onEventMainThread(EventMessage event) {
        // Only the Alipay and WeChat success events close the screen; no balance-specific event is
        // checked here.
        if (event.getType().equals("alipay_success") || event.getType().equals("wechat_pay_success")) {
            finish();
            // The bring_order flag is cleared right after use, so a later success event opens the
            // transaction screen again only if the flag has been set anew.
            if (SharedPrefsUtil.getBoolean(this, "bring_order")) {
                // The target screen is named by a class name string and opened through
                // LoginInterceptor with an empty bundle.
                LoginInterceptor.intercept(this, "com.lorlano.mine.activity.MyTransactActivity", new Bundle());
                SharedPrefsUtil.putBoolean(this, "bring_order", false);
            }
        }
    }
}
