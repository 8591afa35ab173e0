/*
 * Exercises the profile screen, the nickname editor and the certification screen against the test
 * server. Each check confirms that a row shows what the server holds and that each edit ends up in
 * the server's user record. Rows are found by their title text through content, which returns a
 * row's shown value or null when the value view is hidden or the row is absent. Photos are chosen
 * through the album or camera entries of the photo popup after gallery() has been called. The
 * record that signIn returns reflects later server-side edits, so tests read changes straight from
 * it once the screen has updated.
 */
package com.lorlano.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorlano.R;
import com.lorlano.ServerTest;
import com.lorlano.mine.activity.AuthenticationActivity;
import com.lorlano.mine.activity.SetUserNickActivity;
import com.lorlano.mine.activity.UserInfoActivity;
import com.utilmodule.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Editing the profile, and the certification screen. */
public class ProfileTest extends ServerTest {

    @Test
    public void profileRowsComeFromTheServerAndAvatarNicknameAndAddressAreSaved() throws Exception {
        gallery();
        JSONObject me = signIn(user("13800000001", "user_name", "小王"));
        // A stored sex of "0" is expected to show as the first option's label.
        me.put("user_sex", "0");
        // These location preferences seed the city picker: confirming it without scrolling gives
        // the province, city and district joined with dashes.
        for (String[] pref : new String[][]{{"app_location_provice", "浙江省"}, {"app_location_city", "杭州市"}, {"app_location_district", "西湖区"}}) {
            SharedPrefsUtil.put(app, pref[0], pref[1]);
        }
        UserInfoActivity profile = start(UserInfoActivity.class, null);
        ViewGroup rows = profile.findViewById(R.id.user_info_recyclerview);
        // Waiting for the sex row means the server profile has loaded and filled the rows.
        waitFor(() -> "男".equals(content(rows, "性别")));
        assertEquals("小王", content(rows, "昵称"));

        click(row(rows, "头像"));
        click(popup(R.id.pop_photo_album));
        // The server's avatar starts empty and becomes non-empty only once the album photo has
        // been uploaded.
        waitFor(() -> !me.getString("headimg").isEmpty());
        assertTrue(me.getString("headimg").startsWith(server.store.filesUrl));
        // The image loader records the URL it loaded in the view's tag, so matching that tag
        // proves the row shows the uploaded avatar.
        waitFor(() -> me.getString("headimg").equals(avatar(rows).getTag(R.id.image_loader_url)));
        String album = me.getString("headimg");
        click(row(rows, "头像"));
        click(popup(R.id.pop_photo_graph));
        // Comparing against the album URL detects that the camera photo replaced it.
        waitFor(() -> !me.getString("headimg").equals(album));
        waitFor(() -> me.getString("headimg").equals(avatar(rows).getTag(R.id.image_loader_url)));

        click(row(rows, "昵称"));
        Intent toNick = shadowOf(profile).getNextStartedActivity();
        assertEquals("小王", toNick.getStringExtra("nickname"));
        // The editor is started by hand from the captured intent, with the current nickname passed
        // in the "nickname" extra.
        SetUserNickActivity nick = start(SetUserNickActivity.class, toNick);
        type(nick, R.id.user_nick_edti, "老王");
        click(nick.findViewById(R.id.user_nick_commit));
        waitFor(nick::isFinishing);
        assertEquals("老王", me.getString("user_name"));
        // The profile row is read straight after the editor finishes, with no wait.
        assertEquals("老王", content(rows, "昵称"));

        click(row(rows, "所在地"));
        click(popup(R.id.city_picker_confirm));
        waitFor(() -> "浙江省-杭州市-西湖区".equals(content(rows, "所在地")));
        // The chosen location is stored on the server as the same dash-joined string the row
        // shows.
        assertEquals("浙江省-杭州市-西湖区", me.getString("address"));

        click(profile.findViewById(R.id.user_info_authent));
        started(profile, AuthenticationActivity.class);
    }

    @Test
    public void sexIsSentAsItsIndexAndBirthdayAsEpochSeconds() throws Exception {
        JSONObject me = signIn(user("13800000001", "user_name", "小王"));
        UserInfoActivity profile = start(UserInfoActivity.class, null);
        ViewGroup rows = profile.findViewById(R.id.user_info_recyclerview);
        waitFor(() -> "小王".equals(content(rows, "昵称")));
        // The picked item index is the value sent: index 1 shows the second label and stores "1",
        // and index 0 shows the first label and stores "0".
        for (int sex = 1; sex >= 0; sex--) {
            click(row(rows, "性别"));
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(sex);
            assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            String shown = sex == 0 ? "男" : "女";
            waitFor(() -> shown.equals(content(rows, "性别")));
            assertEquals(String.valueOf(sex), me.getString("user_sex"));
        }

        click(row(rows, "生日"));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView years = picker.findViewById(R.id.time_picker_year);
        // The year list starts 100 years before the current year, so 2000 sits at position 2000 -
        // (current year - 100).
        years.performItemClick(null, 2000 - (Calendar.getInstance().get(Calendar.YEAR) - 100), 0);
        ((ListView) picker.findViewById(R.id.time_picker_month)).performItemClick(null, 1, 0);
        ((ListView) picker.findViewById(R.id.time_picker_day)).performItemClick(null, 2, 0);
        click(picker.findViewById(R.id.time_picker_confirm));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> "2000-02-03".equals(content(rows, "生日")));
        // The expected value is local midnight of that date in epoch seconds, parsed in the JVM's
        // default time zone.
        long seconds = new SimpleDateFormat("yyyy-MM-dd").parse("2000-02-03").getTime() / 1000;
        assertEquals(String.valueOf(seconds), me.getString("user_birthday"));
        UserInfoActivity again = start(UserInfoActivity.class, null);
        ViewGroup reloaded = again.findViewById(R.id.user_info_recyclerview);
        // A fresh profile screen shows the same date, so the stored seconds convert back to the
        // day that was picked.
        waitFor(() -> "2000-02-03".equals(content(reloaded, "生日")));
    }

    @Test
    public void certificationShowsTheFrontAndBackPhotosPicked() throws Exception {
        gallery();
        AuthenticationActivity certify = start(AuthenticationActivity.class, null);
        click(certify.findViewById(R.id.authentication_activity_frontage_image_layout));
        click(popup(R.id.pop_photo_album));
        // The album pick's image URL ends with "a.png", and it is checked without waiting.
        assertTrue(((String) certify.findViewById(R.id.frontage_image).getTag(R.id.image_loader_url)).endsWith("a.png"));
        click(certify.findViewById(R.id.authentication_activity_opposite_image_layout));
        click(popup(R.id.pop_photo_graph));
        // The camera pick gives a file name containing "IMG_", which tells the back photo apart
        // from the front.
        assertTrue(((String) certify.findViewById(R.id.opposite_image).getTag(R.id.image_loader_url)).contains("IMG_"));
    }

    /** The shown content of the profile row with the title, null when hidden. */
    private static String content(ViewGroup rows, String title) {
        // The scan looks only at child views the list currently holds, and a row that is not found
        // also gives null.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (text(row, R.id.user_info_tab_title).equals(title)) {
                View content = row.findViewById(R.id.user_info_tab_content);
                return content.getVisibility() == View.VISIBLE ? ((TextView) content).getText().toString() : null;
            }
        }
        return null;
    }

    private static ImageView avatar(ViewGroup rows) {
        // The avatar is assumed to sit in the first row.
        return rows.getChildAt(0).findViewById(R.id.user_info_tab_avatar);
    }
}
