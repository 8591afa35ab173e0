/*
 * Covers the announcement screens. AnnouncementActivity lists news when the "announcement" extra
 * is false and system notices when it is true. AnnouncementInfoActivity shows one record by
 * "announcement_id". Tests change server.store.seed before starting a screen, so the list loads
 * their records. news() builds the records and list() starts the list screen with the chosen kind.
 */
package com.lorlano.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorlano.R;
import com.lorlano.ServerTest;
import com.lorlano.message.activity.AnnouncementActivity;
import com.lorlano.message.activity.AnnouncementInfoActivity;

import org.junit.Test;

/** News and system notices: the lists (paged, or the empty page) and the detail. */
public class AnnouncementTest extends ServerTest {

    @Test
    public void noticesListNewestFirstAndATapOpensTheDetail() {
        AnnouncementActivity screen = list(true);
        RecyclerView rows = screen.findViewById(R.id.ann_recyclerView);
        // Child 0 of the list is not a notice row, so child 1 holds the newest notice.
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("系统消息", text(screen, R.id.actionbar_title));
        View first = rows.getChildAt(1);
        assertEquals("服务条款更新", text(first, R.id.ann_title));
        assertEquals("我们更新了服务条款中关于悬赏结算的说明，请在设置中查看。", text(first, R.id.ann_content));
        first.performClick();
        Intent detail = started(screen, AnnouncementInfoActivity.class);
        // A tapped system notice passes its id and announcement=true to the detail screen.
        assertEquals("2", detail.getStringExtra("announcement_id"));
        assertTrue(detail.getBooleanExtra("announcement", false));
    }

    @Test
    public void newsDetailShowsTitleTimeHtmlAndItsPicture() {
        // saveFile returns the URL the server serves the picture at. The detail screen is expected
        // to hand that URL to the image loader tag.
        String picture = server.store.saveFile("a.png", new byte[]{1});
        JSONObject news = news("9", "2026-12-20 10:00");
        news.put("content", "<p>钱包<b>已归还</b></p>");
        news.getJSONArray("img").add(picture);
        server.store.seed.getJSONArray("news").add(news);
        Intent intent = new Intent(app, AnnouncementInfoActivity.class)
                .putExtra("announcement_id", "9").putExtra("announcement", false);
        AnnouncementInfoActivity screen = start(AnnouncementInfoActivity.class, intent);
        waitFor(() -> !text(screen, R.id.announcement_info_title).isEmpty());
        assertEquals("标题9", text(screen, R.id.announcement_info_title));
        assertEquals("2026-12-20 10:00", text(screen, R.id.announcement_info_time));
        // The HTML content is rendered as text, so the tags drop out and only "钱包已归还" remains.
        assertEquals("钱包已归还", text(screen, R.id.announcement_info_content).trim());
        assertEquals(picture, screen.findViewById(R.id.announcement_info_imageview).getTag(R.id.image_loader_url));
    }

    @Test
    public void emptyListShowsTheEmptyPage() {
        server.store.seed.put("news", new JSONArray());
        AnnouncementActivity screen = list(false);
        // The empty page view is only found once the empty result has been handled, so the test
        // waits for it before checking visibility.
        waitFor(() -> screen.findViewById(R.id.default_page) != null);
        assertFalse(text(screen, R.id.actionbar_title).isEmpty());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.default_page).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ann_recyclerView).getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilTheLast() {
        JSONArray news = new JSONArray();
        // Twelve records dated the 10th to the 21st, so id 21 is newest and id 10 oldest.
        for (int i = 10; i < 22; i++) news.add(news(String.valueOf(i), "2026-12-" + i + " 08:00"));
        server.store.seed.put("news", news);
        AnnouncementActivity screen = list(false);
        XRecyclerView rows = screen.findViewById(R.id.ann_recyclerView);
        // The count goes from 12 to 14 and then stays at 14 after another load. With all twelve
        // loaded the adapter holds two rows besides them, which puts ten records on the first
        // page.
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        loadMore(rows);
        waitFor(() -> rows.getAdapter().getItemCount() == 14);
        loadMore(rows);
        // The last child is not a record, so the second last is the oldest record, "标题10".
        View last = rows.getChildAt(rows.getChildCount() - 2);
        assertEquals("标题10", text(last, R.id.ann_title));
        assertEquals(14, rows.getAdapter().getItemCount());
    }

    private AnnouncementActivity list(boolean notices) {
        return start(AnnouncementActivity.class, new Intent(app, AnnouncementActivity.class).putExtra("announcement", notices));
    }

    /**
     * The img array starts empty so a test can append picture URLs to it.
     */
    private static JSONObject news(String id, String time) {
        JSONObject record = new JSONObject();
        record.put("id", id);
        record.put("name", "标题" + id);
        record.put("create_time", time);
        record.put("content", "内容" + id);
        record.put("img", new JSONArray());
        return record;
    }
}
