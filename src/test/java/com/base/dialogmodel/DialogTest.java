package com.base.dialogmodel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.base.dialogmodel.CityPicker.CityPickerDialog;
import com.base.dialogmodel.SexPicker.SexPickerDialog;
import com.base.dialogmodel.TimePicker.dialog.OnTimeSelectedListener;
import com.base.dialogmodel.TimePicker.dialog.TimePickerDialog;
import com.base.dialogmodel.update.UpdateListener;
import com.base.dialogmodel.update.UpdateManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/** Each dialog of the module, shown over a plain activity, reports what the user picked. */
@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void pick(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void photoChoiceReportsAlbum() {
        final int[] choice = {-1};
        ChoosePhotoDialog dialog = new ChoosePhotoDialog(activity, type -> choice[0] = type);
        dialog.show();
        dialog.getContentView().findViewById(R.id.pop_photo_album).performClick();
        assertEquals(0, choice[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pushMenuReportsTappedItemWithAppId() {
        final View[] tapped = {null};
        PushMenuDialog menu = new PushMenuDialog(activity, view -> tapped[0] = view);
        menu.show();
        menu.getContentView().findViewById(R.id.iv_push_resale).performClick();
        assertEquals(com.lorlano.R.id.iv_push_resale, tapped[0].getId());
    }

    @Test
    public void phoneDialogCallsNumberWithoutDashes() {
        new MessageDialog(activity).showPhoneDialog("0731-8888");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("联系电话:0731-8888", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.btn_p).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:07318888", call.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmDialogConfirms() {
        final boolean[] confirmed = {false};
        new MessageDialog(activity).showConfirmDialog(() -> confirmed[0] = true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定删除该信息吗?", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.btn_p).performClick();
        assertTrue(confirmed[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void moreOptionsReportsSecondRow() {
        final int[] row = {0};
        MoreOptionsPopup popup = new MoreOptionsPopup(activity, new String[]{"帮助", "查看TA的信息"}, type -> row[0] = type);
        popup.show();
        TextView second = popup.getContentView().findViewById(R.id.user_info);
        assertEquals("查看TA的信息", second.getText().toString());
        second.performClick();
        assertEquals(2, row[0]);
        assertFalse(popup.isShowing());
    }

    @Test
    public void sharePopupOffersAlipayInsteadOfMoments() {
        final int[] chosen = {-1};
        SharePopup popup = new SharePopup(activity, false, id -> chosen[0] = id);
        popup.show();
        View content = popup.getContentView();
        assertEquals(View.GONE, content.findViewById(R.id.share_wechat_friends_img).getVisibility());
        content.findViewById(R.id.share_wechat_alipay_img).performClick();
        assertEquals(4, chosen[0]);
        assertFalse(popup.isShowing());
    }

    @Test
    public void loadingDialogShowsCaption() {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();
        assertEquals("加载中...", ((TextView) dialog.findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void sexPickerReportsTappedItem() {
        final int[] picked = {-1};
        new SexPickerDialog(activity, new String[]{"男", "女"}, index -> picked[0] = index);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        pick(dialog.getListView(), 1);
        assertEquals(1, picked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cityPickerReportsPickedRegion() {
        final String[] address = new String[3];
        CityPickerDialog picker = new CityPickerDialog(activity);
        picker.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        picker.setOnAddressSelectedListener((province, city, district) -> {
            address[0] = province;
            address[1] = city;
            address[2] = district;
        });
        View content = picker.getContentView();
        pick((ListView) content.findViewById(R.id.city_picker_province), 3);
        pick((ListView) content.findViewById(R.id.city_picker_city), 1);
        pick((ListView) content.findViewById(R.id.city_picker_district), 1);
        content.findViewById(R.id.city_picker_confirm).performClick();
        assertArrayEquals(new String[]{"浙江省", "宁波市", "鄞州区"}, address);
        assertFalse(picker.isShowing());
    }

    @Test
    public void datePickerReportsPickedDate() {
        final int[][] time = {null};
        TimePickerDialog picker = new TimePickerDialog(activity);
        picker.setOnTimeSelectedListener(new OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(int[] picked) {
                time[0] = picked;
            }

            @Override
            public void onCancel() {
            }
        }).setYearIndex(2019).setMonthIndex(5).setDayIndex(9);
        picker.setYearRange(new int[]{2000, 2030});
        Dialog dialog = picker.build();
        dialog.show();
        pick((ListView) dialog.findViewById(R.id.time_picker_day), 14);
        dialog.findViewById(R.id.time_picker_confirm).performClick();
        assertArrayEquals(new int[]{2020, 6, 15}, time[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void downloadWritesFileAndReportsProgress() throws Exception {
        final byte[] body = new byte[100000];
        new Random(1).nextBytes(body);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        File file = new File(folder.getRoot(), "app.apk");
        final List<Float> progress = new CopyOnWriteArrayList<>();
        try {
            UpdateManager.getInstance().startDownload("http://127.0.0.1:" + http.getAddress().getPort() + "/app.apk",
                    file.getPath(), new UpdateListener() {
                        @Override
                        public void onError(int code, String info) {
                            progress.add(-1f);
                        }

                        @Override
                        public void onProgress(float done, String info) {
                            progress.add(done);
                        }
                    });
            long end = System.currentTimeMillis() + 10000;
            while (!progress.contains(100f) && !progress.contains(-1f) && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
        } finally {
            http.stop(0);
        }
        assertEquals(100f, progress.get(progress.size() - 1), 0);
        assertTrue(progress.get(0) < 100);
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
    }
}
