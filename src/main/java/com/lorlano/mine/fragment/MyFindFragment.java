/*
 * Lists notices from the issued-notices request in an XRecyclerView, one page at a time. Every
 * onResume and every pull-to-refresh go back to page 1, and load-more asks for the next page only
 * while page is below pageTotal. The refreshing flag is set before each request. It tells
 * onSuccess whether to replace or append the rows, and tells onError whether to step page back.
 * onSuccess also takes page and pageTotal from the server's page model, and it shows the base
 * class's empty view whenever no rows remain.
 */
package com.lorlano.mine.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorlano.R;
import com.lorlano.base.BaseFragment;
import com.lorlano.main.activity.NoticeActivity;
import com.lorlano.main.bean.LostProperty;
import com.lorlano.mine.adapter.MyGoodsAdapter;
import com.lorlano.mine.api.IssuedApi;
import com.lorlano.recycler.OnItemClickListener;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.utilmodule.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * A user's posted lost-item notices (user_center/issued with buy_type "0"), a page at a time; hideButtons hides
 * the rows' actions (another user's notices).
 */
public class MyFindFragment extends BaseFragment implements HttpResponseCallback {

    @BindView(R.id.my_find_fragment_recyclerview)
    XRecyclerView recyclerview;

    /**
     * When userId is null no user_id is sent, so the request carries only buy_type and page.
     */
    protected String userId;
    protected boolean hideButtons;
    /** "0" lost-item notices, "1" found-item notices. */
    protected String buyType = "0";

    private MyGoodsAdapter goodsAdapter;
    private int page = 1;
    private int pageTotal = 1;
    /**
     * Shared between the request and its callback: true means the answer replaces the list, false
     * means it is appended.
     */
    private boolean refreshing = true;

    public static MyFindFragment newInstance(String userId, boolean hideButtons) {
        MyFindFragment fragment = new MyFindFragment();
        fragment.userId = userId;
        fragment.hideButtons = hideButtons;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_find_fragment_layout;
    }

    @Override
    protected void initView() {
        // The adapter is told once, here, whether the rows are lost-item notices, so buyType must
        // be set before the view is built.
        goodsAdapter = new MyGoodsAdapter(context, buyType.equals("0"), hideButtons);
        recyclerview.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, NoticeActivity.class);
                // position runs one ahead of the data index, hence position - 1; the notice page
                // is opened with the row's goods_id.
                intent.putExtra("notice_id", goodsAdapter.getData().get(position - 1).getGoods_id());
                startActivity(intent);
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(0);
        recyclerview.setArrowImageView(R.drawable.icon_font_downgrey);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Example: with pageTotal 3, load-more moves page from 1 to 2 to 3, and at page 3
                // it only stops the spinner without making a request.
                if (page < pageTotal) {
                    refreshing = false;
                    page++;
                    loadData();
                } else {
                    recyclerview.loadMoreComplete();
                }
            }
        });
    }

    public void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        if (userId != null) {
            params.put("user_id", userId);
        }
        params.put("buy_type", buyType);
        params.put("page", page);
        IssuedApi.getIssuedList(params, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView runs in onCreateView, before this method, so the adapter already exists.
        // Reloading here fetches the first page when the fragment is first shown, because initView
        // starts no request, and fetches it again whenever the fragment returns to view.
        refreshing = true;
        page = 1;
        loadData();
    }

    @Override
    public void onSuccess(boolean isSuccess, PageModel pageModel, Object object) {
        // The server's page numbers overwrite the local ones, so the load-more limit follows what
        // the server reports.
        page = pageModel.getPage();
        pageTotal = pageModel.getPage_total();
        List<LostProperty> notices = (List<LostProperty>) object;
        if (refreshing) {
            goodsAdapter.setData(notices);
            recyclerview.refreshComplete();
        } else {
            goodsAdapter.addData(notices);
            recyclerview.loadMoreComplete();
        }
        // Visibility follows the adapter's total after the update, so a load-more page with no
        // rows still leaves the existing rows on screen.
        if (goodsAdapter.getItemCount() > 0) {
            recyclerview.setVisibility(View.VISIBLE);
            hideEmptyView();
        } else {
            recyclerview.setVisibility(View.GONE);
            showEmptyView();
        }
    }

    @Override
    public void onError(String message) {
        // Both spinners are stopped because the failed request could have been either kind.
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        // A failed load-more undoes its page++, so the next load-more asks for the same page
        // again; a failed refresh keeps page at 1.
        if (!refreshing) {
            page--;
        }
        ToastUtil.show(context, message);
    }
}
