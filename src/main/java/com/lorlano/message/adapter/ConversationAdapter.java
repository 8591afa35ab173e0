/*
 * Feeds a ListView that mixes two kinds of rows in one list of plain objects. Each chat
 * conversation becomes a full conversation row, and any other entry becomes a system row whose
 * icon and title depend on whether it equals the string "message". getItemViewType and
 * getViewTypeCount tell the list those two kinds apart, so recycled views are offered back only to
 * rows of the same kind. A conversation's display name and avatar come from shared preferences
 * keyed by its id, and its last message supplies the preview, the time and the failure marker.
 */
package com.lorlano.message.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlano.R;
import com.lorlano.utils.ImageLoader;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.util.DateUtils;
import com.utilmodule.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.Date;

public class ConversationAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<Object> items = new ArrayList<>();


    public ConversationAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Stores the caller's list object itself, so later changes to that list show on the next
     * redraw; nothing is redrawn here, so callers must call notifyDataSetChanged.
     */
    public void setItems(ArrayList<Object> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable when entries move.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object object = items.get(position);
        if (object instanceof EMConversation) {
            ConversationHolder conversationHolder;
            if (convertView == null) {
                conversationHolder = new ConversationHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.conversation_item_view, null);
                conversationHolder.nameView = convertView.findViewById(R.id.name);
                conversationHolder.unreadView = convertView.findViewById(R.id.unread_msg_number);
                conversationHolder.messageView = convertView.findViewById(R.id.message);
                conversationHolder.callMessageView = convertView.findViewById(R.id.call_message);
                conversationHolder.timeView = convertView.findViewById(R.id.time);
                conversationHolder.stateView = convertView.findViewById(R.id.msg_state);
                conversationHolder.layout = convertView.findViewById(R.id.list_itease_layout);
                conversationHolder.mentionedView = convertView.findViewById(R.id.mentioned);
                conversationHolder.avatarView = convertView.findViewById(R.id.avatar);
                convertView.setTag(conversationHolder);
            } else {
                // The tag holds the holder set when this view was first inflated; the list only
                // passes back views of type 0 here because getItemViewType reports conversation
                // rows as 0.
                conversationHolder = (ConversationHolder) convertView.getTag();
            }
            EMConversation conversation = (EMConversation) getItem(position);
            // A stored nickname under the key id plus "_user_nickname" wins; a null or empty value
            // falls back to the raw conversation id.
            String nickname = SharedPrefsUtil.getString(activity, conversation.conversationId() + "_user_nickname");
            if (nickname != null && !nickname.equals("")) {
                conversationHolder.nameView.setText(nickname);
            } else {
                conversationHolder.nameView.setText(conversation.conversationId());
            }
            if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                conversationHolder.callMessageView.setText("");
            }
            if (conversation.getUnreadMsgCount() > 0) {
                conversationHolder.unreadView.setText(String.valueOf(conversation.getUnreadMsgCount()));
                conversationHolder.unreadView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the badge's space in the row, so the layout
                // does not shift between read and unread conversations.
                conversationHolder.unreadView.setVisibility(View.INVISIBLE);
            }

            SpannableStringBuilder callSpannable = null;
            // Conversations with no messages skip this block, since the preview, time and state
            // all come from the last message.
            if (conversation.getAllMsgCount() != 0) {
                EMMessage lastMessage = conversation.getLastMessage();
                SpannableStringBuilder spannableString = new SpannableStringBuilder("");
                // Location messages show a fixed bracketed label; other types use the SDK's text
                // digest of the message, and both pass through the smiley converter before being
                // set as spannable text.
                if (lastMessage.getType() == EMMessage.Type.LOCATION) {
                    conversationHolder.messageView.setText(spannableString.append(EaseSmileUtils.getSmiledText(activity, "[位置]")), TextView.BufferType.SPANNABLE);
                } else {
                    conversationHolder.messageView.setText(
                            spannableString.append(EaseSmileUtils.getSmiledText(activity,
                                    EaseCommonUtils.getMessageDigest(lastMessage, activity))), TextView.BufferType.SPANNABLE);
                }
                if (callSpannable != null) {
                    conversationHolder.messageView.setText(spannableString.append(callSpannable));
                }
                // The message time is wrapped in a Date, which treats it as milliseconds, before
                // the SDK's formatter turns it into display text.
                conversationHolder.timeView.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
                // The failure marker appears only for outgoing messages whose send failed;
                // received messages and pending or successful sends hide it.
                if (lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL) {
                    conversationHolder.stateView.setVisibility(View.VISIBLE);
                } else {
                    conversationHolder.stateView.setVisibility(View.GONE);
                }
                // A missing avatar preference becomes an empty string before it reaches the image
                // loader.
                ImageLoader.loadImage(activity, conversationHolder.avatarView, SharedPrefsUtil.getString(activity, conversation.conversationId() + "_user_avatar") == null ? "" : SharedPrefsUtil.getString(activity, conversation.conversationId() + "_user_avatar"));
            }
        } else {
            // System entries are always inflated fresh and not recycled
            convertView = LayoutInflater.from(activity).inflate(R.layout.conversation_system_item_view, null);
            ImageView conversationIcon = convertView.findViewById(R.id.conversation_system_icon);
            TextView conversationName = convertView.findViewById(R.id.conversation_system_name);
            TextView conversationTime = convertView.findViewById(R.id.conversation_system_time);
            TextView conversationContent = convertView.findViewById(R.id.conversation_system_content);
            // Only the exact string "message" gets the first icon and title; every other
            // non-conversation entry, such as "ann", gets the second pair.
            if (object.equals("message")) {
                conversationIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_system_message));
                conversationName.setText("丢丢时报");
            } else {
                conversationIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_system_ann));
                conversationName.setText("系统消息");
            }
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Conversation rows are type 0 and every other entry is type 1, matching the count of 2
        // above.
        return items.get(position) instanceof EMConversation ? 0 : 1;
    }

    class ConversationHolder {
        TextView nameView;
        TextView unreadView;
        TextView messageView;
        TextView timeView;
        View stateView;
        RelativeLayout layout;
        TextView mentionedView;
        TextView callMessageView;
        ImageView avatarView;
    }
}
