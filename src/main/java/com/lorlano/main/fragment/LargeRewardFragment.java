/*
 * Shows the paged goods list requested with order_type "large" in a pull-to-refresh XRecyclerView,
 * and opens NoticeActivity for a tapped item. initView sets up the adapter, the layout manager and
 * a loading listener. Pull-to-refresh, onResume and a "release_success" event reset to page 1, and
 * load-more moves to the next page, all through loadData. The response comes back to onSuccess or
 * onError, which read the shared refreshing flag to choose between replacing and appending rows
 * and to pick which spinner to stop. currentPage moves before each request and falls back to
 * loadedPage on failure.
 */
package com.lorlano.main.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.base.loginmodel.util.EventMessage;
import com.lorlano.R;
import com.lorlano.base.BaseFragment;
import com.lorlano.main.activity.NoticeActivity;
import com.lorlano.main.adapter.LostPropertyAdapter;
import com.lorlano.main.api.GoodsQueryRequest;
import com.lorlano.main.bean.LostProperty;
import com.lorlano.recycler.OnItemClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.utilmodule.ToastUtil;
import com.ypy.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

public class LargeRewardFragment extends BaseFragment implements HttpResponseCallback {

    /**
     * Public so that other classes can reach the list data, and created in initView only while the
     * list has no adapter.
     */
    public LostPropertyAdapter adapter;

    @BindView(R.id.large_reward_fragment_recyclerview)
    XRecyclerView recyclerview;

    /**
     * Page number that the next loadData sends. A success sets it to the server's page and an
     * error rolls it back to loadedPage.
     */
    private int currentPage = 1;

    /**
     * Page count from the last successful response. Starting at 1 means no load-more request is
     * made before the first page arrives.
     */
    private int totalPages = 1;

    /**
     * Last page the server confirmed, kept so that a failed request can restore currentPage.
     */
    private int loadedPage = 1;

    /**
     * When true the pending response replaces the adapter contents and ends the refresh spinner.
     * When false it appends rows and ends the load-more spinner.
     */
    public boolean refreshing = true;

    public static LargeRewardFragment newInstance() {
        return new LargeRewardFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.large_reward_fragment_layout;
    }

    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Setup runs only while the list has no adapter, so a repeated initView on the same view
        // does not add a second adapter or listener.
        if (recyclerview.getAdapter() == null) {
            adapter = new LostPropertyAdapter(activity, true);
            recyclerview.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerview.setLayoutManager(layoutManager);
            recyclerview.setRefreshProgressStyle(22);
            recyclerview.setLoadingMoreProgressStyle(0);
            recyclerview.setArrowImageView(R.drawable.icon_font_downgrey);
            recyclerview.setPullRefreshEnabled(true);
            initItemClick();
            recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    refreshing = true;
                    currentPage = 1;
                    loadData();
                }

                @Override
                public void onLoadMore() {
                    // For example, after page 2 of 3 loads, currentPage 2 becomes 3 and is
                    // requested. Once page 3 is loaded, the else branch only stops the load-more
                    // spinner.
                    if (currentPage < totalPages) {
                        refreshing = false;
                        currentPage++;
                        loadData();
                    } else {
                        recyclerview.loadMoreComplete();
                    }
                }
            });
        }

    }

    public void loadData() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("order_type", "large");
        params.put("page", currentPage);
        // The request reports back to this fragment's onSuccess or onError, which use the
        // refreshing value set before this call.
        GoodsQueryRequest.queryGoods(params, this);
    }


    public void initItemClick() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(activity, NoticeActivity.class);
                // The click position is one ahead of the data index, so position 1 maps to the
                // first item of the data list.
                intent.putExtra("notice_id", adapter.getData().get(position - 1).getGoods_id());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1 and replaces the list, so rows added by load-more are
        // dropped.
        refreshing = true;
        currentPage = 1;
        loadData();
    }

    @Override
    public void onSuccess(boolean success, PageModel pageModel, Object data) {
        // Only a successful response changes the paging state or the list contents.
        if (success) {
            // The page number comes from the server's page model, which keeps currentPage and
            // loadedPage equal after each success.
            currentPage = loadedPage = pageModel.getPage();
            totalPages = pageModel.getPage_total();
            List<LostProperty> mList = (List<LostProperty>) data;
            if (refreshing) {
                adapter.setData(mList);
                recyclerview.refreshComplete();
            } else {
                adapter.addData(mList);
                recyclerview.loadMoreComplete();
            }
            // With zero items in this response the list is hidden and the base fragment's empty
            // view is shown instead.
            if (mList.size() > 0) {
                recyclerview.setVisibility(View.VISIBLE);
                hideEmptyView();
            } else {
                recyclerview.setVisibility(View.GONE);
                showEmptyView();
            }
        }
    }

    @Override
    public void onError(String error) {
        ToastUtil.show(getActivity(), error);
        // If load-more moved currentPage from 2 to 3 and the request failed, it goes back to 2, so
        // the next load-more asks for page 3 again.
        currentPage = loadedPage;
        if (refreshing) {
            recyclerview.refreshComplete();
        } else {
            recyclerview.loadMoreComplete();
        }
    }

    /**
     * EventBus calls this on the main thread. Only a "release_success" message triggers a reload
     * of page 1, and other types are ignored.
     */
    public void onEventMainThread(EventMessage msg) {
        if (msg.getType().equals("release_success")) {
            refreshing = true;
            currentPage = 1;
            loadData();
        }
    }
}
