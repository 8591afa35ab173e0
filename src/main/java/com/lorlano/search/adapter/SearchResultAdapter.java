/*
 * Recycler adapter for search results of lost-property items. onCreateItemHolder always wraps the
 * inflated row in a ResultHolder, and onBindItem fills it from one LostProperty: owner name,
 * address, start time, category, price, first photo, a status badge, a lost-or-found icon and a
 * reward badge. Since rows are reused, each bind sets or hides every image and badge instead of
 * relying on defaults.
 */
package com.lorlano.search.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlano.R;
import com.lorlano.main.bean.LostProperty;
import com.lorlano.recycler.BaseRecyclerAdapter;
import com.lorlano.recycler.OnItemClickListener;
import com.lorlano.recycler.RecyclerViewHolder;
import com.lorlano.utils.CommonUtils;
import com.lorlano.utils.ImageLoader;

import java.util.List;

/**
 * 搜索列表的Adapter
 */

public class SearchResultAdapter extends BaseRecyclerAdapter<LostProperty> {

    /**
     * Used to load photos and to look up the badge drawables.
     */
    private Activity activity;

    public SearchResultAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateItemView(ViewGroup viewGroup, int viewType) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_result_item_view, viewGroup, false);
    }

    @Override
    public RecyclerViewHolder onCreateItemHolder(View view) {
        // Every row gets this holder type, which lets onBindItem cast without checking.
        return new ResultHolder(view, getOnItemClickListener());
    }

    @Override
    public void onBindItem(RecyclerViewHolder recyclerViewHolder, int position, final List<LostProperty> list) {
        final ResultHolder resultHolder = (ResultHolder) recyclerViewHolder;
        final LostProperty data = list.get(position);

        resultHolder.titleText.setText(data.getUser_name());
        resultHolder.addressText.setText(data.getAddress());
        resultHolder.timeText.setText(data.getBegin_time());
        // The category label comes from cate_id through CommonUtils, and the price is prefixed
        // with ￥.
        resultHolder.typeText.setText(CommonUtils.getClassifyName(data.getCate_id()));
        resultHolder.priceText.setText("￥" + CommonUtils.formatPrice(data.getReturn_money()));

        // Only the first photo in the list is shown; a null or empty list falls back to the
        // default image.
        if (data.getGoods_img() != null && data.getGoods_img().size() > 0) {
            ImageLoader.loadImage(activity, resultHolder.image, data.getGoods_img().get(0));
        } else {
            // A recycled row drops the photo (and any load still on its way) of the item it showed.
            resultHolder.image.setTag(R.id.image_loader_url, null);
            resultHolder.image.setImageDrawable(null);
            resultHolder.image.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_default_img));
        }

        resultHolder.image.setAdjustViewBounds(true);
        // After the first layout pass the height is set to the measured width, making the photo
        // square, and the listener removes itself so it runs once per bind; each bind registers a
        // new one.
        resultHolder.image.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams params = resultHolder.image.getLayoutParams();
                params.width = resultHolder.image.getWidth();
                params.height = resultHolder.image.getWidth();
                resultHolder.image.setLayoutParams(params);
                resultHolder.image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Status badge precedence: order_status "2" shows the finished icon even when is_hot is
        // "1", hot shows the reward background, and anything else hides the badge. Both fields
        // must be non-null, since equals is called on them.
        if (data.getOrder_status().equals("2")) {
            resultHolder.rewardImage.setVisibility(View.VISIBLE);
            resultHolder.rewardImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_finish_icon));
        } else if (data.getIs_hot().equals("1")) {
            resultHolder.rewardImage.setVisibility(View.VISIBLE);
            resultHolder.rewardImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_reward_bg));
        } else {
            resultHolder.rewardImage.setVisibility(View.GONE);
        }

        // Buy type "0" gets the lost icon and reward badge; any other value gets the collect icon
        // and pay badge. buy_type must be non-null as well.
        if (data.getBuy_type().equals("0")) {
            resultHolder.lostImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_lost_icon));

            // The badge appears only for a positive return_money, so 0 hides it; setting GONE
            // keeps a reused row from showing the previous item's badge.
            if (data.getReturn_money() > 0) {
                resultHolder.awardImage.setVisibility(View.VISIBLE);
                resultHolder.awardImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_reward_icon));
            } else {
                resultHolder.awardImage.setVisibility(View.GONE);
            }
        } else {
            resultHolder.lostImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_collect_icon));

            // Same rule as the lost branch, with the pay icon: return_money 10 shows it, 0 hides
            // it.
            if (data.getReturn_money() > 0) {
                resultHolder.awardImage.setVisibility(View.VISIBLE);
                resultHolder.awardImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_pay_icon));
            } else {
                resultHolder.awardImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Caches the row's views by id once per holder, so binding does no lookups.
     */
    class ResultHolder extends RecyclerViewHolder {

        private ImageView image;
        private TextView titleText;
        private TextView addressText;
        private TextView timeText;
        private TextView typeText;
        private TextView priceText;
        private ImageView rewardImage;
        private ImageView awardImage;
        private ImageView lostImage;

        public ResultHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
            image = itemView.findViewById(R.id.search_result_image);
            titleText = itemView.findViewById(R.id.search_result_title);
            addressText = itemView.findViewById(R.id.search_result_address);
            timeText = itemView.findViewById(R.id.search_result_time);
            typeText = itemView.findViewById(R.id.search_result_goods_type);
            priceText = itemView.findViewById(R.id.search_result_price);
            rewardImage = itemView.findViewById(R.id.reward_image);
            awardImage = itemView.findViewById(R.id.search_result_award);
            lostImage = itemView.findViewById(R.id.search_result_lost);
        }
    }
}
