/*
 * Tests the wallet screens against records in the server's store. It covers reaching the wallet
 * from the mine menu through login, recharging by a grid amount or a typed one, the paged money
 * records, withdrawing to a bound account, and listing and adding bound accounts. Most tests call
 * signedIn first, which creates the user with a balance and keeps it in user; bind and log then
 * add records owned by that user. Screens that answer with a result are driven by taking the
 * started intent, starting or faking the target, and feeding its answer back with receiveResult,
 * as choose does for the account screen. Balances are read from user after server actions and
 * compared as plain decimal strings.
 */
package com.lorlano.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.base.loginmodel.activity.LoginActivity;
import com.lorlano.Payer;
import com.lorlano.R;
import com.lorlano.ServerTest;
import com.lorlano.mine.fragment.MineFragment;
import com.lorlano.wallet.activity.AccountManagerActivity;
import com.lorlano.wallet.activity.AddAccountActivity;
import com.lorlano.wallet.activity.MyWalletActivity;
import com.lorlano.wallet.activity.RechargeActivity;
import com.lorlano.wallet.activity.RechargeRecordActivity;
import com.lorlano.wallet.activity.WithdrawActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** The wallet: balance, recharge, money records, withdraw and bound accounts, against the stand-in server. */
public class WalletTest extends ServerTest {

    /**
     * The current test's user record, set by signedIn or directly, and read for its id and
     * balance.
     */
    private JSONObject user;

    @Test
    public void walletFromTheMineMenuShowsTheBalanceAndOpensItsScreens() {
        user = user("13800138000", "money", new BigDecimal("12.50"));
        FragmentActivity host = host(new MineFragment());
        RecyclerView menu = host.findViewById(R.id.mine_user_info_recyclerview);
        // The menu fills asynchronously. Child 2 of the four rows leads to the wallet, and since
        // nobody is signed in, login is asked for first.
        waitFor(() -> menu.getChildCount() == 4);
        menu.getChildAt(2).performClick();
        // The login screen is started with the intent the menu asked for, and its next started
        // screen is then taken as the wallet.
        LoginActivity login = start(LoginActivity.class, shadowOf(host).getNextStartedActivityForResult().intent);
        type(login, R.id.login_username_edit, user.getString("mobile"));
        type(login, R.id.login_password_edit, "secret1");
        click(login, R.id.login_button);
        waitFor(login::isFinishing);

        MyWalletActivity wallet = start(MyWalletActivity.class, shadowOf(login).getNextStartedActivity());
        // The balance of 12.50 is shown with the currency sign and two decimals.
        waitFor(() -> text(wallet, R.id.my_balance_textview).equals("￥12.50"));
        click(wallet, R.id.recharge_button);
        started(wallet, RechargeActivity.class);
        click(wallet, R.id.withdrawal_button);
        // The withdraw screen receives the balance as a float extra, 12.5.
        assertEquals(12.5f, started(wallet, WithdrawActivity.class).getFloatExtra("balance", 0), 0);
        click(wallet, R.id.my_wallet_info_textview);
        started(wallet, RechargeRecordActivity.class);
    }

    @Test
    public void rechargeOfAGridAmountByWechatMakesAnUnpaidOrder() {
        signedIn("0.00");
        RechargeActivity screen = start(RechargeActivity.class, null);
        // Position 3 of the amount grid is a fixed amount, which the order records as 100.00.
        tapAmount(screen, 3);
        // Paying by Wechat stores payment 20 on the order.
        click(screen, R.id.recharge_wechat_payment_layout);
        click(screen, R.id.recharge_button);
        // The payment does not complete, so the order keeps pay_status 0 and the balance is
        // unchanged.
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = server.store.table("orders").get(0);
        assertEquals("20", order.getString("payment"));
        assertEquals("100.00", order.getString("pay_price"));
        assertEquals("0", order.getString("pay_status"));
        assertEquals("0.00", user.getBigDecimal("money").toPlainString());
    }

    /**
     * Payer.Alipay is installed as a shadow, and Payer.paid, set below, switches the payment
     * outcome.
     */
    @Test
    @Config(shadows = Payer.Alipay.class)
    public void aTypedAmountPaidByAlipayRaisesTheBalanceOnlyWhenPaid() {
        signedIn("1.00");
        RechargeActivity screen = start(RechargeActivity.class, null);
        // Position 5 is the cell with an editable amount.
        tapAmount(screen, 5);
        GridView grid = screen.findViewById(R.id.recharge_gridview);
        ((TextView) grid.getChildAt(5).findViewById(R.id.edit_amount)).setText("25.5");
        click(screen, R.id.recharge_button);
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // Unpaid, so the balance and the money records stay as they were.
        assertEquals("1.00", user.getBigDecimal("money").toPlainString());
        assertTrue(server.store.table("money_logs").isEmpty());

        Payer.paid = true;
        click(screen, R.id.recharge_button);
        // The second attempt runs after paid is set: one record is made, and the balance becomes
        // 1.00 + 25.50 = 26.50.
        waitFor(() -> server.store.table("money_logs").size() == 1);
        assertEquals("26.50", user.getBigDecimal("money").toPlainString());
        JSONObject log = server.store.table("money_logs").get(0);
        assertEquals("+25.50 支付宝充值", log.getString("money") + " " + log.getString("content"));
        // Two orders exist: the first left unpaid, the second paid.
        assertEquals("[0, 1]", server.store.table("orders").stream().map(o -> o.getString("pay_status")).toList().toString());
    }

    @Test
    public void anEmptyTypedAmountAsksForTheAmount() {
        RechargeActivity screen = start(RechargeActivity.class, null);
        // The toast is read with no wait, so the empty amount is refused before any request, and
        // no sign-in is needed.
        tapAmount(screen, 5);
        click(screen, R.id.recharge_button);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void moneyRecordsNewestFirstTenToAPage() {
        signedIn("0");
        // Twelve records, from +1.00 to +12.00, all sharing one create_time.
        for (int i = 1; i <= 12; i++) log("+" + i + ".00", "充值" + i);
        RechargeRecordActivity screen = start(RechargeRecordActivity.class, null);
        RecyclerView rows = screen.findViewById(R.id.recharge_record_recycler);
        // A first page of ten plus two extra items gives a count of 12.
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals("收支明细", text(screen, R.id.actionbar_title));
        // Child 0 is not a record row, so the newest record is child 1.
        View first = rows.getChildAt(1);
        assertEquals("充值12 +12.00", text(first, R.id.recharge_item_content) + " " + text(first, R.id.recharge_item_money));
        loadMore(rows);
        // The second page adds the last two records, for 14 items.
        waitFor(() -> rows.getAdapter().getItemCount() == 14);
        loadMore(rows);
        // A third load finds no more records, and the count stays at 14.
        assertEquals(14, rows.getAdapter().getItemCount());
        // The last record sits just before the final extra item.
        View last = rows.getChildAt(rows.getChildCount() - 2);
        assertEquals("充值1", text(last, R.id.recharge_item_content));
    }

    @Test
    public void noMoneyRecordsShowTheEmptyPage() {
        signedIn("0");
        RechargeRecordActivity screen = start(RechargeRecordActivity.class, null);
        // The empty page view is polled until it exists.
        waitFor(() -> screen.findViewById(R.id.default_page) != null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.default_page).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.recharge_record_recycler).getVisibility());
    }

    @Test
    public void withdrawToAChosenAccountTakesTheTypedAmount() {
        signedIn("50.00");
        String bindId = bind("alipay", "a@example.com");
        WithdrawActivity screen = withdraw(50f);
        // The balance of 50 from the extra is shown with two decimals.
        assertEquals("可提现余额 ￥50.00", text(screen, R.id.withdrawal_balance));
        click(screen, R.id.witharawal_way_layout);
        // The account choice goes through AccountManagerActivity, whose answer choose supplies.
        assertEquals(AccountManagerActivity.class.getName(), choose(screen, bindId, "alipay"));
        assertEquals("提现到支付宝", text(screen, R.id.type));
        type(screen, R.id.withdrawal_amount, "20");
        click(screen, R.id.withdrawl_button);
        waitFor(screen::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // 50.00 - 20 = 30.00. The withdrawal stores the account id, payment_id 21 for Alipay and
        // the amount.
        assertEquals("30.00", user.getBigDecimal("money").toPlainString());
        JSONObject withdrawal = server.store.table("withdrawals").get(0);
        assertEquals(bindId + " 21 20.00", withdrawal.getString("user_bind_id") + " " + withdrawal.getString("payment_id")
                + " " + withdrawal.getString("money"));
        assertEquals("-20.00 提现到支付宝", server.store.table("money_logs").get(0).getString("money") + " "
                + server.store.table("money_logs").get(0).getString("content"));
    }

    @Test
    public void withdrawRefusesWithoutAnAccountAndAboveTheBalanceAndTakesAll() {
        signedIn("8.00");
        String bindId = bind("weixin", "wx1");
        WithdrawActivity screen = withdraw(8f);
        click(screen, R.id.withdrawal_all_amount);
        // Taking the whole balance needs a chosen account first.
        assertEquals("请先选择提现方式", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.witharawal_way_layout);
        choose(screen, bindId, "weixin");
        assertEquals("提现到微信", text(screen, R.id.type));
        // 8.01 is one cent above the 8.00 balance, so the server refuses and nothing changes.
        type(screen, R.id.withdrawal_amount, "8.01");
        click(screen, R.id.withdrawl_button);
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals("8.00", user.getBigDecimal("money").toPlainString());

        // With an account chosen, taking all withdraws the full 8.00, and Weixin is sent as
        // payment_id 20.
        click(screen, R.id.withdrawal_all_amount);
        waitFor(screen::isFinishing);
        assertEquals("0.00", user.getBigDecimal("money").toPlainString());
        assertEquals("20", server.store.table("withdrawals").get(0).getString("payment_id"));
    }

    @Test
    public void boundAccountsListAndATapReturnsTheAccount() {
        signedIn("0");
        String bindId = bind("alipay", "a@example.com");
        AccountManagerActivity screen = start(AccountManagerActivity.class, null);
        RecyclerView rows = screen.findViewById(R.id.account_manager_recycerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list at 480 by 800 makes its rows exist as children.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals("支付宝 a@example.com", text(rows.getChildAt(0), R.id.account_item_type) + " "
                + text(rows.getChildAt(0), R.id.account_item_uid));
        rows.getChildAt(0).performClick();
        // A tap answers with result code 995 and the account's id and type, the same answer choose
        // feeds to the withdraw screen.
        assertEquals(995, shadowOf(screen).getResultCode());
        assertEquals(bindId, shadowOf(screen).getResultIntent().getStringExtra("user_bind_id"));
        assertEquals("alipay", shadowOf(screen).getResultIntent().getStringExtra("payment_id"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void addingWechatAndAlipayAccountsBindsThemOnTheServer() {
        signedIn("0");
        // Built with a controller so the screen can be paused and resumed later.
        ActivityController<AccountManagerActivity> controller = Robolectric.buildActivity(AccountManagerActivity.class).setup();
        AccountManagerActivity screen = controller.get();
        click(screen, R.id.add_account_button);
        // The friends icon is hidden in this popup.
        assertEquals(View.GONE, popup(R.id.share_wechat_friends_img).getVisibility());
        // The Wechat choice binds at once without another screen, storing type weixin.
        popup(R.id.share_wechat_img).performClick();
        assertFalse(popupShowing());
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("weixin", server.store.table("user_binds").get(0).getString("type"));

        click(screen, R.id.add_account_button);
        assertEquals(View.VISIBLE, popup(R.id.share_wechat_alipay_img).getVisibility());
        popup(R.id.share_wechat_alipay_img).performClick();
        // The Alipay choice opens the add-account screen with request 994.
        IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(994, next.requestCode);
        AddAccountActivity add = start(AddAccountActivity.class, next.intent);
        click(add, R.id.confirm_button);
        // An empty account is refused with a toast before any result is set.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.account_name, "b@example.com");
        click(add, R.id.confirm_button);
        assertEquals(993, shadowOf(add).getResultCode());
        // The add screen's answer, code 993, is fed back so the manager binds the account.
        shadowOf(screen).receiveResult(next.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitFor(() -> server.store.table("user_binds").size() == 2);
        assertEquals("b@example.com", server.store.table("user_binds").get(1).getString("uid"));

        // Pausing and resuming reloads the list, which then shows both accounts.
        controller.pause().resume();
        RecyclerView rows = screen.findViewById(R.id.account_manager_recycerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
    }

    // --- helpers

    /** The user signed in with the balance. */
    private void signedIn(String balance) {
        // Creates and signs in a new user with the given balance, replacing user.
        user = signIn(user("13800138000", "money", new BigDecimal(balance)));
    }

    private String bind(String type, String uid) {
        // openid is given the same value as uid.
        return record("user_binds", "user_id", user.getString("id"), "type", type, "uid", uid, "openid", uid).getString("id");
    }

    private void log(String money, String content) {
        // Every record gets the same create_time.
        record("money_logs", "user_id", user.getString("id"), "money", money, "content", content, "create_time", "2026-12-01 08:00");
    }

    private WithdrawActivity withdraw(float balance) {
        // The balance extra is a float, matching what the wallet screen sends.
        return start(WithdrawActivity.class, new Intent(app, WithdrawActivity.class).putExtra("balance", balance));
    }

    /** The account screen, started for 996, answers with the account. */
    private static String choose(WithdrawActivity screen, String bindId, String type) {
        // Asserts that the withdraw screen asked with request 996, then answers with 995 and the
        // account extras as the account manager does. Returns the started screen's class name.
        IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(996, next.requestCode);
        shadowOf(screen).receiveResult(next.intent, 995, new Intent().putExtra("user_bind_id", bindId).putExtra("payment_id", type));
        return next.intent.getComponent().getClassName();
    }

    private static void tapAmount(RechargeActivity screen, int position) {
        GridView grid = screen.findViewById(R.id.recharge_gridview);
        // Measuring and laying out give the grid its children, so the cell view exists before the
        // item click.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        // The position also serves as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }
}
