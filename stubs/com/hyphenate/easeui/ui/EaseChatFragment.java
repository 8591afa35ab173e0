/*
 * Stand-in for EaseUI's chat screen: one conversation's messages (arguments chatType 1 single / 2 group, and
 * userId, the peer or group), read on opening, with an input and a send button that sends text into it.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseCommonUtils;

public class EaseChatFragment extends Fragment {

    private EMConversation conversation;
    private ArrayAdapter<EMMessage> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ease_fragment_chat, container, false);
        final boolean group = getArguments().getInt("chatType", 1) == 2;
        final String toChatUsername = getArguments().getString("userId");
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                group ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
        conversation.markAllMessagesAsRead();
        ((TextView) view.findViewById(R.id.ease_chat_title)).setText(toChatUsername);
        adapter = new ArrayAdapter<EMMessage>(getActivity(), android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                EMMessage message = getItem(position);
                String digest = EaseCommonUtils.getMessageDigest(message, getContext());
                // A failed message is only labelled here; unlike EaseUI, which shows a resend
                // button beside it, this stub offers no resend.
                row.setText(message.status() == EMMessage.Status.FAIL ? digest + " (发送失败)" : digest);
                row.setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
                return row;
            }
        };
        adapter.addAll(conversation.getAllMessages());
        ((ListView) view.findViewById(R.id.ease_chat_message_list)).setAdapter(adapter);
        final EditText input = view.findViewById(R.id.ease_chat_input);
        view.findViewById(R.id.ease_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (text.trim().isEmpty()) {
                    return;
                }
                EMMessage message = EMMessage.createTxtSendMessage(text, toChatUsername);
                if (group) {
                    message.setChatType(EMMessage.ChatType.GroupChat);
                }
                EMClient.getInstance().chatManager().sendMessage(message);
                input.setText("");
                // The list is rebuilt only after a send, unlike EaseUI, which also refreshes when
                // a message arrives, so here incoming messages show only on reopening.
                adapter.clear();
                adapter.addAll(conversation.getAllMessages());
            }
        });
        return view;
    }
}
