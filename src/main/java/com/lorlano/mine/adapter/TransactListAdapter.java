/*
 * Lists the user's transactions, each a Transact record with a nested goods_info, and the actions
 * on them. onBindItem fills in the order number, the goods details and the icons, and chooses the
 * evaluate button and the status label from order_status and dp_status. It then attaches two
 * handlers. The evaluate button confirms the order or opens EvaluateActivity. The more button
 * opens a popup whose choice shows a support phone dialog or cancels the order. Network calls go
 * through OrderActionApi with the transaction id, and only a successful confirm changes local
 * state and redraws.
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
import com.lorlano.mine.activity.EvaluateActivity;
import com.lorlano.mine.api.OrderActionApi;
import com.lorlano.mine.bean.Transact;
import com.lorlano.recycler.BaseRecyclerAdapter;
import com.lorlano.recycler.OnItemClickListener;
import com.lorlano.recycler.RecyclerViewHolder;
import com.lorlano.utils.CommonUtils;
import com.lorlano.utils.ImageLoader;
import com.base.dialogmodel.MessageDialog;
import com.base.dialogmodel.MoreOptionsPopup;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.utilmodule.SharedPrefsUtil;
import com.utilmodule.ToastUtil;

import java.util.List;

public class TransactListAdapter extends BaseRecyclerAdapter<Transact> {

    /**
     * The context for resources, image loading, intents, dialogs and toasts.
     */
    private Activity activity;

    /**
     * True selects the lost and reward drawables; false selects the collect and pay drawables.
     */
    private boolean lost;

    /**
     * Written during binding and read later when a more button is clicked, so it holds whatever
     * the most recent bind that assigned it left there.
     */
    private String[] options;

    public TransactListAdapter(Activity activity, boolean lost) {
        this.activity = activity;
        this.lost = lost;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position, List<Transact> items) {
        TradeHolder hd = (TradeHolder) holder;
        Transact transact = items.get(position);

        // Every goods field below is read through getGoods_info, so that must return non-null for
        // each bound transaction.
        hd.tradeNo.setText("丢丢编号：" + transact.getOrder_sn());
        hd.address.setText(transact.getGoods_info().getAddress());
        hd.time.setText(transact.getGoods_info().getCreate_time());
        hd.type.setText(CommonUtils.getClassifyName(transact.getGoods_info().getCate_id()));
        hd.content.setText(transact.getGoods_info().getName());
        hd.price.setText("￥" + CommonUtils.formatPrice(transact.getGoods_info().getReturn_money()));

        if (lost) {
            hd.lostIcon.setBackgroundDrawable(activity.getResources()
                    .getDrawable(R.drawable.ic_lost_icon));
            // The award icon shows only when return_money is strictly positive; a value of 0 hides
            // it in either mode.
            if (transact.getGoods_info().getReturn_money() > 0) {
                hd.awardIcon.setVisibility(View.VISIBLE);
                hd.awardIcon.setBackgroundDrawable(activity.getResources()
                        .getDrawable(R.drawable.ic_reward_icon));
            } else {
                hd.awardIcon.setVisibility(View.GONE);
            }
        } else {
            hd.lostIcon.setBackgroundDrawable(activity.getResources()
                    .getDrawable(R.drawable.ic_collect_icon));
            if (transact.getGoods_info().getReturn_money() > 0) {
                hd.awardIcon.setVisibility(View.VISIBLE);
                hd.awardIcon.setBackgroundDrawable(activity.getResources()
                        .getDrawable(R.drawable.ic_pay_icon));
            } else {
                hd.awardIcon.setVisibility(View.GONE);
            }
        }

        ImageLoader.loadImage(activity, hd.avatar, transact.getGoods_info().getIcon(), 1);

        // The evaluate button is hidden for status "1", shown with the label Evaluate for status
        // "2" with dp_status "0", and hidden otherwise. Every branch offers help in the more popup.
        if (transact.getOrder_status().equals("1") ) {
            options = new String[]{"帮助"};
            hd.evaluateButton.setVisibility(View.GONE);
        } else if(transact.getOrder_status().equals("2") && transact.getDp_status().equals("0")) {
            hd.evaluateButton.setVisibility(View.VISIBLE);
            hd.evaluateButton.setText("评价");
            options = new String[]{"帮助"};
        } else {
            hd.evaluateButton.setVisibility(View.GONE);
            options = new String[]{"帮助"};
        }

        // Status label: "1" means pending confirmation; "2" means evaluated when dp_status is "1"
        // and pending evaluation otherwise; "0" means closed. Any other status keeps the text the
        // recycled holder last had.
        if (transact.getOrder_status().equals("1")) {
            hd.evaluatedText.setText("待确认");
        } else if (transact.getOrder_status().equals("2")) {
            if (transact.getDp_status().equals("1")) {
                hd.evaluatedText.setText("已评价");
            } else {
                hd.evaluatedText.setText("待评价");
            }
        } else if (transact.getOrder_status().equals("0")) {
            hd.evaluatedText.setText("已关闭");
        }

        hd.evaluateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For status "1" the order is confirmed by the transaction id. On success the
                // returned message is shown, the item is marked "2" and the list is redrawn, so
                // the status "2" rules apply.
                if (transact.getOrder_status().equals("1")) {
                    OrderActionApi.confirmOrder(transact.getId(), new HttpResponseCallback() {
                        @Override
                        public void onSuccess(boolean success, PageModel pageModel, Object object) {
                            ToastUtil.show(activity, (String) object);
                            transact.setOrder_status("2");
                            notifyDataChanged();
                        }

                        @Override
                        public void onError(String error) {
                            ToastUtil.show(activity, error);
                        }
                    });
                } else if (transact.getOrder_status().equals("2") || transact.getOrder_status().equals("0")) {
                    Intent intent = new Intent(activity, EvaluateActivity.class);
                    intent.putExtra("order_id", transact.getId());
                    activity.startActivity(intent);
                }
            }
        });

        hd.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Popup index 1 shows the phone dialog with the number stored under "kf_phone";
                // any other index cancels the order by the transaction id. A successful cancel
                // only shows a toast and leaves the local status and the list unchanged.
                new MoreOptionsPopup(activity, options, new MoreOptionsPopup.OptionCallback() {
                    @Override
                    public void callBack(int type) {
                        if (type == 1) {
                            MessageDialog messageDialog = new MessageDialog(activity);
                            messageDialog.showPhoneDialog(SharedPrefsUtil.getString(activity, "kf_phone"));
                        } else {
                            OrderActionApi.cancelOrder(transact.getId(), new HttpResponseCallback() {
                                @Override
                                public void onSuccess(boolean success, PageModel pageModel, Object object) {
                                    ToastUtil.show(activity, (String) object);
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
        });
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.trade_item_view, parent, false);
    }

    @Override
    public RecyclerViewHolder onCreateItemHolder(View view) {
        return new TradeHolder(view, getOnItemClickListener());
    }

    public class TradeHolder extends RecyclerViewHolder {

        private ImageView avatar;

        private ImageView lostIcon;

        private ImageView awardIcon;

        private TextView tradeNo;

        private TextView address;

        private TextView type;

        private TextView content;

        private TextView time;

        private TextView price;

        private Button evaluateButton;

        private Button moreButton;

        private TextView evaluatedText;


        /**
         * The lookups assume trade_item_view declares these ids with these view types.
         */
        public TradeHolder(View v, OnItemClickListener onItemClickListener) {
            super(v, onItemClickListener);
            avatar = v.findViewById(R.id.trade_item_avatar);
            lostIcon = v.findViewById(R.id.trade_item_lost);
            awardIcon = v.findViewById(R.id.trade_item_award);
            tradeNo = v.findViewById(R.id.trade_no);
            address = v.findViewById(R.id.trade_item_address);
            type = v.findViewById(R.id.trade_item_type);
            content = v.findViewById(R.id.trade_item_content);
            time = v.findViewById(R.id.trade_item_time);
            price = v.findViewById(R.id.trade_item_price);
            evaluateButton = v.findViewById(R.id.evaluate_button);
            moreButton = v.findViewById(R.id.more_button);
            evaluatedText = v.findViewById(R.id.trade_item_evaluated);
        }
    }
}
