/*
 * Renders profile rows (UserInfoTabBean items with a title, content and url) supplied by the
 * caller through the base adapter. onBindItem decides how to show each row by comparing its title
 * with string resources. The avatar row loads an image, the birthday row may reformat its date,
 * and empty content hides the content text. The last row hides its divider.
 */
package com.lorlano.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlano.R;
import com.lorlano.mine.bean.UserInfoTabBean;
import com.lorlano.recycler.BaseRecyclerAdapter;
import com.lorlano.recycler.OnItemClickListener;
import com.lorlano.recycler.RecyclerViewHolder;
import com.lorlano.utils.ImageLoader;
import com.utilmodule.DateUtil;

import java.util.List;

public class UserInfoAdapter extends BaseRecyclerAdapter<UserInfoTabBean> {

    private Activity activity;

    public UserInfoAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position, List<UserInfoTabBean> items) {
        UserInfoHolder hd = (UserInfoHolder) holder;
        UserInfoTabBean item = items.get(position);
        hd.title.setText(item.getTitle());

        // Rows are recognised by an exact match between the title and the resource string, so
        // changing either text changes which row gets the avatar.
        if (item.getTitle().equals(activity.getResources().getString(R.string.my_user_avatar))) {
            hd.avatar.setVisibility(View.VISIBLE);
            // The avatar is loaded from the item's url, and invalidate then asks the view to
            // redraw.
            ImageLoader.loadImage(activity, hd.avatar, item.getUrl(), 3, true);
            hd.avatar.invalidate();
        } else {
            hd.avatar.setVisibility(View.GONE);
        }

        // Null or empty content hides the content view; a reused holder gets it shown again in the
        // other branch.
        if (item.getContent() != null && !item.getContent().equals("")) {
            // Only the birthday row gets date handling; any other non-empty content is shown
            // unchanged.
            if (item.getTitle().equals(activity.getResources().getString(R.string.my_user_birthday))) {
                // a birthday without "-" is not yet a formatted date
                if (!item.getContent().contains("-")) {
                    hd.content.setText(DateUtil.formatDate(item.getContent()));
                } else {
                    hd.content.setText(item.getContent());
                }
            } else {
                hd.content.setText(item.getContent());
            }
            hd.content.setVisibility(View.VISIBLE);
        } else {
            hd.content.setVisibility(View.GONE);
        }

        // Set in both branches because holders are reused, so only the final row in the list has
        // no divider.
        if (position == items.size() - 1) {
            hd.divider.setVisibility(View.GONE);
        } else {
            hd.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.user_info_tab_view, parent, false);
    }

    @Override
    public RecyclerViewHolder onCreateItemHolder(View view) {
        return new UserInfoHolder(view, getOnItemClickListener());
    }

    class UserInfoHolder extends RecyclerViewHolder {

        private ImageView avatar;

        private TextView title;

        private View divider;

        private TextView content;

        public UserInfoHolder(View view, OnItemClickListener onItemClickListener) {
            // The lookups assume user_info_tab_view declares these ids with these view types.
            super(view, onItemClickListener);
            avatar = view.findViewById(R.id.user_info_tab_avatar);
            title = view.findViewById(R.id.user_info_tab_title);
            divider = view.findViewById(R.id.divider);
            content = view.findViewById(R.id.user_info_tab_content);
        }
    }
}
