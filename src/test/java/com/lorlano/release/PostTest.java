/*
 * Drives the notice-posting screens through Robolectric and checks what lands in the server's
 * store. It covers a full found-notice post from ReleaseActivity, photo picking and deleting in
 * the upload grid, the city picker's default, the red-packet screen and its limits, the server's
 * refusals, and the release tab's dialog. Each test starts screens with the base class helpers,
 * acts on their views, and uses waitFor for the asynchronous server answers. Only the first test
 * subscribes to EventBus, and quiet unregisters after every test so the subscriber does not
 * outlive it.
 */
package com.lorlano.release;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.base.loginmodel.util.EventMessage;
import com.lorlano.R;
import com.lorlano.city.activity.SelectAddressActivity;
import com.lorlano.main.activity.MainActivity;
import com.lorlano.main.activity.SplashActivity;
import com.lorlano.release.activity.MoneyPackageActivity;
import com.lorlano.release.activity.ReleaseActivity;
import com.lorlano.release.activity.ReleaseInfoActivity;
import com.utilmodule.SharedPrefsUtil;
import com.ypy.eventbus.EventBus;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Posting a notice: the form, its pickers and photos, the server's checks, editing. */
public class PostTest extends ReleaseBase {

    /**
     * Types of the EventMessages received, in the order they arrive, so a test can compare the
     * whole sequence at once.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * EventBus finds this method by its name and calls it on the main thread for each posted
     * EventMessage.
     */
    public void onEventMainThread(EventMessage event) {
        events.add(event.getType());
    }

    @After
    public void quiet() {
        EventBus.getDefault().unregister(this);
    }

    /** Clicks the grid's cell at the position (0: the add tile) or, with delete, its delete button. */
    private static void tapPhoto(RecyclerView grid, int position, boolean delete) {
        // Layout must have run first, because findViewByPosition gives null for a position that is
        // not on screen, and the click would then throw.
        idle();
        View cell = grid.getLayoutManager().findViewByPosition(position);
        (delete ? cell.findViewById(R.id.upload_delete) : cell).performClick();
    }

    @Test
    public void postFoundNoticeFromReleaseActivity() throws Exception {
        // Registers so that the events posted while selecting an address and on a successful
        // release are recorded.
        EventBus.getDefault().register(this);
        gallery();
        // Seeds one frequently used place. The first cell of the address screen's list is this
        // entry, and it becomes the notice's address.
        SharedPrefsUtil.put(app, "app_frequently_location", new ArrayList<>(Arrays.asList("天一广场")));
        ReleaseActivity release = start(ReleaseActivity.class, null);
        click(release, R.id.release_activity_receive_button);
        ReleaseInfoActivity form = (ReleaseInfoActivity) follow(release);
        assertEquals("拾到时间", text(form, R.id.release_info_activity_lost_time_text));

        click(form, R.id.release_info_activity_lost_times_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.time_picker_confirm).performClick();
        click(form, R.id.release_info_activity_goods_type_layout);
        // Position 1 of the type dialog arrives as cate_id 2 in the stored notice.
        pick(ShadowAlertDialog.getLatestAlertDialog().getListView(), 1);
        click(form, R.id.release_info_activity_position_layout);
        View city = shadowOf(app).getLatestPopupWindow().getContentView();
        // Picks 3, 1 and 1 in the three cascading lists give the region string checked below as
        // 浙江省 宁波市 鄞州区.
        pick((ListView) city.findViewById(R.id.city_picker_province), 3);
        pick((ListView) city.findViewById(R.id.city_picker_city), 1);
        pick((ListView) city.findViewById(R.id.city_picker_district), 1);
        city.findViewById(R.id.city_picker_confirm).performClick();
        assertFalse(popupShowing());
        click(form, R.id.search_activity_detailed_address);
        SelectAddressActivity select = (SelectAddressActivity) follow(form);
        // tapPhoto only clicks a cell by its position, so it works for the address list as well.
        tapPhoto(select.findViewById(R.id.select_address_activity_frequently_recyclerview), 0, false);
        type(form, R.id.relase_info_activity_content, "捡到一个蓝色钱包");

        RecyclerView grid = form.findViewById(R.id.release_info_upload);
        tapPhoto(grid, 0, false);
        popup(R.id.pop_photo_album).performClick();
        assertFalse(popupShowing());
        // One album pick adds two photos beside the add tile, so the count goes from 1 to 3.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // Deletes the photo at position 1, leaving one photo to post.
        tapPhoto(grid, 1, true);
        click(form, R.id.relase_info_button);
        // Waits for both the form to finish and one order to be recorded, because the upload and
        // the post complete asynchronously.
        waitFor(() -> form.isFinishing() && server.store.table("orders").size() == 1);

        JSONObject notice = server.store.table("notices").get(0);
        // buy_type 1 comes from the receive button, cate_id from the type dialog, name from the
        // typed text and address from the frequent place; pay_status is 1.
        assertEquals("1|2|捡到一个蓝色钱包|天一广场|浙江省 宁波市 鄞州区|1",
                String.join("|", notice.getString("buy_type"), notice.getString("cate_id"), notice.getString("name"), notice.getString("address"),
                        notice.getString("province_str") + " " + notice.getString("city_str") + " " + notice.getString("county_str"),
                        notice.getString("pay_status")));
        // The time picker was confirmed without changes, so only the yyyy-MM-dd shape is checked,
        // not a particular date.
        assertTrue(notice.getString("begin_time").matches("\\d{4}-\\d\\d-\\d\\d"));
        assertEquals(1, notice.getJSONArray("images").size());
        // The photo kept is the second picture stored, which matches the delete of position 1
        // above.
        assertEquals(notice.getJSONArray("images").getJSONObject(0).getString("id"),
                server.store.table("pictures").get(1).getString("id"));
        // The address screen posts its event first, then the successful release follows.
        assertEquals(Arrays.asList("get_release_address", "release_success"), events);
    }

    @Test
    public void uploadLeavesThePickedPhotoAsItWasAndTheAddTileShowsNoPhotoAfterADelete() throws Exception {
        gallery();
        File picked = new File(folder.getRoot(), "a.png");
        // Snapshot of the gallery file, used to prove the upload leaves it unchanged byte for
        // byte.
        byte[] original = Files.readAllBytes(picked.toPath());
        ReleaseInfoActivity form = start(ReleaseInfoActivity.class, null);
        RecyclerView grid = form.findViewById(R.id.release_info_upload);
        // Three picks of two photos each give counts of 3, 5 and 7, with the add tile included.
        for (int count = 3; count <= 7; count += 2) {
            tapPhoto(grid, 0, false);
            popup(R.id.pop_photo_album).performClick();
            // Copied into an effectively final local so the lambda can read it.
            int shown = count;
            waitFor(() -> grid.getAdapter().getItemCount() == shown);
        }
        assertArrayEquals(original, Files.readAllBytes(picked.toPath()));
        // Position 6 is the last photo of the seven cells.
        tapPhoto(grid, 6, true);
        idle();
        // After the delete, the add tile at position 0 has no drawable, so no photo image is left
        // on it.
        assertNull(((ImageView) grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.upload_image)).getDrawable());
    }

    @Test
    public void atTheDefaultPositionThePickerShowsItsCityAndTheNoticeCarriesItsCodes() {
        start(SplashActivity.class, null);
        // SplashActivity stores the located city asynchronously, and the form's picker reads it,
        // so the test waits until it is set.
        waitFor(() -> !SharedPrefsUtil.getString(app, "app_location_city").isEmpty());
        ReleaseInfoActivity form = start(ReleaseInfoActivity.class, null);
        click(form, R.id.release_info_activity_position_layout);
        View city = shadowOf(app).getLatestPopupWindow().getContentView();
        // The picker's checked rows show the default position, and the notice then carries the
        // codes 430000 and 430100 for them.
        assertEquals("湖南省 长沙市", checked(city, R.id.city_picker_province) + " " + checked(city, R.id.city_picker_city));
        city.findViewById(R.id.city_picker_confirm).performClick();
        click(form, R.id.release_info_activity_goods_type_layout);
        pick(ShadowAlertDialog.getLatestAlertDialog().getListView(), 1);
        type(form, R.id.relase_info_activity_content, "捡到一把伞");
        click(form, R.id.relase_info_button);
        waitFor(() -> !server.store.table("notices").isEmpty());
        JSONObject notice = server.store.table("notices").get(0);
        assertEquals("430000 430100", notice.getString("province") + " " + notice.getString("city"));
    }

    /**
     * Reads the label of the row marked as checked in one of the picker's lists.
     */
    private static String checked(View picker, int id) {
        ListView list = picker.findViewById(id);
        return (String) list.getItemAtPosition(list.getCheckedItemPosition());
    }

    @Test
    public void redPacketIsSetAndExplained() {
        ReleaseInfoActivity form = start(ReleaseInfoActivity.class, null);
        click(form, R.id.relase_info_activity_money_layout);
        // Kept so that the packet screen's answer can be delivered to the form against the same
        // request.
        Intent asked = shadowOf(form).peekNextStartedActivityForResult().intent;
        MoneyPackageActivity packet = (MoneyPackageActivity) follow(form);
        click(packet, R.id.money_package_share);
        Activity explained = follow(packet);
        click(explained, R.id.money_package_des_button);
        assertTrue(explained.isFinishing());

        // A typed 0.035 comes back as 0.03, both in the result extra and in the form's money
        // field.
        type(packet, R.id.mmoney_package_price, "0.035");
        type(packet, R.id.mmoney_package_num, "3");
        click(packet, R.id.money_package_button);
        // The form receives this result code and these extras through receiveResult below.
        assertEquals(199, shadowOf(packet).getResultCode());
        Intent result = shadowOf(packet).getResultIntent();
        assertEquals("0.03 3", result.getStringExtra("ecv_money") + " " + result.getStringExtra("ecv_total_limit"));
        shadowOf(form).receiveResult(asked, 199, result);
        assertEquals("0.03", text(form, R.id.relase_info_activity_money));
    }

    @Test
    public void redPacketLimits() {
        MoneyPackageActivity packet = start(MoneyPackageActivity.class, null);
        EditText price = packet.findViewById(R.id.mmoney_package_price);
        EditText count = packet.findViewById(R.id.mmoney_package_num);
        // Each case trips a different check, in order: an empty amount, an empty count, and 0.02
        // split in 3, which gives about 0.0067 per packet, below 0.01.
        String[][] cases = {{"", "", "红包金额不能为空"}, {"0.02", "", "红包数量不能为空"}, {"0.02", "3", "每个红包金额不能少于0.01元"}};
        for (String[] c : cases) {
            price.setText(c[0]);
            count.setText(c[1]);
            click(packet, R.id.money_package_button);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(packet.isFinishing());
        // 0.01 in a single packet meets the 0.01 minimum, so the screen closes.
        price.setText("0.01");
        count.setText("1");
        click(packet, R.id.money_package_button);
        assertTrue(packet.isFinishing());
    }

    @Test
    public void serverRefusesANoticeWithoutContentOrCategory() {
        ReleaseInfoActivity form = start(ReleaseInfoActivity.class, null);
        click(form, R.id.relase_info_button);
        // The first tap has no content, so the server answers with the describe-the-item message.
        waitFor(() -> "请填写物品描述".equals(ShadowToast.getTextOfLatestToast()));
        type(form, R.id.relase_info_activity_content, "丢了钥匙");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(form, R.id.relase_info_button);
        // With content but no category, the server asks for the type. This is a different message,
        // so it proves a second answer arrived, and nothing is stored.
        waitFor(() -> "请选择物品类型".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertTrue(server.store.table("notices").isEmpty());
    }

    @Test
    public void releaseTabShowsTheTypeDialog() {
        MainActivity main = start(MainActivity.class, null);
        // Tab 2 is the release tab, and selecting it shows the release-type dialog.
        main.tabHost.setCurrentTab(2);
        idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(texts(main.tabHost, 0).contains("发布类型"));
    }
}
