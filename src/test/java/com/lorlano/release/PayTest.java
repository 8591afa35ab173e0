/*
 * Covers the two payment screens. ReleasePayActivity charges the reward of a notice just posted,
 * and PayActivity pays a finder to get an item back. check runs the cart-check request for a
 * notice and waits until its callback delivers a Release, which both screens receive as the
 * "release_info" extra. Balance payments move money inside the test server. The Alipay and Wechat
 * cases run with Payer shadows that answer unpaid until Payer.paid is set, after which a new tap
 * on pay completes. Results are read from server tables and the signed-in user's record.
 */
package com.lorlano.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.lorlano.Payer;
import com.lorlano.R;
import com.lorlano.mine.activity.MyTransactActivity;
import com.lorlano.release.activity.PayActivity;
import com.lorlano.release.activity.ReleaseInfoActivity;
import com.lorlano.release.activity.ReleasePayActivity;
import com.lorlano.release.bean.Release;
import com.lorlano.release.request.CartChecker;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;

/** Paying: a new notice's reward and red packet (ReleasePayActivity), getting an item back (PayActivity). */
public class PayTest extends ReleaseBase {

    /** The notice at checkout, as cart/check answers the signed-in user. */
    private Release check(JSONObject notice) {
        // A one-element array lets the anonymous callback hand its result back to this method.
        final Release[] release = {null};
        CartChecker.checkCart(notice.getString("id"), new HttpResponseCallback() {
            public void onSuccess(boolean ok, PageModel page, Object data) {
                release[0] = (Release) data;
            }

            // An error leaves the slot null, so waitFor keeps polling.
            public void onError(String info) {
            }
        });
        waitFor(() -> release[0] != null);
        return release[0];
    }

    /** ReleasePayActivity for my notice just posted with a reward, not yet paid for. */
    private ReleasePayActivity payScreen(String reward) {
        JSONObject notice = notice(me, "0", "黑色钱包", reward);
        // A zero escrow and pay_status "0" mark the notice as posted but unpaid.
        notice.put("escrow", BigDecimal.ZERO);
        notice.put("pay_status", "0");
        // Here buy_type is passed as the int 0, while claim passes the string "1".
        Intent intent = new Intent().putExtra("release_info", check(notice)).putExtra("buy_type", 0);
        return start(ReleasePayActivity.class, intent);
    }

    @Test
    public void postALostNoticeWithRewardAndPayWithBalance() {
        Activity form = start(ReleaseInfoActivity.class, new Intent().putExtra("buy_type", 0));
        click(form, R.id.release_info_activity_goods_type_layout);
        // The first category in the dialog is picked.
        pick(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView(), 0);
        type(form, R.id.relase_info_activity_content, "丢了身份证");
        type(form, R.id.release_info_activity_price, "20");
        click(form, R.id.relase_info_button);
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        JSONObject notice = server.store.table("notices").get(0);
        // The notice is saved as unpaid before the pay screen opens.
        assertEquals("0", notice.getString("pay_status"));

        Activity pay = follow(form);
        // The total is the reward plus the red packet: 20.00 + 0.00 = 20.00.
        assertEquals("丢了身份证|￥20.00|￥0.00|￥20.00", String.join("|", text(pay, R.id.release_pay_activity_name),
                text(pay, R.id.release_activity_reward), text(pay, R.id.release_activity_redpackage), text(pay, R.id.pay_activity_total_price)));
        click(pay, R.id.pay_balance_payment_layout);
        click(pay, R.id.pay_button);
        waitFor(pay::isFinishing);
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        // Paying from the balance marks the notice paid, puts 20.00 into escrow, and takes the
        // balance from 50.00 down to 30.00.
        assertEquals("1|20.00|30.00", notice.getString("pay_status") + "|" + notice.get("escrow") + "|" + me.get("money"));
    }

    @Test
    public void balanceTooLowIsRefused() {
        me.put("money", new BigDecimal("5.00"));
        ReleasePayActivity pay = payScreen("20");
        click(pay, R.id.pay_balance_payment_layout);
        click(pay, R.id.pay_button);
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        // The refusal comes before any order is created, and the 5.00 balance is untouched.
        assertTrue(server.store.table("orders").isEmpty());
        assertEquals("5.00", me.getString("money"));
    }

    @Test
    @Config(shadows = Payer.Alipay.class)
    public void alipayUnpaidLeavesTheOrderUnpaidUntilPaid() {
        ReleasePayActivity pay = payScreen("20");
        // No payment layout is tapped, so the screen's default method is used.
        click(pay, R.id.pay_button);
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = server.store.table("orders").get(0);
        JSONObject notice = server.store.table("notices").get(0);
        // The order records payment "21", and both the order and the notice stay unpaid.
        assertEquals("21|0|0", order.getString("payment") + "|" + order.getString("pay_status") + "|" + notice.getString("pay_status"));
        assertFalse(pay.isFinishing());

        Payer.paid = true;
        // The main looper is idled for a second after Payer.paid is set, before pay is tapped
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(pay, R.id.pay_button);
        waitFor(pay::isFinishing);
        // The second tap creates a second order, which is the one marked paid; the notice is then
        // paid with 20.00 in escrow.
        assertEquals("1|1|20.00", server.store.table("orders").get(1).getString("pay_status") + "|" + notice.getString("pay_status")
                + "|" + notice.get("escrow"));
        // The balance stays at 50.00 because this payment did not come from it.
        assertEquals("50.00", me.getString("money"));
    }

    /** PayActivity as a found notice's pay button opens it. */
    private PayActivity claim(JSONObject notice) {
        // The reward is passed separately as a float in the "money" extra.
        Intent intent = new Intent().putExtra("release_info", check(notice)).putExtra("buy_type", "1").putExtra("money", 15f);
        return start(PayActivity.class, intent);
    }

    @Test
    public void payToGetAnItemBackWithBalance() {
        JSONObject finder = user("13800000002");
        JSONObject notice = notice(finder, "1", "捡到一把钥匙", "15");
        PayActivity pay = claim(notice);
        // The screen shows the notice name, the price, the total and the payment type.
        assertEquals("捡到一把钥匙|￥15.00|￥15.00|钱包", String.join("|", text(pay, R.id.pay_activity_user_name),
                text(pay, R.id.pay_activity_price), text(pay, R.id.pay_activity_total_price), text(pay, R.id.pay_activity_type)));
        click(pay, R.id.pay_balance_payment_layout);
        click(pay, R.id.pay_button);
        waitFor(pay::isFinishing);
        // A completed payment goes on to the transactions screen.
        started(pay, MyTransactActivity.class);
        JSONObject order = server.store.table("orders").get(0);
        // The notice and the order both move to status "1"; the order holds 15.00 and the balance
        // falls from 50.00 to 35.00.
        assertEquals("1|1|15.00|35.00", notice.getString("order_status") + "|" + order.getString("order_status") + "|"
                + order.get("money") + "|" + me.get("money"));
        // The payer becomes the order's owner and the poster becomes its finder.
        assertEquals(me.getString("id") + finder.getString("id"), order.getString("owner_id") + order.getString("finder_id"));
    }

    @Test
    @Config(shadows = Payer.Wechat.class)
    public void paymentIsChosenByItsIconAndWechatAnswersUnpaidUntilPaid() {
        JSONObject notice = notice(user("13800000002"), "1", "捡到一把钥匙", "15");
        PayActivity pay = claim(notice);
        // Wechat is chosen by tapping its icon image, not a layout.
        click(pay, R.id.pay_wechat_payment_image);
        click(pay, R.id.pay_button);
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = server.store.table("orders").get(0);
        // The order records payment "20", stays unpaid, and the notice's order_status stays "0".
        assertEquals("20|0|0", order.getString("payment") + "|" + order.getString("pay_status") + "|" + notice.getString("order_status"));
        assertFalse(pay.isFinishing());

        Payer.paid = true;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(pay, R.id.pay_button);
        waitFor(pay::isFinishing);
    }
}
