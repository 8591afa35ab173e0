/*
 * Covers the message tab and chat. The list is hosted through MessageFragment and each row is read
 * by building a fresh row view. The test class subscribes itself to EventBus around every test, so
 * the unread-badge events the fragment posts are collected into badgeCounts. Chat state is shared
 * through the EMClient singleton, which each test clears and logs out first. receive() saves
 * incoming messages into that store, and the last test reaches ChatActivity through
 * LoginInterceptor and a real login.
 */
package com.lorlano.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.base.loginmodel.activity.LoginActivity;
import com.base.loginmodel.interceptor.LoginInterceptor;
import com.base.loginmodel.util.EventMessage;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.lorlano.R;
import com.lorlano.ServerTest;
import com.lorlano.message.activity.AnnouncementActivity;
import com.lorlano.message.activity.ChatActivity;
import com.lorlano.message.fragment.MessageFragment;
import com.lorlano.utils.CommonUtils;
import com.tsy.sdk.myokhttp.bean.User;
import com.utilmodule.SharedPrefsUtil;
import com.ypy.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The message tab's list, its rows' clicks, the unread badge event, and chat reached through the login gate. */
public class MessageTabTest extends ServerTest {

    /**
     * One entry per "load_unread_message" event, holding the chat store's unread total at that
     * moment.
     */
    private final List<Integer> badgeCounts = new ArrayList<>();

    /**
     * Subscriber method that EventBus finds by this name once the test is registered.
     */
    public void onEventMainThread(EventMessage message) {
        if (message.getType().equals("load_unread_message")) {
            badgeCounts.add(EMClient.getInstance().chatManager().getUnreadMsgsCount());
        }
    }

    @Before
    public void freshChat() {
        // The chat client is a singleton, so conversations and the session from an earlier test
        // would leak into row counts.
        EMClient.getInstance().chatManager().getAllConversations().clear();
        EMClient.getInstance().logout(true);
        EventBus.getDefault().register(this);
    }

    @After
    public void leaveBus() {
        // Unregisters so the event bus keeps no reference to a finished test instance.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void listsFixedRowsThenConversationsWithMessagesNewestFirstAndPostsUnreadCount() {
        // An empty User under "current_user_data" counts as signed in. Without it only the two
        // fixed rows show, as the next test checks.
        SharedPrefsUtil.put(app, "current_user_data", new User());
        CommonUtils.handleLoginMessage("me");
        // An empty conversation with no messages is not listed.
        EMClient.getInstance().chatManager().getConversation("nobody", EMConversation.EMConversationType.Chat, true);
        receive("u1", "早", 1000);
        receive("u2", "在吗", 2000);
        receive("u2", "钱包找到了", 3000);
        SharedPrefsUtil.put(app, "u2_user_nickname", "小明");

        FragmentActivity host = host(new MessageFragment());
        ListView list = host.findViewById(R.id.message_conversation_list);
        // Two fixed rows, then u2 (latest message at 3000) before u1 (1000). The nickname stored
        // under "u2_user_nickname" replaces u2's id, while u1 shows its id.
        assertEquals(4, list.getCount());
        assertTrue(text(list, 0, R.id.conversation_system_name).endsWith("时报"));
        assertEquals("系统消息", text(list, 1, R.id.conversation_system_name));
        assertEquals("小明", text(list, 2, R.id.name));
        assertEquals("2", text(list, 2, R.id.unread_msg_number));
        assertEquals("钱包找到了", text(list, 2, R.id.message));
        assertFalse(text(list, 2, R.id.time).isEmpty());
        assertEquals("u1", text(list, 3, R.id.name));
        // One event posted, with 3 unread messages: one from u1 and two from u2.
        assertEquals("[3]", badgeCounts.toString());

        // Row 0 opens the news list (announcement=false), row 1 the system notices (true), and a
        // conversation row the chat with that user.
        pick(list, 0);
        Intent news = started(host, AnnouncementActivity.class);
        assertFalse(news.getBooleanExtra("announcement", true));
        pick(list, 1);
        assertEquals(true, shadowOf(host).getNextStartedActivity().getBooleanExtra("announcement", false));
        pick(list, 2);
        assertEquals("u2", started(host, ChatActivity.class).getStringExtra("username"));
    }

    @Test
    public void withNobodyLoggedInOnlyTheFixedRowsShow() {
        CommonUtils.handleLoginMessage("me");
        receive("u1", "早", 1000);
        ListView list = messageTab();
        assertEquals(2, list.getCount());
    }

    @Test
    public void chatOpenedThroughLoginSignsInToChatAndSendsIntoTheConversation() {
        // Creates the account that the login form below signs in with.
        user("13800138000");
        FragmentActivity host = start(FragmentActivity.class, null);
        Bundle extras = new Bundle();
        extras.putString("username", "u7");
        // The interceptor starts the login for result and keeps the target class and extras, so
        // login can then open ChatActivity with "username" u7.
        LoginInterceptor.intercept(host, ChatActivity.class.getName(), extras);
        LoginActivity login = start(LoginActivity.class, shadowOf(host).getNextStartedActivityForResult().intent);
        type(login, R.id.login_username_edit, "13800138000");
        type(login, R.id.login_password_edit, "secret1");
        click(login, R.id.login_button);
        waitFor(login::isFinishing);

        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        ChatActivity chat = screen.get();
        // Logging in also signs the chat client in as the phone number, which becomes the sender
        // of sent messages.
        assertEquals("13800138000", EMClient.getInstance().getCurrentUser());
        assertEquals(chat.getResources().getColor(R.color.app_default_color), chat.getWindow().getStatusBarColor());
        type(chat, R.id.ease_chat_input, "你好");
        chat.findViewById(R.id.ease_chat_send).performClick();
        EMMessage sent = EMClient.getInstance().chatManager().getAllConversations().get("u7").getLastMessage();
        assertEquals(EMMessage.Status.SUCCESS, sent.status());
        assertEquals("13800138000", sent.getFrom());

        // The new conversation appears at row 2, right after the fixed rows.
        ListView list = messageTab();
        assertEquals("u7", text(list, 2, R.id.name));
        assertEquals("你好", text(list, 2, R.id.message));
        screen.destroy();
        // Destroying the chat screen must unregister it from the event bus.
        assertFalse(EventBus.getDefault().isRegistered(chat));
    }

    private static void receive(String from, String text, long time) {
        // The message is stored through saveMessage without a network send. The tab test counts
        // two such u2 messages as unread.
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from);
        message.addBody(new EMTextMessageBody(text));
        message.setMsgTime(time);
        EMClient.getInstance().chatManager().saveMessage(message);
    }

    /**
     * Hosts a new fragment each call, so the list reflects the chat store at that moment.
     */
    private static ListView messageTab() {
        return host(new MessageFragment()).findViewById(R.id.message_conversation_list);
    }

    private static String text(ListView list, int position, int id) {
        // A null convertView makes the adapter inflate a fresh row. Hidden views read as "", so a
        // missing badge or name compares as empty text.
        TextView view = (TextView) list.getAdapter().getView(position, null, list).findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }
}
