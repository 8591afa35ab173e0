/*
 * Lists the user's own LostProperty posts and drives the actions on each one from its order_status
 * string. onBindItem fills the text and images, picks button labels and visibility by status, and
 * picks the lost or found icons by the lost flag. It then attaches click handlers that either open
 * another activity or call OrderActionApi or IssuedApi. On success those handlers change the item
 * or the list and call notifyDataChanged to redraw. Button behaviour is decided from the status at
 * the moment of the click, so a status changed by a successful request switches what the same
 * button does next.
 */
package com.lorlano.mine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlano.R;
import com.lorlano.main.bean.LostProperty;
import com.lorlano.mine.activity.EvaluateActivity;
import com.lorlano.mine.api.IssuedApi;
import com.lorlano.mine.api.OrderActionApi;
import com.lorlano.recycler.BaseRecyclerAdapter;
import com.lorlano.recycler.OnItemClickListener;
import com.lorlano.recycler.RecyclerViewHolder;
import com.lorlano.release.activity.ReleaseInfoActivity;
import com.lorlano.utils.CommonUtils;
import com.lorlano.utils.ImageLoader;
import com.base.dialogmodel.MessageDialog;
import com.base.dialogmodel.MoreOptionsPopup;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.utilmodule.SharedPrefsUtil;
import com.utilmodule.ToastUtil;

import java.util.List;

public class MyGoodsAdapter extends BaseRecyclerAdapter<LostProperty> {

    /**
     * Used as the context for intents, dialogs, toasts, the image loader and resource lookups.
     */
    private Activity activity;

    /**
     * True selects the lost-item drawables (lost, reward); false selects the found-item drawables
     * (collect, pay).
     */
    private boolean lost;
    /**
     * Written by the more button's handler just before a popup is built from it; binding never
     * reads it.
     */
    private String[] options;
    /**
     * When true, both action buttons are hidden on every row, whatever the status.
     */
    private boolean hideButtons;

    public MyGoodsAdapter(Activity activity, boolean lost, boolean hideButtons) {
        this.activity = activity;
        this.lost = lost;
        this.hideButtons = hideButtons;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position, List<LostProperty> items) {
        MyGoodsHolder hd = (MyGoodsHolder) holder;
        LostProperty lostProperty = items.get(position);

        hd.address.setText(lostProperty.getAddress());
        hd.time.setText(lostProperty.getCreate_time());
        hd.type.setText(CommonUtils.getClassifyName(lostProperty.getCate_id()));
        hd.content.setText(lostProperty.getName());
        // The reward amount is formatted by CommonUtils.formatPrice and shown after the "￥"
        // currency sign.
        hd.price.setText("￥" + CommonUtils.formatPrice(lostProperty.getReturn_money()));
        ImageLoader.loadImage(activity, hd.avatar, lostProperty.getIcon(), 1);

        // The status decides the two buttons: "0" shows Edit and Delete, "1" shows Confirm trade
        // and More, "2" hides the first button and shows More, and "3" shows an Evaluated label
        // and More. Any other status leaves both buttons as the recycled holder last had them.
        if (lostProperty.getOrder_status().equals("0")) {
            hd.editButton.setVisibility(View.VISIBLE);
            hd.editButton.setText("编辑");
            hd.deleteButton.setVisibility(View.VISIBLE);
            hd.deleteButton.setText("删除");
        } else if (lostProperty.getOrder_status().equals("1")) {
            hd.editButton.setVisibility(View.VISIBLE);
            hd.editButton.setText("确认交易");
            hd.deleteButton.setText("更多");
        } else if (lostProperty.getOrder_status().equals("2")) {
            hd.editButton.setVisibility(View.GONE);
            hd.deleteButton.setText("更多");
        } else if (lostProperty.getOrder_status().equals("3")) {
            hd.editButton.setVisibility(View.VISIBLE);
            hd.editButton.setText("已评价");
            hd.deleteButton.setText("更多");
        }

        // This runs after the status block, so it overrides any visibility that block set.
        if (hideButtons) {
            hd.editButton.setVisibility(View.GONE);
            hd.deleteButton.setVisibility(View.GONE);
        }

        // The two branches differ only in their drawables. In both, the award icon appears only
        // when return_money is strictly greater than zero: 0.0 hides it and 0.5 shows it.
        if (lost) {
            hd.lostIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_lost_icon));
            if (lostProperty.getReturn_money() > 0f) {
                hd.awardIcon.setVisibility(View.VISIBLE);
                hd.awardIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_reward_icon));
            } else {
                hd.awardIcon.setVisibility(View.GONE);
            }
        } else {
            hd.lostIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_collect_icon));
            if (lostProperty.getReturn_money() > 0f) {
                hd.awardIcon.setVisibility(View.VISIBLE);
                hd.awardIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_pay_icon));
            } else {
                hd.awardIcon.setVisibility(View.GONE);
            }
        }

        // The listener is set again on every bind, so a recycled holder always acts on the item it
        // currently shows; the handler captures lostProperty for that.
        hd.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "0" opens ReleaseInfoActivity with the whole item as an extra under
                // "lostproperty_data", so LostProperty has to be a type that Intent.putExtra
                // accepts.
                if (lostProperty.getOrder_status().equals("0")) { //编辑按钮
                    //  编辑
                    Intent intent = new Intent(activity, ReleaseInfoActivity.class);
                    intent.putExtra("lostproperty_data", lostProperty);
                    intent.putExtra("buy_type", lost ? 0 : 1);
                    activity.startActivity(intent);
                } else if (lostProperty.getOrder_status().equals("1")) {
                    // Status "1" confirms the order by its order_id. The toast shows
                    // the returned object cast to String; on success the local status becomes "2" and the
                    // list is redrawn, which hides this button under the status "2" branch.
                    OrderActionApi.confirmOrder(lostProperty.getOrder_id(), new HttpResponseCallback() {
                        @Override
                        public void onSuccess(boolean success, PageModel pageModel, Object object) {
                            ToastUtil.show(activity, (String) object);
                            if (success) {
                                lostProperty.setOrder_status("2");
                                notifyDataChanged();
                            }
                        }

                        @Override
                        public void onError(String error) {
                            ToastUtil.show(activity, error);
                        }
                    });
                } else if (lostProperty.getOrder_status().equals("2")) {
                    // Status "2" opens EvaluateActivity with the order_id extra. Status "3" has no
                    // branch, so tapping the Evaluated label does nothing.
                    Intent intent = new Intent(activity, EvaluateActivity.class);
                    intent.putExtra("order_id", lostProperty.getOrder_id());
                    activity.startActivity(intent);
                }
            }
        });

        hd.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Statuses "1" and "3" offer help and closing the trade; every other status offers
                // help only. The array is rebuilt on each click from the current status.
                if (lostProperty.getOrder_status().equals("1") || lostProperty.getOrder_status().equals("3")) {
                    options = new String[]{"帮助", "关闭交易"};
                } else {
                    options = new String[]{"帮助"};
                }
                // Status "0" asks for confirmation first and then deletes the post through
                // IssuedApi by its id. Only on success is the entry at the bound position removed
                // from the list passed to onBindItem and the list redrawn. onError does nothing.
                if (lostProperty.getOrder_status().equals("0")) {
                    MessageDialog messageDialog = new MessageDialog(activity);
                    messageDialog.showConfirmDialog(new MessageDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            IssuedApi.deleteIssued(activity, lostProperty.getId(), new HttpResponseCallback() {
                                @Override
                                public void onSuccess(boolean success, PageModel pageModel, Object object) {
                                    items.remove(position);
                                    notifyDataChanged();
                                }

                                @Override
                                public void onError(String error) {

                                }
                            });
                        }
                    });
                } else {
                    new MoreOptionsPopup(activity, options, new MoreOptionsPopup.OptionCallback() {
                        @Override
                        public void callBack(int type) {
                            // The callback's type is the chosen option's index, not the bound row's
                            // position. Index 1 shows the phone dialog with the number stored under
                            // "kf_phone" in shared preferences, and any other index cancels the
                            // order by its order_id.
                            if (type == 1) {
                                MessageDialog messageDialog = new MessageDialog(activity);
                                messageDialog.showPhoneDialog(SharedPrefsUtil.getString(activity, "kf_phone"));
                            } else {
                                OrderActionApi.cancelOrder(lostProperty.getOrder_id(), new HttpResponseCallback() {
                                    @Override
                                    public void onSuccess(boolean success, PageModel pageModel, Object object) {
                                        ToastUtil.show(activity, (String) object);
                                        // After a successful cancel, the local status is set to
                                        // "2" and the list is redrawn, the same values a
                                        // successful confirm sets.
                                        if (success) {
                                            lostProperty.setOrder_status("2");
                                            notifyDataChanged();
                                        }
                                    }

                                    @Override
                                    public void onError(String error) {
                                        ToastUtil.show(activity, error);
                                    }
                                });
                            }
                        }
                    }).show();
                }
            }
        });
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.my_goods_item_view, parent, false);
    }

    @Override
    public RecyclerViewHolder onCreateItemHolder(View view) {
        return new MyGoodsHolder(view, getOnItemClickListener());
    }

    public class MyGoodsHolder extends RecyclerViewHolder {

        private ImageView lostIcon;

        private ImageView avatar;

        private ImageView awardIcon;

        private TextView address;

        private TextView type;

        private TextView content;

        private TextView time;

        private TextView price;

        private Button editButton;

        private Button deleteButton;

        private Button confirmButton;

        private Button evaluateButton;

        /**
         * The lookups assume my_goods_item_view declares these ids with these view types.
         */
        public MyGoodsHolder(View v, OnItemClickListener onItemClickListener) {
            super(v, onItemClickListener);

            lostIcon = v.findViewById(R.id.mygoods_item_lost);
            avatar = v.findViewById(R.id.mygoods_item_avatar);
            awardIcon = v.findViewById(R.id.mygoods_item_award);
            address = v.findViewById(R.id.mygoods_item_address);
            type = v.findViewById(R.id.mygoods_item_type);
            content = v.findViewById(R.id.mygoods_item_content);
            time = v.findViewById(R.id.mygoods_item_time);
            price = v.findViewById(R.id.mygoods_item_price);
            editButton = v.findViewById(R.id.edit_button);
            deleteButton = v.findViewById(R.id.delete_button);
            confirmButton = v.findViewById(R.id.confirm_button);
            evaluateButton = v.findViewById(R.id.evaluate_button);
        }
    }
}
