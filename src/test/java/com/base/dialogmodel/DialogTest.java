/*
 * Runs each dialog on a started plain activity and asserts through its views. The date picker is
 * read through its lists' counts and, for its result, through the listener fields. The region
 * picker is read through each list's checked item, and the updater through the values a recording
 * listener collects. The helpers build and show a fresh dialog on each call, so every assertion
 * reads the dialog just built.
 */
package com.base.dialogmodel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.base.dialogmodel.CityPicker.CityPickerDialog;
import com.base.dialogmodel.TimePicker.dialog.OnTimeSelectedListener;
import com.base.dialogmodel.TimePicker.dialog.TimePickerDialog;
import com.base.dialogmodel.update.UpdateListener;
import com.base.dialogmodel.update.UpdateManager;
import com.lorlano.ServerTest;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The dialog module's own rules over a plain activity (the screens' tests drive its dialogs): the update download,
 * the date picker's month lengths, leap years and last date, the linked region lists, the one-row options popup.
 */
public class DialogTest extends ServerTest {

    Activity activity;
    /**
     * Last date the picker confirmed, as year, month and day; set by the listener in datePicker.
     */
    int[] time;
    boolean cancelled;

    @Before
    public void setUp() {
        activity = start(Activity.class, null);
    }

    /**
     * Builds and shows a date picker whose final year, 2025, stops at lastMonth and lastDay. Month
     * and day arrive one-based and are passed on less one, and passing 12 and 31 leaves the final
     * year whole.
     */
    Dialog datePicker(int year, int month, int day, int lastMonth, int lastDay) {
        TimePickerDialog picker = new TimePickerDialog(activity);
        picker.setOnTimeSelectedListener(new OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(int[] picked) {
                time = picked;
            }

            @Override
            public void onCancel() {
                cancelled = true;
            }
        }).setYearIndex(year - 1).setMonthIndex(month - 1).setDayIndex(day - 1);
        picker.setYearRange(new int[]{1890, 2025});
        picker.setSelectedMonth(lastMonth);
        picker.setSelectedDay(lastDay);
        Dialog dialog = picker.build();
        dialog.show();
        return dialog;
    }

    static ListView list(Dialog dialog, int id) {
        return (ListView) dialog.findViewById(id);
    }

    /**
     * Number of days the picker lists for a month, read with day 1 chosen and no limit on the
     * final year.
     */
    int days(int year, int month) {
        return list(datePicker(year, month, 1, 12, 31), R.id.time_picker_day).getCount();
    }

    @Test
    public void monthLengthsFollowLeapYears() {
        assertEquals(31, days(2023, 1));
        assertEquals(30, days(2023, 4));
        assertEquals(28, days(2023, 2));
        assertEquals(29, days(2024, 2));
        // 1900 is divisible by 100 but not by 400, so February keeps 28 days; 2000 is divisible by
        // 400 and gets 29.
        assertEquals(28, days(1900, 2));
        assertEquals(29, days(2000, 2));
    }

    @Test
    public void dayPastNewMonthsEndMovesToItsLastDay() {
        Dialog dialog = datePicker(2024, 1, 31, 12, 31);
        // Position 1 is February, which has 29 days in 2024, so the chosen 31st drops to the 29th.
        pick(list(dialog, R.id.time_picker_month), 1);
        dialog.findViewById(R.id.time_picker_confirm).performClick();
        assertArrayEquals(new int[]{2024, 2, 29}, time);
    }

    @Test
    public void lastYearEndsAtSelectedMonthAndDay() {
        Dialog dialog = datePicker(2025, 3, 20, 3, 15);
        // In the final year only January to March are listed and March stops at the 15th, so the
        // chosen 20th is cut to 15.
        assertEquals(3, list(dialog, R.id.time_picker_month).getCount());
        assertEquals(15, list(dialog, R.id.time_picker_day).getCount());
        // Index 134 is 2024 in a list that starts at 1890; an earlier year lists every month and
        // day again but keeps the day at 15, as the confirmed date shows.
        pick(list(dialog, R.id.time_picker_year), 2024 - 1890);
        assertEquals(12, list(dialog, R.id.time_picker_month).getCount());
        assertEquals(31, list(dialog, R.id.time_picker_day).getCount());
        dialog.findViewById(R.id.time_picker_confirm).performClick();
        assertArrayEquals(new int[]{2024, 3, 15}, time);
    }

    @Test
    public void cancelReportsCancel() {
        click(datePicker(2024, 1, 1, 12, 31).findViewById(R.id.time_picker_cancel));
        assertTrue(cancelled);
    }

    static String checked(View content, int id) {
        ListView list = (ListView) content.findViewById(id);
        return (String) list.getItemAtPosition(list.getCheckedItemPosition());
    }

    /**
     * Province, city and district as currently checked, in that order.
     */
    static String[] lists(View content) {
        return new String[]{checked(content, R.id.city_picker_province), checked(content, R.id.city_picker_city),
                checked(content, R.id.city_picker_district)};
    }

    @Test
    public void regionListsFollowTheChosenProvinceAndCity() {
        CityPickerDialog picker = new CityPickerDialog(activity);
        View content = picker.getContentView();
        picker.setDefaultAddress("江苏省", "苏州市", "姑苏区");
        assertArrayEquals(new String[]{"江苏省", "苏州市", "姑苏区"}, lists(content));
        // Position 5 is 广东省; choosing it resets the city and district lists to its first city and
        // that city's first district.
        pick((ListView) content.findViewById(R.id.city_picker_province), 5);
        ListView cities = (ListView) content.findViewById(R.id.city_picker_city);
        assertEquals(2, cities.getCount());
        assertEquals("深圳市", cities.getItemAtPosition(1));
        assertEquals(3, ((ListView) content.findViewById(R.id.city_picker_district)).getCount());
        assertArrayEquals(new String[]{"广东省", "广州市", "越秀区"}, lists(content));
        pick(cities, 1);
        assertArrayEquals(new String[]{"广东省", "深圳市", "福田区"}, lists(content));
    }

    @Test
    public void unknownDefaultAddressStartsAtFirstEntries() {
        CityPickerDialog picker = new CityPickerDialog(activity);
        // A province absent from the lists sends every list back to its first entry, whatever city
        // is given.
        picker.setDefaultAddress("海南省", "海口市", null);
        assertArrayEquals(new String[]{"北京市", "北京市", "东城区"}, lists(picker.getContentView()));
    }

    @Test
    public void singleOptionHidesSecondRow() {
        MoreOptionsPopup popup = new MoreOptionsPopup(activity, new String[]{"取消订单"}, type -> { });
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.user_info).getVisibility());
    }

    @Test
    public void downloadWritesFileAndReportsProgress() throws Exception {
        // A seeded generator gives the same 100000 bytes on each run.
        byte[] body = new byte[100000];
        new Random(1).nextBytes(body);
        String url = server.store.saveFile("app.apk", body);
        File file = new File(folder.getRoot(), "app.apk");
        List<Float> progress = new CopyOnWriteArrayList<>();
        UpdateManager.getInstance().startDownload(url, file.getPath(), recorder(progress));
        // Waits for either the finish or an error, so a failed download ends the wait as well and
        // is caught by the assertions that follow.
        waitFor(() -> progress.contains(100f) || progress.contains(-1f));
        assertEquals(100f, progress.get(progress.size() - 1), 0);
        // A first report below 100 shows that progress arrives in steps before completion.
        assertTrue(progress.get(0) < 100);
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
    }

    /**
     * Turns both callbacks into one list: progress as reported, and errors as -1, which the waits
     * look for.
     */
    static UpdateListener recorder(List<Float> progress) {
        return new UpdateListener() {
            @Override
            public void onError(int code, String info) {
                progress.add(-1f);
            }

            @Override
            public void onProgress(float done, String path) {
                progress.add(done);
            }
        };
    }

    @Test
    public void downloadRunsAgainAfterAFailedOne() throws Exception {
        String url = server.store.saveFile("app.apk", new byte[]{1, 2, 3});
        File file = new File(folder.getRoot(), "app.apk");
        List<Float> failed = new CopyOnWriteArrayList<>();
        // The suffix names a file the server was never given, so this download fails.
        UpdateManager.getInstance().startDownload(url + ".gone", file.getPath(), recorder(failed));
        waitFor(() -> failed.contains(-1f));
        // The failed download's thread ends just after its report; a start before then is turned away.
        List<Float> progress = new CopyOnWriteArrayList<>();
        // The start is repeated on each poll until a first report arrives, so a start that is
        // turned away is simply tried again.
        waitFor(() -> {
            if (progress.isEmpty()) UpdateManager.getInstance().startDownload(url, file.getPath(), recorder(progress));
            return progress.contains(100f);
        });
        // After the second run the file holds exactly the three stored bytes.
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(file.toPath()));
    }
}
