/*
 * Binds lost-property posts to recycler rows. Each row shows text fields, an avatar, up to three
 * photos through a per-holder ImageGridAdapter, and badges chosen from order_status, is_hot,
 * buy_type, return_money and user_isvip. Tapping the avatar opens UserCenterActivity with the
 * poster's user_id. Tapping the row opens NoticeActivity with the goods_id. Each holder is built
 * in onCreateItemHolder with the adapter's click listener, and onBindItem resets every badge on
 * each bind so recycled rows show no stale state.
 */
package com.lorlano.main.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlano.R;
import com.lorlano.main.activity.NoticeActivity;
import com.lorlano.main.bean.LostProperty;
import com.lorlano.mine.activity.UserCenterActivity;
import com.lorlano.recycler.BaseRecyclerAdapter;
import com.lorlano.recycler.OnItemClickListener;
import com.lorlano.recycler.RecyclerViewHolder;
import com.lorlano.utils.CommonUtils;
import com.lorlano.utils.ImageLoader;
import com.utilmodule.TimeUtil;
import com.utilmodule.ToastUtil;

import java.util.List;

public class LostPropertyAdapter extends BaseRecyclerAdapter<LostProperty> {
    private Activity activity;
    private boolean isHighlighted;
    public LostPropertyAdapter(Activity activity, boolean isHighlighted) {
        this.activity = activity;
        this.isHighlighted = isHighlighted;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position, List<LostProperty> data) {
        LostPropertyViewHolder viewHolder = (LostPropertyViewHolder) holder;
        final LostProperty lostProperty = data.get(position);
        viewHolder.userNameText.setText(lostProperty.getUser_name());
        viewHolder.addressText.setText(lostProperty.getAddress());
        viewHolder.timeText.setText(TimeUtil.formatTime(activity, lostProperty.getCreate_time()));
        viewHolder.typeText.setText(CommonUtils.getClassifyName(lostProperty.getCate_id()));
        viewHolder.contentText.setText(lostProperty.getGoods_name());
        ImageLoader.loadImage(activity, viewHolder.userAvatar, lostProperty.getUser_headimg(), 0, true);
        // The same ImageGridAdapter instance serves this holder on every rebind. Only its URL list
        // is swapped, followed by a refresh.
        viewHolder.imageGrid.setAdapter(viewHolder.imageAdapter);
        viewHolder.imageAdapter.setImageUrls(lostProperty.getGoods_img());
        viewHolder.imageAdapter.notifyDataSetChanged();
        // An order_status of "2" takes precedence over is_hot. A post with status "2" and hot "1"
        // shows the finish icon, a hot post shows the reward background, and all others hide it.
        // These fields must be non-null because equals is called on them.
        if (lostProperty.getOrder_status().equals("2")) {
            viewHolder.rewardImage.setVisibility(View.VISIBLE);
            viewHolder.rewardImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_finish_icon));
        } else if (lostProperty.getIs_hot().equals("1")) {
            viewHolder.rewardImage.setVisibility(View.VISIBLE);
            viewHolder.rewardImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_reward_bg));
        } else {
            viewHolder.rewardImage.setVisibility(View.GONE);
        }
        // Both branches set the lostIcon background and margins, typeIcon visibility and awardIcon
        // visibility. A recycled row therefore keeps nothing from the other buy_type.
        if (lostProperty.getBuy_type().equals("0")) {
            viewHolder.lostIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_lost_icon));
            if (lostProperty.getReturn_money() > 0) {
                viewHolder.awardIcon.setVisibility(View.VISIBLE);
                viewHolder.awardIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_reward_icon));
            } else {
                viewHolder.awardIcon.setVisibility(View.GONE);
            }
            // The margins are set explicitly in both branches: a right margin of 0 here, dp_40 in
            // the other. Without this, a recycled row would keep the other branch's margin.
            RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) viewHolder.lostIcon.getLayoutParams();
            lparams.setMargins(0, activity.getResources().getDimensionPixelOffset(R.dimen.dp_6), 0, 0);
            viewHolder.lostIcon.setLayoutParams(lparams);
            viewHolder.typeIcon.setVisibility(View.GONE);
        } else {
            viewHolder.lostIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_collect_icon));
            viewHolder.typeIcon.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) viewHolder.lostIcon.getLayoutParams();
            lparams.setMargins(0, activity.getResources().getDimensionPixelOffset(R.dimen.dp_6), activity.getResources().getDimensionPixelOffset(R.dimen.dp_40), 0);
            viewHolder.lostIcon.setLayoutParams(lparams);
            // A positive return_money selects the hunter type icon and the pay award icon. Zero or
            // less selects the leifeng icon and hides the award.
            if (lostProperty.getReturn_money() > 0) {
                viewHolder.typeIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_hunter));
                viewHolder.awardIcon.setVisibility(View.VISIBLE);
                viewHolder.awardIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_pay_icon));
            } else {
                viewHolder.typeIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_leifeng));
                viewHolder.awardIcon.setVisibility(View.GONE);
            }
        }
        // Only the exact value "0" hides the VIP badge; any other value shows it.
        if (lostProperty.getUser_isvip().equals("0")) {
            viewHolder.vipIcon.setVisibility(View.GONE);
        } else {
            viewHolder.vipIcon.setVisibility(View.VISIBLE);
        }
        // The last row in the data list hides its divider.
        if (position == data.size() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        // Called after the grid's adapter has this row's URLs and has been notified.
        CommonUtils.setGridViewHeight(viewHolder.imageGrid);
        viewHolder.imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ToastUtil.show(activity, "item position-->" + position);
            }
        });
        viewHolder.userAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the lostProperty captured at bind time.
                Intent intent = new Intent(activity, UserCenterActivity.class);
                intent.putExtra("user_id", lostProperty.getUser_id());
                activity.startActivity(intent);
            }
        });
        viewHolder.imageGrid.setClickable(false);
        viewHolder.imageGrid.setPressed(false);
        viewHolder.imageGrid.setEnabled(false);
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, NoticeActivity.class);
                // Looks up the item at click time by its bind-time position. If the data changed
                // since the bind, the item now at that index is opened.
                intent.putExtra("notice_id", getData().get(position).getGoods_id());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout
        // params; the RecyclerView attaches it itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.main_tabdata_item_view, parent, false);
    }

    @Override
    public RecyclerViewHolder onCreateItemHolder(View view) {
        return new LostPropertyViewHolder(view, getOnItemClickListener());
    }

    /**
     * Declared as an inner class so its constructor can pass the outer activity to
     * ImageGridAdapter.
     */
    class LostPropertyViewHolder extends RecyclerViewHolder {
        private ImageView userAvatar;
        private ImageView typeIcon;
        private ImageView awardIcon;
        private ImageView lostIcon;
        private ImageView vipIcon;
        private TextView userNameText;
        private TextView addressText;
        private TextView timeText;
        private TextView typeText;
        private TextView contentText;
        private ImageView rewardImage;
        private View divider;
        private RelativeLayout itemLayout;
        private GridView imageGrid;
        private ImageGridAdapter imageAdapter;

        public LostPropertyViewHolder(View itemView, OnItemClickListener clickListener) {
            super(itemView, clickListener);
            userAvatar = itemView.findViewById(R.id.main_tabdata_item_user_avatar);
            typeIcon = itemView.findViewById(R.id.main_tabdata_item_icon);
            awardIcon = itemView.findViewById(R.id.main_tabdata_item_award);
            lostIcon = itemView.findViewById(R.id.main_tabdata_item_lost);
            vipIcon = itemView.findViewById(R.id.main_tabdata_item_user_vip);
            userNameText = itemView.findViewById(R.id.main_tabdata_item_user_name);
            addressText = itemView.findViewById(R.id.main_tabdata_item_address);
            timeText = itemView.findViewById(R.id.main_tabdata_item_time);
            typeText = itemView.findViewById(R.id.main_tabdata_item_type);
            contentText = itemView.findViewById(R.id.main_tabdata_item_content);
            rewardImage = itemView.findViewById(R.id.reward_image);
            divider = itemView.findViewById(R.id.divider);
            itemLayout = itemView.findViewById(R.id.main_tabdata_item_layout);
            imageGrid = itemView.findViewById(R.id.main_tabdata_item_recyclerView);
            // Each holder owns one grid adapter, which is created once here and reused on every
            // bind.
            imageAdapter = new ImageGridAdapter(activity);
        }
    }
}
