package com.lorlano.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.base.loginmodel.activity.LoginActivity;
import com.lorlano.R;
import com.lorlano.ServerTest;
import com.lorlano.mine.fragment.MineFragment;
import com.lorlano.wallet.activity.AccountManagerActivity;
import com.lorlano.wallet.activity.AddAccountActivity;
import com.lorlano.wallet.activity.MyWalletActivity;
import com.lorlano.wallet.activity.RechargeActivity;
import com.lorlano.wallet.activity.RechargeRecordActivity;
import com.lorlano.wallet.activity.WithdrawActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** The wallet: balance, recharge, money records, withdraw and bound accounts, against the stand-in server. */
public class WalletTest extends ServerTest {

    private JSONObject user;

    @After
    public void unpaid() {
        PayTask.testPaid = false;
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's clicks are enabled again
    }

    @Test
    public void walletFromTheMineMenuShowsTheBalanceAndOpensItsScreens() {
        user("12.50");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        RecyclerView menu = host.findViewById(R.id.mine_user_info_recyclerview);
        waitFor(() -> menu.getChildCount() == 4);
        menu.getChildAt(2).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        ((TextView) login.findViewById(R.id.login_username_edit)).setText(user.getString("mobile"));
        ((TextView) login.findViewById(R.id.login_password_edit)).setText("secret1");
        click(login, R.id.login_button);
        waitFor(login::isFinishing);

        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        waitFor(() -> text(wallet, R.id.my_balance_textview).equals("￥12.50"));
        click(wallet, R.id.recharge_button);
        assertEquals(RechargeActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        click(wallet, R.id.withdrawal_button);
        assertEquals(12.5f, shadowOf(wallet).getNextStartedActivity().getFloatExtra("balance", 0), 0);
        click(wallet, R.id.my_wallet_info_textview);
        assertEquals(RechargeRecordActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rechargeOfAGridAmountByWechatMakesAnUnpaidOrder() {
        signIn("0.00");
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        tapAmount(screen, 3);
        click(screen, R.id.recharge_wechat_payment_layout);
        click(screen, R.id.recharge_button);
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = server.store.table("orders").get(0);
        assertEquals("20", order.getString("payment"));
        assertEquals("100.00", order.getString("pay_price"));
        assertEquals("0", order.getString("pay_status"));
        assertEquals("0.00", user.getBigDecimal("money").toPlainString());
    }

    @Test
    public void aTypedAmountPaidByAlipayRaisesTheBalanceOnlyWhenPaid() {
        signIn("1.00");
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        tapAmount(screen, 5);
        GridView grid = screen.findViewById(R.id.recharge_gridview);
        ((TextView) grid.getChildAt(5).findViewById(R.id.edit_amount)).setText("25.5");
        click(screen, R.id.recharge_button);
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1.00", user.getBigDecimal("money").toPlainString());
        assertTrue(server.store.table("money_logs").isEmpty());

        PayTask.testPaid = true;
        click(screen, R.id.recharge_button);
        waitFor(() -> server.store.table("money_logs").size() == 1);
        assertEquals("26.50", user.getBigDecimal("money").toPlainString());
        JSONObject log = server.store.table("money_logs").get(0);
        assertEquals("+25.50 支付宝充值", log.getString("money") + " " + log.getString("content"));
        assertEquals("[0, 1]", server.store.table("orders").stream().map(o -> o.getString("pay_status")).toList().toString());
    }

    @Test
    public void moneyRecordsNewestFirstTenToAPage() {
        signIn("0");
        for (int i = 1; i <= 12; i++) log("+" + i + ".00", "充值" + i);
        RechargeRecordActivity screen = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recharge_record_recycler);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals("收支明细", text(screen, R.id.actionbar_title));
        View first = rows.getChildAt(1);
        assertEquals("充值12 +12.00", text(first, R.id.recharge_item_content) + " " + text(first, R.id.recharge_item_money));
        scrollToEnd(rows);
        waitFor(() -> rows.getAdapter().getItemCount() == 14);
        scrollToEnd(rows);
        assertEquals(14, rows.getAdapter().getItemCount());
        View last = rows.getChildAt(rows.getChildCount() - 2);
        assertEquals("充值1", text(last, R.id.recharge_item_content));
    }

    @Test
    public void noMoneyRecordsShowTheEmptyPage() {
        signIn("0");
        RechargeRecordActivity screen = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        waitFor(() -> screen.findViewById(R.id.default_page) != null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.default_page).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.recharge_record_recycler).getVisibility());
    }

    @Test
    public void withdrawToAChosenAccountTakesTheTypedAmount() {
        signIn("50.00");
        String bindId = bind("alipay", "a@example.com");
        WithdrawActivity screen = withdraw(50f);
        assertEquals("可提现余额 ￥50.00", text(screen, R.id.withdrawal_balance));
        click(screen, R.id.witharawal_way_layout);
        assertEquals(AccountManagerActivity.class.getName(), choose(screen, bindId, "alipay"));
        assertEquals("提现到支付宝", text(screen, R.id.type));
        ((TextView) screen.findViewById(R.id.withdrawal_amount)).setText("20");
        click(screen, R.id.withdrawl_button);
        waitFor(screen::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("30.00", user.getBigDecimal("money").toPlainString());
        JSONObject withdrawal = server.store.table("withdrawals").get(0);
        assertEquals(bindId + " 21 20.00", withdrawal.getString("user_bind_id") + " " + withdrawal.getString("payment_id")
                + " " + withdrawal.getString("money"));
        assertEquals("-20.00 提现到支付宝", server.store.table("money_logs").get(0).getString("money") + " "
                + server.store.table("money_logs").get(0).getString("content"));
    }

    @Test
    public void withdrawRefusesWithoutAnAccountAndAboveTheBalanceAndTakesAll() {
        signIn("8.00");
        String bindId = bind("weixin", "wx1");
        WithdrawActivity screen = withdraw(8f);
        click(screen, R.id.withdrawal_all_amount);
        assertEquals("请先选择提现方式", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.witharawal_way_layout);
        choose(screen, bindId, "weixin");
        assertEquals("提现到微信", text(screen, R.id.type));
        ((TextView) screen.findViewById(R.id.withdrawal_amount)).setText("8.01");
        click(screen, R.id.withdrawl_button);
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals("8.00", user.getBigDecimal("money").toPlainString());

        click(screen, R.id.withdrawal_all_amount);
        waitFor(screen::isFinishing);
        assertEquals("0.00", user.getBigDecimal("money").toPlainString());
        assertEquals("20", server.store.table("withdrawals").get(0).getString("payment_id"));
    }

    @Test
    public void boundAccountsListAndATapReturnsTheAccount() {
        signIn("0");
        String bindId = bind("alipay", "a@example.com");
        AccountManagerActivity screen = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.account_manager_recycerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals("支付宝 a@example.com", text(rows.getChildAt(0), R.id.account_item_type) + " "
                + text(rows.getChildAt(0), R.id.account_item_uid));
        rows.getChildAt(0).performClick();
        assertEquals(995, shadowOf(screen).getResultCode());
        assertEquals(bindId, shadowOf(screen).getResultIntent().getStringExtra("user_bind_id"));
        assertEquals("alipay", shadowOf(screen).getResultIntent().getStringExtra("payment_id"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void addingWechatAndAlipayAccountsBindsThemOnTheServer() {
        signIn("0");
        ActivityController<AccountManagerActivity> controller = Robolectric.buildActivity(AccountManagerActivity.class).setup();
        AccountManagerActivity screen = controller.get();
        click(screen, R.id.add_account_button);
        latestPopup().getContentView().findViewById(R.id.share_wechat_img).performClick();
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("weixin", server.store.table("user_binds").get(0).getString("type"));

        click(screen, R.id.add_account_button);
        latestPopup().getContentView().findViewById(R.id.share_wechat_alipay_img).performClick();
        IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(994, next.requestCode);
        AddAccountActivity add = Robolectric.buildActivity(AddAccountActivity.class, next.intent).setup().get();
        click(add, R.id.confirm_button);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.account_name)).setText("b@example.com");
        click(add, R.id.confirm_button);
        assertEquals(993, shadowOf(add).getResultCode());
        shadowOf(screen).receiveResult(next.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitFor(() -> server.store.table("user_binds").size() == 2);
        assertEquals("b@example.com", server.store.table("user_binds").get(1).getString("uid"));

        controller.pause().resume();
        RecyclerView rows = screen.findViewById(R.id.account_manager_recycerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theServerRefusesABindTwiceAndAWithdrawalToAnotherUsersAccount() {
        signIn("5.00");
        bind("alipay", "a@example.com");
        AccountManagerActivity screen = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        shadowOf(screen).callOnActivityResult(994, 993, new Intent().putExtra("account_name", "a@example.com"));
        waitFor(() -> "该账号已绑定".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject other = new JSONObject();
        other.put("id", "9");
        other.put("user_id", "someone");
        other.put("type", "alipay");
        server.store.table("user_binds").add(other);
        WithdrawActivity withdraw = withdraw(5f);
        click(withdraw, R.id.witharawal_way_layout);
        choose(withdraw, "9", "alipay");
        click(withdraw, R.id.withdrawal_all_amount);
        waitFor(() -> "请先选择提现方式".equals(ShadowToast.getTextOfLatestToast()) && ShadowToast.shownToastCount() == 3);
        assertEquals("5.00", user.getBigDecimal("money").toPlainString());
    }

    // --- helpers

    private void user(String money) {
        user = new JSONObject();
        user.put("id", server.store.nextId());
        user.put("mobile", "13800138000");
        user.put("user_pwd", "secret1");
        user.put("user_name", "用户8000");
        user.put("headimg", "");
        user.put("money", new BigDecimal(money));
        server.store.users.put(user.getString("id"), user);
    }

    /** The user signs in on the login screen (the app's client then holds the session). */
    private void signIn(String money) {
        user(money);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_username_edit)).setText(user.getString("mobile"));
        ((TextView) login.findViewById(R.id.login_password_edit)).setText("secret1");
        click(login, R.id.login_button);
        waitFor(login::isFinishing);
    }

    private String bind(String type, String uid) {
        JSONObject bind = new JSONObject();
        bind.put("id", server.store.nextId());
        bind.put("user_id", user.getString("id"));
        bind.put("type", type);
        bind.put("uid", uid);
        bind.put("openid", uid);
        server.store.table("user_binds").add(bind);
        return bind.getString("id");
    }

    private void log(String money, String content) {
        JSONObject log = new JSONObject();
        log.put("id", server.store.nextId());
        log.put("user_id", user.getString("id"));
        log.put("money", money);
        log.put("content", content);
        log.put("create_time", "2026-12-01 08:00");
        server.store.table("money_logs").add(log);
    }

    private static WithdrawActivity withdraw(float balance) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class).putExtra("balance", balance);
        return Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
    }

    /** The account screen, started for 996, answers with the account. */
    private static String choose(WithdrawActivity screen, String bindId, String type) {
        IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(996, next.requestCode);
        shadowOf(screen).receiveResult(next.intent, 995, new Intent().putExtra("user_bind_id", bindId).putExtra("payment_id", type));
        return next.intent.getComponent().getClassName();
    }

    private static void tapAmount(RechargeActivity screen, int position) {
        GridView grid = screen.findViewById(R.id.recharge_gridview);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /** A tap; ButterKnife takes the next one only after the main looper ran. */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private void scrollToEnd(RecyclerView rows) {
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitFor(() -> true);
        rows.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
