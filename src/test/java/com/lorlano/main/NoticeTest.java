/*
 * Exercises the notice detail screen end to end: each test seeds notice records, opens
 * NoticeActivity, then checks view text, visibility and the next started Intent. Notices are built
 * as notice(kind, name, price, order status, last argument). In these tests kind "0" gives the
 * lost-item title and buttons, "1" the found-item ones, and a last argument of 2 yields two
 * photos. The screen field ties the helpers together: open() sets it, and text(), started() and
 * shown() read it, so a notice must be opened before they are used. The owner record, whose id and
 * mobile the notices carry, comes from the base class.
 */
package com.lorlano.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.base.loginmodel.activity.LoginActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.lorlano.R;
import com.lorlano.main.activity.NoticeActivity;
import com.lorlano.message.activity.ChatActivity;
import com.lorlano.message.fragment.MessageFragment;
import com.lorlano.mine.activity.MyTransactActivity;
import com.lorlano.mine.activity.UserCenterActivity;
import com.lorlano.release.activity.PayActivity;
import com.lorlano.release.bean.Release;
import com.lorlano.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** A notice's page (NoticeActivity): what it shows, its buttons, and what each of them starts. */
public class NoticeTest extends HomeBase {

    /**
     * Activity under test; set by open(), or directly when no notice content is expected to
     * arrive.
     */
    private NoticeActivity screen;

    /**
     * Passes only the notice id, so the screen must load the record itself. The content view
     * showing the notice's name marks that load as done. The following idle() flushes what the
     * screen posted after binding, so later assertions see settled views.
     */
    private NoticeActivity open(JSONObject notice) {
        screen = start(NoticeActivity.class, new Intent(app, NoticeActivity.class).putExtra("notice_id", notice.getString("id")));
        waitFor(() -> text(R.id.notice_activity_content).equals(notice.getString("name")));
        idle();
        return screen;
    }

    private String text(int id) {
        return text(screen, id);
    }

    private Intent started(Class<?> next) {
        return started(screen, next);
    }

    @Test
    public void showsTheNoticeItsOwnerPhotosAndOpenOnesOfItsCategory() {
        // Only the two status "0" notices besides the opened one are expected in the recommend
        // list. "旧钱包" has order status "2" and is left out, and the opened notice never appears.
        JSONObject wallet = notice("0", "黑色钱包", 200, "0", 2);
        JSONObject lost = notice("0", "棕色钱包", 0, "0", 1);
        notice("1", "捡到钱包", 0, "0", 0);
        notice("0", "旧钱包", 0, "2", 0);
        open(wallet);
        // Title, owner name, date, category, address and price in that order. The price 200 is
        // shown with two decimals as ￥200.00.
        assertEquals(Arrays.asList("寻物启事", "用户0001", "2024-04-30", "钱包", "人民路102号", "￥200.00"),
                Arrays.asList(text(R.id.actionbar_title), text(R.id.notice_activity_user_name), text(R.id.notice_activity_time),
                        text(R.id.notice_activity_type), text(R.id.notice_activity_address), text(R.id.notice_activity_price)));
        View avatar = screen.findViewById(R.id.notice_activity_user_avatar);
        // The avatar is checked through the URL tag the image loader sets, not through a decoded
        // bitmap.
        assertEquals(owner.getString("headimg"), avatar.getTag(R.id.image_loader_url));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.notice_activity_user_vip).getVisibility());
        assertEquals(R.drawable.ic_reward_icon, drawable(screen.findViewById(R.id.notice_activity_award)));
        assertEquals(2, ((ListView) screen.findViewById(R.id.notice_activity_imageList)).getAdapter().getCount());
        RecyclerView recommend = screen.findViewById(R.id.notice_activity_recommend);
        // The found notice ("1") comes before the lost one, and the row icon follows the kind:
        // collect icon for "1", lost icon for "0".
        assertEquals(Arrays.asList("捡到钱包", "棕色钱包"), texts(recommend, R.id.recommend_username));
        assertEquals(R.drawable.ic_collect_icon, drawable(recommend.getChildAt(0).findViewById(R.id.recommend__lost)));
        assertEquals(R.drawable.ic_lost_icon, drawable(recommend.getChildAt(1).findViewById(R.id.recommend__lost)));
        // Tapping a recommend row reopens NoticeActivity for that row's notice, not the current
        // one.
        recommend.getChildAt(1).performClick();
        assertEquals(lost.getString("id"), started(NoticeActivity.class).getStringExtra("notice_id"));
        avatar.performClick();
        assertEquals(owner.getString("id"), started(UserCenterActivity.class).getStringExtra("user_id"));
    }

    @Test
    public void buttonsFollowTheOrderStatusTheKindAndWhoOwnsIt() {
        JSONObject visitor = user("13900000002");
        // Each row is order status, kind, signed-in user, expected contact text and expected pay
        // text, where null means the button is hidden. For example {"1","0",owner,...}: a lost
        // notice whose order is placed shows the owner "联系TA" and "确认交易". The same notice shows a
        // visitor only the contact button.
        Object[][] cases = {{"0", "1", visitor, "联系TA", "我要付款"}, {"0", "0", visitor, "联系TA", "我要归还"}, {"0", "0", owner, null, null},
                {"1", "0", visitor, "联系TA", null}, {"1", "0", owner, "联系TA", "确认交易"}, {"2", "1", visitor, null, null}};
        for (Object[] c : cases) {
            saveUser((JSONObject) c[2]);
            // The name embeds status and kind, so each case's notice is distinct and open() can
            // wait on its own content text.
            open(notice((String) c[1], "物品" + c[0] + c[1], 10, (String) c[0], 0));
            List<String> buttons = Arrays.asList((String) c[3], (String) c[4]);
            assertEquals(buttons, Arrays.asList(shown(R.id.contact_button), shown(R.id.pay_button)));
            // The reward image is shown only for order status "2".
            assertEquals(c[0].equals("2") ? View.VISIBLE : View.GONE, screen.findViewById(R.id.reward_image).getVisibility());
        }
    }

    /**
     * Maps a hidden button to null so it compares equal to the null entries of the case table.
     */
    private String shown(int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE ? text(id) : null;
    }

    @Test
    public void moreOffersTheServicePhoneAndTheOwnersCentre() {
        open(notice("0", "黑色钱包", 0, "0", 0)).findViewById(R.id.notice_activity_more).performClick();
        // The help item of the more popup opens a dialog listing the service phone. The phone is
        // read from the dialog's whole view tree.
        popup(R.id.help).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView(), 0).contains("联系电话:400-000-0000"));
        screen.findViewById(R.id.notice_activity_more).performClick();
        popup(R.id.user_info).performClick();
        // Picking the user-info item closes the popup before opening the owner's centre.
        assertFalse(popupShowing());
        assertEquals(owner.getString("id"), started(UserCenterActivity.class).getStringExtra("user_id"));
    }

    @Test
    public void aNoticeThatIsGoneLeavesItsButtonsIdle() {
        // Id "999" has no record, so the screen is started without open(), which would wait for
        // notice content.
        screen = start(NoticeActivity.class, new Intent(app, NoticeActivity.class).putExtra("notice_id", "999"));
        // The missing notice is reported by toast. The clicks that follow must then start nothing,
        // not even through the popup's user-info item.
        waitFor(() -> "信息不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(screen, R.id.notice_activity_share);
        click(screen, R.id.notice_activity_user_avatar);
        click(screen, R.id.notice_activity_more);
        popup(R.id.user_info).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aShareIsRecordedByTheServer() {
        JSONObject wallet = notice("0", "黑色钱包", 0, "0", 0);
        open(wallet).findViewById(R.id.notice_activity_share).performClick();
        popup(R.id.share_wechat_img).performClick();
        // The shares table is read before the click's request completes, so the test waits until a
        // row is there.
        List<JSONObject> shares = server.store.table("shares");
        waitFor(() -> !shares.isEmpty());
        assertEquals(wallet.getString("id"), shares.get(0).getString("deal_id"));
        // Reads the record returned by notice(), so this relies on the server updating that same
        // object's share_count.
        assertEquals(1, wallet.getIntValue("share_count"));
    }

    @Test
    public void contactGoesThroughTheLoginGateToAChatWithTheOwner() {
        // No user is saved yet, so contact goes to LoginActivity. After saving a user and idling,
        // the same button opens the chat keyed by the owner's mobile.
        open(notice("0", "黑色钱包", 0, "0", 0)).findViewById(R.id.contact_button).performClick();
        started(LoginActivity.class);
        saveUser(user("13900000002"));
        idle();
        screen.findViewById(R.id.contact_button).performClick();
        assertEquals(owner.getString("mobile"), started(ChatActivity.class).getStringExtra("username"));
    }

    @Test
    public void aUserSignedInOnAnEarlierRunChatsWithTheOwnerAndFindsTheChatOnTheMessageTab() {
        JSONObject visitor = user("13900000002");
        saveUser(visitor);
        CommonUtils.handleLoginMessage(visitor.getString("mobile")); // the chat sign-in, kept from that run
        open(notice("0", "黑色钱包", 0, "0", 0)).findViewById(R.id.contact_button).performClick();
        // follow() returns the activity the contact click started, here the chat screen.
        Activity chat = follow(screen);
        type(chat, R.id.ease_chat_input, "钱包在我这");
        click(chat, R.id.ease_chat_send);
        EMMessage sent = EMClient.getInstance().chatManager().getAllConversations().get(owner.getString("mobile")).getLastMessage();
        assertEquals(EMMessage.Status.SUCCESS, sent.status());
        ListView messages = host(new MessageFragment()).findViewById(R.id.message_conversation_list);
        assertEquals("钱包在我这", text(messages.getAdapter().getView(2, null, messages), R.id.message)); // the newest, below the fixed rows
    }

    @Test
    public void payingAFoundNoticesRewardOpensThePayScreen() {
        saveUser(user("13900000002"));
        // A found notice with a reward of 30: the pay button opens PayActivity instead of placing
        // an order. It passes show_payment 1, buy_type "1" and the amount as a float.
        open(notice("1", "一串钥匙", 30, "0", 0)).findViewById(R.id.pay_button).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent pay = started(PayActivity.class);
        assertEquals(1, ((Release) pay.getSerializableExtra("release_info")).getShow_payment());
        assertEquals("1", pay.getStringExtra("buy_type"));
        assertEquals(30f, pay.getFloatExtra("money", 0), 0);
    }

    @Test
    public void claimingAFoundNoticeWithoutRewardPlacesTheOrder() {
        JSONObject loser = user("13900000002");
        signIn(loser);
        // Same found notice with reward 0: the pay button places the order directly and finishes
        // the screen.
        JSONObject keys = notice("1", "一串钥匙", 0, "0", 0);
        open(keys).findViewById(R.id.pay_button).performClick();
        waitFor(() -> screen.isFinishing());
        started(MyTransactActivity.class);
        JSONObject order = server.store.table("orders").get(0);
        // For a found notice the claiming user is stored as owner_id and the notice's poster as
        // finder_id. This is the reverse of the lost-notice case below.
        assertEquals(Arrays.asList("3", keys.getString("id"), loser.getString("id"), owner.getString("id"), "1"), Arrays.asList(order.getString("type"),
                order.getString("deal_id"), order.getString("owner_id"), order.getString("finder_id"), order.getString("pay_status")));
        // The server moves the notice itself to order status "1".
        assertEquals("1", keys.getString("order_status"));
    }

    @Test
    public void givingALostItemBackNeedsASignedInFinderThenOpensTheTransactions() {
        JSONObject wallet = notice("0", "黑色钱包", 50, "0", 0);
        // A lost notice with a reward: with nobody signed in the button only shows the "请先登录"
        // toast and starts nothing.
        open(wallet).findViewById(R.id.pay_button).performClick();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject finder = user("13900000002");
        signIn(finder);
        idle();
        screen.findViewById(R.id.pay_button).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        started(MyTransactActivity.class);
        JSONObject order = server.store.table("orders").get(0);
        // Here the notice's poster is owner_id and the signed-in returner is finder_id. The lost
        // notice also moves to order status "1".
        assertEquals(Arrays.asList("3", owner.getString("id"), finder.getString("id"), "1"), Arrays.asList(order.getString("type"),
                order.getString("owner_id"), order.getString("finder_id"), wallet.getString("order_status")));
    }
}
