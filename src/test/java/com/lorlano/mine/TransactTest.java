/*
 * Covers the transactions screen with its two lists, the evaluation form and a user's centre, all
 * fed from records the tests write into the test server store. The notice, order and comment
 * helpers build linked rows: an order points to its notice through deal_id, and the notice gets
 * the order id back. A comment points to its order through data_id. Orders the signed-in user owns
 * appear in the getback list, and ones where that user is the finder appear in the giveback list.
 * A 1600dp-tall screen lets each list lay out more rows as child views.
 */
package com.lorlano.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.lorlano.R;
import com.lorlano.ServerTest;
import com.lorlano.main.activity.NoticeActivity;
import com.lorlano.mine.activity.EvaluateActivity;
import com.lorlano.mine.activity.MyTransactActivity;
import com.lorlano.mine.activity.UserCenterActivity;
import com.utilmodule.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** My transactions, evaluating one, and a user's centre with the evaluations received. */
@Config(qualifiers = "h1600dp")
public class TransactTest extends ServerTest {

    @Test
    public void transactionsShowEachExchangeWithItsNoticeAndActions() {
        // Categories are loaded first because the row is expected to show the category name for
        // the notice's cate_id of "2".
        categories();
        SharedPrefsUtil.put(app, "kf_phone", "400-000-0000");
        JSONObject me = signIn(user("13800000001", "user_name", "小王"));
        JSONObject other = user("13800000002", "user_name", "小李");
        JSONObject wallet = notice(me, "黑色钱包");
        // An order in status "2" shows the awaiting-evaluation label together with the evaluate
        // button.
        JSONObject got = order(wallet, me, other, "2");
        MyTransactActivity screen = start(MyTransactActivity.class, null);
        RecyclerView getBack = screen.findViewById(R.id.getback_fragment_recyclerview);
        waitFor(() -> texts(getBack, R.id.trade_item_content).contains("黑色钱包"));
        // The order number shown ends with its label followed by the server's order_sn.
        assertTrue(text(row(getBack, "黑色钱包"), R.id.trade_no).endsWith("编号：" + got.getString("order_sn")));
        // The row texts from the second through the ninth must appear in this order: name, the 200
        // reward formatted as ￥200.00, category, the notice's address, its create_time, the status
        // label, and the two button labels.
        assertEquals(Arrays.asList("黑色钱包", "￥200.00", "钱包",
                wallet.getString("address"), "2024-05-01 10:00", "待评价", "评价", "更多"), texts(row(getBack, "黑色钱包"), 0).subList(1, 9));

        click(row(getBack, "黑色钱包"));
        // Tapping the row opens the notice, passed as the "notice_id" extra.
        assertEquals(wallet.getString("id"), started(screen, NoticeActivity.class).getStringExtra("notice_id"));
        click(row(getBack, "黑色钱包").findViewById(R.id.evaluate_button));
        assertEquals(got.getString("id"), started(screen, EvaluateActivity.class).getStringExtra("order_id"));
        click(row(getBack, "黑色钱包").findViewById(R.id.more_button));
        click(popup(R.id.help));
        // The help entry of the more popup shows the service phone.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message).contains("联系电话:400-000-0000"));
    }

    /** Each list loads its next page once, starts again at the first on resume, and asks again for a page that failed. */
    @Test
    public void transactionAndEvaluationListsPage() {
        JSONObject me = signIn(user("13800000001", "user_name", "小王"));
        JSONObject other = user("13800000002", "user_name", "小李");
        // Eleven orders on each side give one full page of ten plus one record on a second page.
        for (int i = 0; i < 11; i++) {
            order(notice(me, "钱包" + i), me, other, "1");
            order(notice(other, "雨伞" + i), other, me, "1");
        }
        // The controller is kept so the test can pause and resume the screen.
        ActivityController<MyTransactActivity> controller = Robolectric.buildActivity(MyTransactActivity.class).setup();
        MyTransactActivity screen = controller.get();
        for (int tab = 0; tab < 2; tab++) {
            ((ViewPager) screen.findViewById(R.id.my_transact_activity_viewpager)).setCurrentItem(tab);
            RecyclerView list = screen.findViewById(tab == 0 ? R.id.getback_fragment_recyclerview : R.id.giveback_fragment_recyclerview);
            // The adapter counts two items beyond the records, so a first page of 10 reads as 12
            // and 11 records read as 13.
            waitFor(() -> list.getAdapter().getItemCount() == 10 + 2);
            loadMore(list);
            waitFor(() -> list.getAdapter().getItemCount() == 11 + 2);
            controller.pause().resume();
            // Resuming reloads from the first page, so the count drops back from 13 to 12.
            waitFor(() -> list.getAdapter().getItemCount() == 10 + 2);
            // Clearing the sessions makes the next page request fail.
            server.store.sessions.clear();
            loadMore(list);
            // settle lets the failed request finish before the user signs in again.
            settle();
            signIn(me);
            loadMore(list);
            // Reaching 13 after a new sign-in shows that the failed page is requested again and is
            // not skipped.
            waitFor(() -> list.getAdapter().getItemCount() == 11 + 2);
        }

        // Eleven evaluations are written to the signed-in user, enough for a second page in the
        // centre's list.
        for (int i = 0; i < 11; i++) comment(order(notice(me, "钥匙"), other, me, "2"), other, me, 1);
        UserCenterActivity centre = start(UserCenterActivity.class, new Intent().putExtra("user_id", me.getString("id")));
        RecyclerView evaluations = centre.findViewById(R.id.evaluate_fragment_recyclerview);
        waitFor(() -> evaluations.getAdapter().getItemCount() == 10 + 2);
        loadMore(evaluations);
        // After settle, the count is checked without waiting, so it must already sit at 13 and no
        // further page appears.
        settle();
        assertEquals(11 + 2, evaluations.getAdapter().getItemCount());
    }

    @Test
    public void evaluateBadWithTheKeptPhotoThenTheOrderShowsEvaluated() throws Exception {
        gallery();
        JSONObject me = signIn(user("13800000001", "user_name", "小王"));
        JSONObject other = user("13800000002", "user_name", "小李");
        JSONObject got = order(notice(me, "黑色钱包"), me, other, "2");
        EvaluateActivity evaluate = start(EvaluateActivity.class, new Intent().putExtra("order_id", got.getString("id")));
        ViewGroup photos = evaluate.findViewById(R.id.evaluate_activity_upload_recyclerView);
        click(photos.getChildAt(0));
        click(popup(R.id.pop_photo_album));
        waitFor(() -> photos.getChildCount() == 3);
        click(photos.getChildAt(0));
        click(popup(R.id.pop_photo_graph));
        waitFor(() -> photos.getChildCount() == 4);
        // After both picks the server holds three uploaded pictures.
        List<JSONObject> pictures = server.store.table("pictures");
        assertEquals(3, pictures.size());
        // Deleting the photo in the second child drops the first uploaded picture, so only
        // pictures 1 and 2 should be sent, in upload order.
        click(photos.getChildAt(1).findViewById(R.id.upload_delete));
        // The bad rating is stored as point 0.
        click(evaluate.findViewById(R.id.bad_assess_layout));
        type(evaluate, R.id.evaluate_activity_content, "联系很及时");
        click(evaluate.findViewById(R.id.evaluate_button));
        waitFor(evaluate::isFinishing);
        JSONObject comment = server.store.table("comments").get(0);
        // The owner's evaluation goes to the finder.
        assertEquals(other.getString("id"), comment.getString("to_user_id"));
        assertEquals(0, comment.getIntValue("point"));
        assertEquals("联系很及时", comment.getString("content"));
        assertEquals(Arrays.asList(pictures.get(1), pictures.get(2)), comment.getJSONArray("images"));

        MyTransactActivity screen = start(MyTransactActivity.class, null);
        RecyclerView getBack = screen.findViewById(R.id.getback_fragment_recyclerview);
        waitFor(() -> texts(getBack, R.id.trade_item_evaluated).equals(Arrays.asList("已评价")));
        // An evaluated order shows its evaluated label and hides the evaluate button.
        assertEquals(View.GONE, row(getBack, "黑色钱包").findViewById(R.id.evaluate_button).getVisibility());
    }

    @Test
    public void onlyAFinishedUnevaluatedExchangeOffersEvaluation() {
        JSONObject me = signIn(user("13800000001", "user_name", "小王"));
        JSONObject other = user("13800000002", "user_name", "小李");
        // Each case pairs an order status with the label its row should show, and that label
        // doubles as the notice name so each row can be found by it.
        String[][] cases = {{"1", "待确认"}, {"2", "待评价"}, {"0", "已关闭"}, {"2", "已评价"}};
        for (String[] c : cases) order(notice(me, c[1]), me, other, c[0]);
        // A comment on the fourth order turns its status "2" from awaiting evaluation into
        // evaluated.
        comment(server.store.table("orders").get(3), me, other, 1);
        RecyclerView getBack = start(MyTransactActivity.class, null).findViewById(R.id.getback_fragment_recyclerview);
        waitFor(() -> texts(getBack, R.id.trade_item_content).size() == 4);
        for (String[] c : cases) {
            View row = row(getBack, c[1]);
            assertEquals(c[1], text(row, R.id.trade_item_evaluated));
            // The evaluate button is visible only on the row awaiting evaluation.
            assertEquals(c[1].equals("待评价") ? View.VISIBLE : View.GONE, row.findViewById(R.id.evaluate_button).getVisibility());
        }
    }

    @Test
    public void userCentreShowsTheUserAndCountsTheGoodAndBadEvaluationsReceived() {
        JSONObject me = signIn(user("13800000001", "user_name", "小王"));
        JSONObject other = user("13800000002", "user_name", "小李");
        other.put("address", "浙江省-杭州市-西湖区");
        // Points 1, 0 and 1 make two good evaluations and one bad one.
        int[] points = {1, 0, 1};
        for (int point : points) comment(order(notice(me, "钱包"), me, other, "2"), me, other, point);
        // This evaluation goes from that user to the signed-in user, so it must not count in that
        // user's totals or list.
        comment(order(notice(me, "钥匙"), other, me, "2"), other, me, 1);
        JSONObject umbrella = notice(other, "雨伞");
        UserCenterActivity centre = start(UserCenterActivity.class, new Intent().putExtra("user_id", other.getString("id")));
        View screen = centre.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.user_nick_text).equals("小李"));
        assertEquals("浙江省-杭州市-西湖区", text(screen, R.id.user_address));
        waitFor(() -> text(screen, R.id.evaluate_text).equals("好评 2 差评 1"));
        // The list holds the three evaluations the signed-in user wrote.
        assertEquals(Arrays.asList("小王", "小王", "小王"), texts(screen.findViewById(R.id.evaluate_fragment_recyclerview), R.id.evaluate_username));
        ViewGroup posted = screen.findViewById(R.id.my_find_fragment_recyclerview);
        // Only the centre user's own notice is listed; the notices behind the orders belong to the
        // signed-in user.
        waitFor(() -> texts(posted, R.id.mygoods_item_content).equals(Arrays.asList("雨伞")));
        // Another user's centre hides the delete button on their posts.
        assertEquals(View.GONE, row(posted, "雨伞").findViewById(R.id.delete_button).getVisibility());
        row(posted, "雨伞").performClick();
        assertEquals(umbrella.getString("id"), started(centre, NoticeActivity.class).getStringExtra("notice_id"));
    }

    private JSONObject notice(JSONObject owner, String name) {
        // The notice has a reward of 200 and a status of "1", owned by the given user.
        JSONObject notice = record("notices", "user_id", owner.getString("id"), "buy_type", "0", "name", name, "cate_id", "2",
                "return_money", 200, "create_time", "2024-05-01 10:00", "order_status", "1");
        // The address is built from the assigned id so each notice differs, for example id 5 gives
        // "人民路5号".
        notice.put("address", "人民路" + notice.getString("id") + "号");
        return notice;
    }

    private JSONObject order(JSONObject notice, JSONObject owner, JSONObject finder, String status) {
        JSONObject order = record("orders", "type", "3", "deal_id", notice.getString("id"), "owner_id", owner.getString("id"),
                "finder_id", finder.getString("id"), "order_status", status);
        // The order number is "SN" followed by the record id, which the list row must show.
        order.put("order_sn", "SN" + order.getString("id"));
        order.put("create_time", "2024-05-02 10:" + order.getString("id").substring(1));
        // Linking the notice back to the order lets the lists join them.
        notice.put("order_id", order.getString("id"));
        return order;
    }

    private void comment(JSONObject order, JSONObject author, JSONObject to, int point) {
        // Point 1 counts as a good evaluation and point 0 as a bad one, and to_user_id decides
        // whose totals it falls in.
        record("comments", "type", "order", "data_id", order.getString("id"), "user_id", author.getString("id"),
                "to_user_id", to.getString("id"), "point", point);
    }
}
