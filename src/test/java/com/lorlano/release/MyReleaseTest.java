package com.lorlano.release;

import static com.lorlano.release.PostTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorlano.AppStart;
import com.lorlano.R;
import com.lorlano.release.activity.MyReleaseActivity;
import com.lorlano.release.activity.ReleaseInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

@Config(qualifiers = "h1600dp")
/** My posts: the two tabs from user_center/issued; edit, delete, confirm and close an exchange. */
public class MyReleaseTest extends ReleaseBase {

    private MyReleaseActivity open() {
        return Robolectric.buildActivity(MyReleaseActivity.class).setup().get();
    }

    /** The list row that shows the text (null when none). */
    static View row(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return view instanceof RecyclerView || found.getParent() != view ? found : view;
        }
        return null;
    }

    /** A notice of mine in an exchange with a finder, holding the money for the finder. */
    private JSONObject trade(String name, String money, JSONObject finder) {
        JSONObject notice = notice(me, "0", name, money);
        JSONObject order = new JSONObject();
        order.put("id", server.store.nextId());
        order.put("type", "3");
        order.put("deal_id", notice.getString("id"));
        order.put("owner_id", me.getString("id"));
        order.put("finder_id", finder.getString("id"));
        order.put("money", new BigDecimal(money));
        order.put("order_status", "1");
        server.store.table("orders").add(order);
        notice.put("order_status", "1");
        notice.put("order_id", order.getString("id"));
        notice.put("escrow", BigDecimal.ZERO);
        return order;
    }

    @Test
    public void editAPostedNotice() {
        JSONObject notice = notice(me, "1", "拾到学生证", "0");
        notice.put("province", "330000");
        notice.put("province_str", "浙江省");
        notice.put("begin_time", "2024-04-30");
        MyReleaseActivity list = open();
        waitFor(() -> row(list.getWindow().getDecorView(), "拾到学生证") != null);
        tap(row(list.getWindow().getDecorView(), "拾到学生证").findViewById(R.id.edit_button));
        ReleaseInfoActivity form = (ReleaseInfoActivity) AppStart.follow(list);
        assertEquals("拾到时间|2024-04-30|钱包|浙江省|人民路1号", String.join("|", PostTest.text(form, R.id.release_info_activity_lost_time_text),
                PostTest.text(form, R.id.release_info_activity_lost_times), PostTest.text(form, R.id.release_info_activity_goods_type),
                ((TextView) form.findViewById(R.id.relase_info_activity_province)).getHint(), PostTest.text(form, R.id.search_activity_detailed_edit_address)));

        ((EditText) form.findViewById(R.id.relase_info_activity_content)).setText("拾到学生证一张");
        tap(form.findViewById(R.id.relase_info_button));
        waitFor(form::isFinishing);
        assertEquals("拾到学生证一张|1|330000", notice.getString("name") + "|" + notice.getString("buy_type") + "|" + notice.getString("province"));
        assertEquals(1, server.store.table("notices").size());
    }

    @Test
    public void deleteConfirmAndCloseFromMyPosts() {
        JSONObject finder = user("13800000002", "0");
        JSONObject open = notice(me, "0", "旧手机", "30");
        JSONObject confirmed = trade("一串钥匙", "20", finder);
        JSONObject closed = trade("黑色雨伞", "10", finder);
        notice(me, "1", "捡到的耳机", "0");
        View screen = open().getWindow().getDecorView();
        waitFor(() -> row(screen, "旧手机") != null && row(screen, "捡到的耳机") != null);

        tap(row(screen, "旧手机").findViewById(R.id.delete_button));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_p));
        waitFor(() -> row(screen, "旧手机") == null);
        assertNull(record("notices", open.getString("id")));

        Button confirm = row(screen, "一串钥匙").findViewById(R.id.edit_button);
        assertEquals("确认交易", confirm.getText().toString());
        tap(confirm);
        waitFor(() -> confirm.getVisibility() == View.GONE);
        assertEquals("2|2", confirmed.getString("order_status") + "|" + record("notices", confirmed.getString("deal_id")).getString("order_status"));

        tap(row(screen, "黑色雨伞").findViewById(R.id.delete_button));
        View more = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("关闭交易", ((TextView) more.findViewById(R.id.user_info)).getText().toString());
        tap(more.findViewById(R.id.user_info));
        waitFor(() -> "0".equals(closed.getString("order_status")));
        assertEquals("90.00|20.00", me.getBigDecimal("money") + "|" + finder.getBigDecimal("money"));
        assertEquals(3, server.store.table("money_logs").size());
    }
}
