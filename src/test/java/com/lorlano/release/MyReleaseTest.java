/*
 * Tests the signed-in user's list of posted notices against records written into the test server,
 * using the user and notice helper from ReleaseBase. The trade helper puts a notice into an active
 * exchange: it writes an order in status "1" that holds the reward as money, and marks the notice
 * with status "1", the order id and a zero escrow. Tests edit a notice through
 * ReleaseInfoActivity, delete an open notice, and confirm one exchange and close another. Each one
 * checks the server records and balances afterwards. A 1600dp-tall screen is configured.
 */
package com.lorlano.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorlano.R;
import com.lorlano.release.activity.MyReleaseActivity;
import com.lorlano.release.activity.ReleaseInfoActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

/** My posts: the two tabs from user_center/issued; edit, delete, confirm and close an exchange. */
@Config(qualifiers = "h1600dp")
public class MyReleaseTest extends ReleaseBase {

    private MyReleaseActivity open() {
        return start(MyReleaseActivity.class, null);
    }

    /** A notice of mine in an exchange with a finder, holding the money for the finder. */
    private JSONObject trade(String name, String money, JSONObject finder) {
        // The second argument is the buy type, "0" here.
        JSONObject notice = notice(me, "0", name, money);
        JSONObject order = record("orders", "type", "3", "deal_id", notice.getString("id"), "owner_id", me.getString("id"),
                "finder_id", finder.getString("id"), "money", new BigDecimal(money), "order_status", "1");
        notice.put("order_status", "1");
        notice.put("order_id", order.getString("id"));
        notice.put("escrow", BigDecimal.ZERO);
        // The order is returned, not the notice; the notice is reached through the order's
        // deal_id.
        return order;
    }

    @Test
    public void editAPostedNotice() {
        // Buy type "1" with a zero reward; the province is set both as a code and as a display
        // string.
        JSONObject notice = notice(me, "1", "拾到学生证", "0");
        notice.put("province", "330000");
        notice.put("province_str", "浙江省");
        notice.put("begin_time", "2024-04-30");
        MyReleaseActivity list = open();
        waitFor(() -> row(list.getWindow().getDecorView(), "拾到学生证") != null);
        click(row(list.getWindow().getDecorView(), "拾到学生证").findViewById(R.id.edit_button));
        // follow opens the activity that the edit button started.
        ReleaseInfoActivity form = (ReleaseInfoActivity) follow(list);
        // The form shows, in order: the time label, begin_time, the category, the province as a
        // hint, and the address.
        assertEquals("拾到时间|2024-04-30|钱包|浙江省|人民路1号", String.join("|", text(form, R.id.release_info_activity_lost_time_text),
                text(form, R.id.release_info_activity_lost_times), text(form, R.id.release_info_activity_goods_type),
                ((TextView) form.findViewById(R.id.relase_info_activity_province)).getHint().toString(), text(form, R.id.search_activity_detailed_edit_address)));

        type(form, R.id.relase_info_activity_content, "拾到学生证一张");
        click(form, R.id.relase_info_button);
        waitFor(form::isFinishing);
        // Only the content changed: the buy type and the province code come back unchanged.
        assertEquals("拾到学生证一张|1|330000", notice.getString("name") + "|" + notice.getString("buy_type") + "|" + notice.getString("province"));
        // A single notice remains, so editing updates the record instead of adding one.
        assertEquals(1, server.store.table("notices").size());
    }

    @Test
    public void deleteConfirmAndCloseFromMyPosts() {
        JSONObject finder = user("13800000002");
        JSONObject open = notice(me, "0", "旧手机", "30");
        JSONObject confirmed = trade("一串钥匙", "20", finder);
        JSONObject closed = trade("黑色雨伞", "10", finder);
        notice(me, "1", "捡到的耳机", "0");
        View screen = open().getWindow().getDecorView();
        waitFor(() -> row(screen, "旧手机") != null && row(screen, "捡到的耳机") != null);

        click(row(screen, "旧手机").findViewById(R.id.delete_button));
        // Deleting asks first, and only the dialog's positive button removes the notice.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_p));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> row(screen, "旧手机") == null);
        // The notice is gone from the server, not just from the list.
        assertNull(find("notices", open.getString("id")));

        Button confirm = row(screen, "一串钥匙").findViewById(R.id.edit_button);
        // For an exchange in status "1", the edit button is relabelled as the confirm action.
        assertEquals("确认交易", confirm.getText().toString());
        click(confirm);
        waitFor(() -> confirm.getVisibility() == View.GONE);
        // Confirming moves both the order and its notice to status "2" and hides the button.
        assertEquals("2|2", confirmed.getString("order_status") + "|" + find("notices", confirmed.getString("deal_id")).getString("order_status"));

        click(row(screen, "黑色雨伞").findViewById(R.id.delete_button));
        // For the exchange being closed, the delete button opens a popup whose entry closes it.
        TextView close = (TextView) popup(R.id.user_info);
        assertEquals("关闭交易", close.getText().toString());
        click(close);
        waitFor(() -> "0".equals(closed.getString("order_status")));
        // After closing, both balances are checked, and three money log entries must exist.
        assertEquals("90.00|20.00", me.getBigDecimal("money") + "|" + finder.getBigDecimal("money"));
        assertEquals(3, server.store.table("money_logs").size());
    }

    /** The record of the table with the id, or null. */
    private JSONObject find(String table, String id) {
        // A linear scan of the table; a deleted record gives null.
        for (JSONObject record : server.store.table(table)) {
            if (record.getString("id").equals(id)) return record;
        }
        return null;
    }
}
