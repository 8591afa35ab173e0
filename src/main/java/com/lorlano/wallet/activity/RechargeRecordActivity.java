/*
 * Shows the wallet's recharge records page by page in a pull-to-refresh XRecyclerView. onCreate
 * binds the view, sets up the list and loads the first page. Pull-to-refresh resets page to 1, and
 * load-more moves page forward only while it is below pageTotal. Each request reports back to this
 * activity through onSuccess or onError. isRefresh, set before the request, decides whether the
 * result replaces or extends the adapter's data.
 */
package com.lorlano.wallet.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlano.R;
import com.lorlano.base.BaseActivity;
import com.lorlano.wallet.adapter.RechargeAdapter;
import com.lorlano.wallet.request.MoneyDetailRequest;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.utilmodule.ToastUtil;

import java.util.List;

/**
 * @desc :    充值记录
 */
public class RechargeRecordActivity extends BaseActivity implements HttpResponseCallback {

    @BindView(R.id.recharge_record_recycler)
    XRecyclerView recycler;

    /**
     * The page to request next; onSuccess overwrites it with the page number the server reports.
     */
    private int page = 1;
    private int pageTotal = 1;

    private RechargeAdapter adapter;
    /**
     * Set before each load, so the shared callback knows whether to replace or append.
     */
    public boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_record_activity_layout);
        ButterKnife.bind(this);
        setActionBarTitle(getResources().getString(R.string.my_wallet_info_title));
        onKeyBack();


        adapter = new RechargeAdapter(this);
        initRecycler();
        loadRecords();
    }

    private void initRecycler() {
        setRecycleViewLinearLayoutManager(recycler, 0);
        setRecycleViewRefreshStyle(recycler);
        recycler.setAdapter(adapter);
        recycler.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                isRefresh = true;
                page = 1;
                loadRecords();
            }

            @Override
            public void onLoadMore() {
                // Example: with page 2 and pageTotal 3, load-more fetches page 3; at page 3 it
                // only ends the load-more state.
                if (page < pageTotal) {
                    isRefresh = false;
                    page++;
                    loadRecords();
                } else {
                    //显示没有加载更多
                    recycler.loadMoreComplete();
                }
            }
        });
    }


    public void loadRecords() {
        MoneyDetailRequest.loadMoneyDetail(page, this);
    }


    @Override
    public void onSuccess(boolean success, PageModel pageModel, Object obj) {
        if (success) {
            page = pageModel.getPage();
            pageTotal = pageModel.getPage_total();

            List array = (List) obj;
            if (isRefresh) {
                adapter.setData(array); // 刷新页重置集合
                recycler.refreshComplete();
            } else {
                adapter.addData(array);
                recycler.loadMoreComplete();
            }
            // When the list is empty, the default page is shown instead of the list.
            if (adapter.getItemCount() > 0) {
                recycler.setVisibility(View.VISIBLE);
                setDefaultPageGone();
            } else {
                recycler.setVisibility(View.GONE);
                setDefaultPage();
            }
        }
    }

    @Override
    public void onError(String errorMsg) {
        // Undoes the increment from onLoadMore so the next try requests the same page; both
        // complete calls then stop whichever indicator is active.
        if (!isRefresh) page--; // 这一页没加载到，下次再加载它
        recycler.refreshComplete();
        recycler.loadMoreComplete();
        ToastUtil.show(mActivity, errorMsg);
    }
}
