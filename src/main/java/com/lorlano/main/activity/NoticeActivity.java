/*
 * Shows one lost-or-found notice. It reads the notice id from the launching Intent and asks
 * DealDetailRequest for the detail with this activity as listener. onSuccess then fills every
 * bound view from the NoticeInfo that comes back. The loaded notice is kept in a field, and the
 * click handler reads it to decide what the share, profile, chat and pay actions do, so those
 * actions need a successful load first. A horizontal recommend strip reopens this same activity
 * for another notice id. Which action buttons appear depends on the notice's order_status and
 * buy_type, and on whether the stored current user posted it.
 */
package com.lorlano.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.dialogmodel.MessageDialog;
import com.base.dialogmodel.MoreOptionsPopup;
import com.base.loginmodel.interceptor.LoginInterceptor;
import com.lorlano.R;
import com.lorlano.base.BaseActivity;
import com.lorlano.main.adapter.NoticeImageAdapter;
import com.lorlano.main.adapter.RecommendAdapter;
import com.lorlano.main.api.DealDetailRequest;
import com.lorlano.main.api.GiveCheckRequest;
import com.lorlano.main.bean.NoticeInfo;
import com.lorlano.mine.activity.UserCenterActivity;
import com.lorlano.recycler.OnItemClickListener;
import com.lorlano.release.bean.Release;
import com.lorlano.release.request.CartChecker;
import com.lorlano.release.request.OrderHelper;
import com.lorlano.utils.CommonUtils;
import com.lorlano.utils.ImageLoader;
import com.lorlano.utils.ShareHelper;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.tsy.sdk.myokhttp.bean.User;
import com.utilmodule.SharedPrefsUtil;
import com.utilmodule.ToastUtil;

import java.util.HashMap;

public class NoticeActivity extends BaseActivity implements HttpResponseCallback {

    @BindView(R.id.return_image)
    ImageView returnImage;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.notice_activity_more)
    ImageView noticeActivityMore;
    @BindView(R.id.notice_activity_share)
    ImageView noticeActivityShare;
    @BindView(R.id.notice_activity_user_name)
    TextView userName;
    @BindView(R.id.notice_activity_user_avatar)
    ImageView userAvatar;
    @BindView(R.id.notice_activity_type)
    TextView noticeActivityType;
    @BindView(R.id.notice_activity_award)
    ImageView noticeActivityAward;
    @BindView(R.id.notice_activity_lost)
    ImageView noticeActivityLost;
    @BindView(R.id.notice_activity_address)
    TextView noticeActivityAddress;
    @BindView(R.id.notice_activity_time)
    TextView noticeActivityTime;
    @BindView(R.id.notice_activity_price)
    TextView noticeActivityPrice;
    @BindView(R.id.contact_button)
    Button contactButton;
    @BindView(R.id.notice_activity_content)
    TextView noticeActivityContent;
    @BindView(R.id.notice_activity_imageList)
    ListView noticeActivityImageList;
    @BindView(R.id.notice_activity_recommend)
    RecyclerView noticeActivityRecommend;
    @BindView(R.id.notice_activity_recommend_tips)
    TextView noticeActivityRecommendTips;
    @BindView(R.id.notice_activity_recommend_divider)
    View noticeActivityRecommendDivider;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.pay_button)
    Button payButton;
    @BindView(R.id.reward_image)
    ImageView rewardImage;
    @BindView(R.id.notice_activity_user_vip)
    ImageView noticeActivityUserVip;
    @BindView(R.id.notice_activity_hunter)
    ImageView noticeActivityHunter;
    /**
     * Id taken from the "notice_id" extra. The same key is used when a recommend item opens
     * another instance, and the id is reused by the share, cart-check and give-check calls.
     */
    private String noticeId;
    /**
     * Null until onSuccess stores the loaded detail. Most click branches dereference it, so they
     * do nothing until the load has succeeded.
     */
    private NoticeInfo notice;
    /**
     * Created only when the loaded notice has at least one image.
     */
    private NoticeImageAdapter imageAdapter;
    private RecommendAdapter recommendAdapter;
    /**
     * Read once from shared preferences in onCreate and never refreshed, so ownership checks in
     * onSuccess use the user stored when the screen opened. Null means no stored user and is
     * treated as a visitor.
     */
    private User currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_activity_layout);
        // Must follow setContentView so the bound fields exist before the title is set below.
        ButterKnife.bind(this);
        // Default title; onSuccess replaces it according to the notice's buy_type.
        actionbarTitle.setText("寻物启事");
        noticeId = getIntent().getStringExtra("notice_id");
        currentUser = (User) SharedPrefsUtil.getObject(this, "current_user_data");
        // Starts the detail load with this activity as listener; onSuccess casts the data it
        // receives to NoticeInfo.
        DealDetailRequest.loadDealDetail(noticeId, this);
        // onSuccess calls setData on recommendAdapter, so this adapter must already exist by the
        // time the detail result is delivered.
        initRecommendList();
    }

    /**
     * Sets up the recommend RecyclerView as a horizontal strip with an initially empty adapter,
     * which onSuccess later fills from the notice's recommend data.
     */
    public void initRecommendList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        noticeActivityRecommend.setLayoutManager(linearLayoutManager);
        recommendAdapter = new RecommendAdapter(this);
        noticeActivityRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Each tap starts a fresh NoticeActivity on top of this one rather than reloading
                // in place, so back returns to the previous notice.
                Intent intent = new Intent(mActivity, NoticeActivity.class);
                // Item data is read as Recommend, so the adapter's list must hold Recommend
                // objects.
                intent.putExtra("notice_id", recommendAdapter.getData().get(position).getId());
                mActivity.startActivity(intent);
            }
        });
    }

    /**
     * Single handler for the six clickable views. Each click is routed here and the view id
     * selects the branch.
     */
    @OnClick({R.id.return_image, R.id.notice_activity_more, R.id.notice_activity_share, R.id.notice_activity_user_avatar,
            R.id.contact_button, R.id.pay_button})
    public void onViewClicked(View view) {
        // Until a detail has loaded, only return and the more menu's help act.
        if (notice == null && view.getId() != R.id.return_image && view.getId() != R.id.notice_activity_more) {
            return;
        }
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
            case R.id.notice_activity_more:
                new MoreOptionsPopup(mActivity, new String[]{"帮助", "查看TA的信息"}, new MoreOptionsPopup.OptionCallback() {
                    @Override
                    public void callBack(int pos) {
                        if (pos == 1){
                            new MessageDialog(mActivity).showPhoneDialog(SharedPrefsUtil.getString(mActivity, "kf_phone"));
                        } else if (notice != null) {
                            Intent intent = new Intent(mActivity, UserCenterActivity.class);
                            intent.putExtra("user_id", notice.getSupplier_id());
                            startActivity(intent);
                        }
                    }
                }).show();
                break;
            case R.id.notice_activity_share:
                // Share title follows buy_type: "0" gives the lost-item title and any other value
                // gives the found-item title. Name and share_url come from the loaded notice.
                new ShareHelper(mActivity, noticeId).share(notice.getBuy_type().equals("0") ? "寻物启事" : "招领启事", notice.getName(), notice.getShare_url());
                break;
            case R.id.notice_activity_user_avatar:
                Intent intent = new Intent(mActivity, UserCenterActivity.class);
                intent.putExtra("user_id", notice.getSupplier_id());
                startActivity(intent);
                break;
            case R.id.contact_button:
                Bundle bundle = new Bundle();
                // The poster's phone number is passed as the chat username.
                bundle.putString("username", notice.getSupplier_phone());
                // The target activity is named by string and handed with the bundle to
                // LoginInterceptor.intercept rather than started directly.
                LoginInterceptor.intercept(mActivity, "com.lorlano.message.activity.ChatActivity", bundle);
                break;
            case R.id.pay_button:
                // Only order_status "0" starts a flow here. buy_type "1" goes through the cart
                // check, and any other buy_type goes through the give check.
                if (notice.getOrder_status().equals("0")) {
                    if (notice.getBuy_type().equals("1")) {
                        CartChecker.checkCart(noticeId, new HttpResponseCallback() {
                            @Override
                            public void onSuccess(boolean isSuccess, PageModel page, Object data) {
                                Release release = (Release) data;
                                // show_payment == 1 routes to the payment screen with the release,
                                // buy_type and return money. Any other value places the order
                                // directly with zero account money and payment "1".
                                if (release.getShow_payment() == 1) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("release_info", release);
                                    bundle.putString("buy_type", notice.getBuy_type());
                                    bundle.putFloat("money", notice.getReturn_money());
                                    LoginInterceptor.intercept(mActivity, "com.lorlano.release.activity.PayActivity", bundle);
                                } else {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("deal_id", notice.getId());
                                    map.put("account_money", 0);
                                    map.put("payment", "1");
                                    OrderHelper.bringOrder(mActivity, map);
                                }
                            }

                            @Override
                            public void onError(String error) {
                                ToastUtil.show(mActivity, error);
                            }
                        });
                    } else {
                        GiveCheckRequest.giveCheck(noticeId, new HttpResponseCallback() {
                            @Override
                            public void onSuccess(boolean isSuccess, PageModel page, Object data) {
                                // On success the user is sent to MyTransactActivity with an empty
                                // bundle.
                                LoginInterceptor.intercept(mActivity, "com.lorlano.mine.activity.MyTransactActivity", new Bundle());
                            }

                            @Override
                            public void onError(String error) {
                                ToastUtil.show(mActivity, error);
                            }
                        });
                    }
                } else if (notice.getOrder_status().equals("1")) {

                }
                break;
            default:
                break;
        }
    }

    /**
     * Callback for the detail load started in onCreate. When isSuccess is false nothing on screen
     * changes, so the views keep their layout defaults.
     */
    @Override
    public void onSuccess(boolean isSuccess, PageModel page, Object data) {
        if (isSuccess) {
            // Stored for the click handler; from here on share, contact and pay read this object.
            notice = (NoticeInfo) data;
            ImageLoader.loadImage(mActivity, userAvatar, notice.getSupplier_headimg(), 0, true);
            userName.setText(notice.getSupplier_name());
            if (notice.getBegin_time() == null || notice.getBegin_time().equals("")) {
                noticeActivityTime.setVisibility(View.GONE);
            } else {
                noticeActivityTime.setVisibility(View.VISIBLE);
                noticeActivityTime.setText(notice.getBegin_time());
            }
            // Price is a currency sign followed by return_money as formatted by
            // CommonUtils.formatPrice.
            noticeActivityPrice.setText("￥" + CommonUtils.formatPrice(notice.getReturn_money()));
            // Null-safe check: a missing isvip hides the VIP badge, just like any value other than
            // "1".
            if (notice.getSupplier_isvip() != null && notice.getSupplier_isvip().equals("1")) {
                noticeActivityUserVip.setVisibility(View.VISIBLE);
            } else {
                noticeActivityUserVip.setVisibility(View.GONE);
            }
            noticeActivityType.setText(CommonUtils.getClassifyName(notice.getCate_id()));
            noticeActivityAddress.setText(notice.getAddress());
            noticeActivityContent.setText(notice.getName());
            noticeActivityRecommendTips.setVisibility(View.VISIBLE);
            noticeActivityRecommendDivider.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            // The image list gets an adapter only when there are images; with none it keeps no
            // adapter.
            if (notice.getImages() != null && notice.getImages().size() > 0) {
                imageAdapter = new NoticeImageAdapter(this, notice.getImages());
                noticeActivityImageList.setAdapter(imageAdapter);
                imageAdapter.notifyDataSetChanged();
            }
            // Recommend data replaces the adapter contents only when non-empty. The tips and
            // dividers above are made visible either way.
            if (notice.getRecommend_data() != null && notice.getRecommend_data().size() > 0) {
                recommendAdapter.setData(notice.getRecommend_data());
            }
            // buy_type "0" is a lost-item notice: lost icon, hunter badge hidden, and the award
            // icon only when return_money is above zero. Any other value is a found-item notice:
            // the hunter badge is always shown and its image depends on return_money. For example,
            // return_money 0 gives the leifeng image and hides the award icon.
            if (notice.getBuy_type().equals("0")) {
                actionbarTitle.setText("寻物启事");
                noticeActivityLost.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.ic_lost_icon));
                if (notice.getReturn_money() > 0) {
                    noticeActivityAward.setVisibility(View.VISIBLE);
                    noticeActivityAward.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.ic_reward_icon));
                } else {
                    noticeActivityAward.setVisibility(View.GONE);
                }
                noticeActivityHunter.setVisibility(View.GONE);
            } else {
                actionbarTitle.setText("招领启事");
                noticeActivityHunter.setVisibility(View.VISIBLE);
                noticeActivityLost.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.ic_collect_icon));
                if (notice.getReturn_money() > 0) {
                    noticeActivityAward.setVisibility(View.VISIBLE);
                    noticeActivityAward.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.ic_pay_icon));
                    noticeActivityHunter.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.ic_hunter));
                } else {
                    noticeActivityHunter.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.ic_leifeng));
                    noticeActivityAward.setVisibility(View.GONE);
                }
            }
            // order_status "1" shows contact to everyone and adds the confirm button only for the
            // poster. "2" hides both buttons. Any other status shows contact and pay to
            // non-posters, with the pay label chosen by buy_type, and hides both for the poster.
            // Example: status "0", buy_type "1" and a viewer who is not the poster gives contact
            // plus the pay-money button.
            if (notice.getOrder_status().equals("1")) {
                // A null currentUser counts as not the poster, so a viewer without stored user
                // data gets the visitor buttons.
                if (currentUser == null || !notice.getSupplier_id().equals(currentUser.getId())) {
                    contactButton.setText("联系TA");
                    contactButton.setVisibility(View.VISIBLE);
                    payButton.setVisibility(View.GONE);
                } else {
                    contactButton.setVisibility(View.VISIBLE);
                    payButton.setVisibility(View.VISIBLE);
                    payButton.setText("确认交易");
                    contactButton.setText("联系TA");
                }
            } else if (notice.getOrder_status().equals("2")) {
                contactButton.setVisibility(View.GONE);
                payButton.setVisibility(View.GONE);
            } else {
                if (currentUser == null || !notice.getSupplier_id().equals(currentUser.getId())) {
                    if (notice.getBuy_type().equals("0")) {
                        contactButton.setVisibility(View.VISIBLE);
                        payButton.setVisibility(View.VISIBLE);
                        payButton.setText("我要归还");
                        contactButton.setText("联系TA");
                    } else {
                        contactButton.setVisibility(View.VISIBLE);
                        payButton.setVisibility(View.VISIBLE);
                        payButton.setText("我要付款");
                        contactButton.setText("联系TA");
                    }
                } else {
                    contactButton.setVisibility(View.GONE);
                    payButton.setVisibility(View.GONE);
                }
            }
            // rewardImage follows order_status "2", the same status that hides both action
            // buttons.
            if (notice.getOrder_status().equals("2")) {
                rewardImage.setVisibility(View.VISIBLE);
            } else {
                rewardImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Detail load errors only show a toast. notice stays null, so click branches that read it
     * still need a later successful load.
     */
    @Override
    public void onError(String error) {
        ToastUtil.show(this, error);
    }
}
