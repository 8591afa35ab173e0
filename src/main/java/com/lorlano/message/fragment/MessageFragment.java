/*
 * Shows the message tab as one list: two fixed system entries first, then, for a logged-in user,
 * chat conversations ordered by the time of their last message. onResume clears both lists and
 * calls refreshData, which loads conversations through loadConversations, builds a fresh
 * ConversationAdapter and hands it the combined items. Clicking one of the first two rows opens
 * the announcement screen with a flag, and any later row opens the chat screen for that
 * conversation. Each resume also posts an unread-message event on the default event bus.
 */
package com.lorlano.message.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;

import com.base.loginmodel.util.EventMessage;
import com.lorlano.CollectionHelper;
import com.lorlano.R;
import com.lorlano.base.BaseFragment;
import com.lorlano.message.activity.AnnouncementActivity;
import com.lorlano.message.activity.ChatActivity;
import com.lorlano.message.adapter.ConversationAdapter;
import com.lorlano.utils.CommonUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MessageFragment extends BaseFragment {

    @BindView(R.id.return_image)
    ImageView returnImage;

    @BindView(R.id.message_conversation_list)
    EaseConversationList messageConversationList;
    private ConversationAdapter conversationAdapter;
    /**
     * Holds the sorted conversations from the last load; onResume clears it before refreshData
     * appends to it.
     */
    protected List<EMConversation> conversations = new ArrayList<>();
    /**
     * The same list object is handed to the adapter, so the entries here are what the adapter
     * draws.
     */
    private ArrayList<Object> items = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.message_fragment_layout;
    }

    @Override
    protected void initView() {
        returnImage.setVisibility(View.GONE);
        setTitle(getResources().getString(R.string.message_tab_title));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initItemClickListener();
    }

    public void refreshData() {
        // A new adapter is built on every refresh and set on the list before items are filled; the
        // later notifyDataSetChanged redraws it once the items are in place.
        conversationAdapter = new ConversationAdapter(activity);
        conversations.addAll(loadConversations());
        messageConversationList.setAdapter(conversationAdapter);
        // These two strings must stay at positions 0 and 1, because the adapter picks their row
        // look by value and the click handler picks their target by position.
        items.add("message");
        items.add("ann");
        if (CommonUtils.isLoggedIn(activity)) {
            items.addAll(conversations);
        }
        conversationAdapter.setItems(items);
        conversationAdapter.notifyDataSetChanged();
    }

    public void initItemClickListener() {
        messageConversationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final Intent intent = new Intent(activity, AnnouncementActivity.class);
                // Positions 0 and 1 are the fixed system entries
                if (position == 0) {
                    intent.putExtra("announcement", false);
                    startActivity(intent);
                } else if (position == 1) {
                    intent.putExtra("announcement", true);
                    startActivity(intent);
                } else {
                    // Rows past index 1 exist only when conversations were added for a logged-in
                    // user, so the item here is a conversation.
                    EMConversation conversation = (EMConversation) conversationAdapter.getItem(position);
                    Intent chatIntent = new Intent();
                    chatIntent.putExtra("username", conversation.conversationId());
                    // Only group conversations set isGroup; any other type leaves the extra unset.
                    switch (conversation.getType().toString()) {
                        case "GroupChat":
                            chatIntent.putExtra("isGroup", true);
                            break;
                        default:
                            break;
                    }
                    chatIntent.setClass(getActivity(), ChatActivity.class);
                    startActivity(chatIntent);
                }
            }
        });
    }

    protected List<EMConversation> loadConversations() {
        List<EMConversation> conversationList = new ArrayList<>();
        if (CollectionHelper.isReady(activity)) {
            Map<String, EMConversation> conversationListMap = EMClient.getInstance().chatManager().getAllConversations();
            List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
            // The map is iterated while its lock is held. Conversations without messages are
            // skipped because they have no last message to sort by.
            synchronized (conversationListMap) {
                for (EMConversation conversation : conversationListMap.values()) {
                    if (conversation.getAllMessages().size() != 0) {
                        sortList.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
                    }
                }
            }
            // If sorting throws, the error is printed and the list is returned in its current
            // order instead of failing the load.
            try {
                sortConversations(sortList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (Pair<Long, EMConversation> sortItem : sortList) {
                conversationList.add(sortItem.second);
            }
        }
        return conversationList;
    }

    // Sorts by last message time, newest first
    private void sortConversations(List<Pair<Long, EMConversation>> list) {
        Collections.sort(list, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(Pair<Long, EMConversation> con1, Pair<Long, EMConversation> con2) {
                // The boxed Long times are compared with equals so that they are compared by
                // value. For times 100 and 200, compare(100, 200) returns 1, so 200 is placed
                // first.
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Both lists are cleared first because refreshData only appends; without this, each resume
        // would repeat the system entries and the conversations.
        conversations.clear();
        items.clear();
        refreshData();
        EventBus.getDefault().post(new EventMessage("load_unread_message"));
    }
}
