/*
 * Shows one user's comments as a paged pull-to-refresh list, with a line counting the good and bad
 * ones. The list's refresh and load-more callbacks change the shared page, pageTotal and
 * refreshing fields and then call loadData. Responses come back through onSuccess or onError,
 * which read refreshing to decide whether to replace or append rows, and whether to undo a page
 * step. The counts are rebuilt from all of the adapter's data after each successful response.
 */
package com.lorlano.mine.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorlano.R;
import com.lorlano.base.BaseFragment;
import com.lorlano.main.activity.NoticeActivity;
import com.lorlano.mine.api.EvaluateApi;
import com.lorlano.mine.adapter.EvaluateListAdapter;
import com.lorlano.mine.bean.Evaluate;
import com.lorlano.recycler.OnItemClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.utilmodule.ToastUtil;

import java.util.List;

public class EvaluateFragment extends BaseFragment implements HttpResponseCallback {

    @BindView(R.id.evaluate_fragment_recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.evaluate_text)
    TextView evaluateText;

    private EvaluateListAdapter evaluateAdapter;
    /**
     * Set only by newInstance, and sent with every comments request.
     */
    private String userId;

    private int page = 1;
    private int pageTotal = 1;
    /**
     * When true, the next response replaces the list. When false, it is appended, and a failure
     * undoes the page step.
     */
    public boolean refreshing = true;

    public static EvaluateFragment newInstance(String userId) {
        EvaluateFragment fragment = new EvaluateFragment();
        fragment.userId = userId;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.evaluate_fragment_layout;
    }

    @Override
    protected void initView() {
        initRecyclerView();
        loadData();
    }

    public void initRecyclerView() {
        evaluateAdapter = new EvaluateListAdapter(context);
        recyclerview.setAdapter(evaluateAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);

        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(0);
        recyclerview.setArrowImageView(R.drawable.icon_font_downgrey);
        setItemClickListener();
        loadData();
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                refreshing = true;
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Example: with page 2 and pageTotal 3, page becomes 3 and that page is requested.
                // With page 3 of 3, nothing is fetched.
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
        EvaluateApi.getComments(userId, page, this);
    }

    public void setItemClickListener() {
        evaluateAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Every row opens the same screen with no extras; the position is not used.
                Intent intent = new Intent(context, NoticeActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onSuccess(boolean isSuccess, PageModel pageModel, Object object) {
        if (isSuccess) {
            // Page numbers are taken from the server, so page follows what was actually returned.
            page = pageModel.getPage();
            pageTotal = pageModel.getPage_total();
            List<Evaluate> evaluates = (List<Evaluate>) object;
            if (refreshing) {
                evaluateAdapter.setData(evaluates);
                recyclerview.refreshComplete();
            } else {
                evaluateAdapter.addData(evaluates);
                recyclerview.loadMoreComplete();
            }

            if (evaluateAdapter.getItemCount() > 0) {
                recyclerview.setVisibility(View.VISIBLE);
                hideEmptyView();
            } else {
                recyclerview.setVisibility(View.GONE);
                showEmptyView();
            }

            // The counts cover all loaded rows, not just this page. A point above zero counts as
            // good, and zero or less as bad: points 5, 0 and -1 give one good and two bad.
            int goodCount = 0, badCount = 0;
            for (Evaluate evaluate : evaluateAdapter.getData()) {
                if (evaluate.getPoint() > 0) {
                    goodCount++;
                } else {
                    badCount++;
                }
            }
            String evaluateFormat = getResources().getString(R.string.my_evaluate_text);
            evaluateText.setText(String.format(evaluateFormat, goodCount, badCount));
        }
    }

    @Override
    public void onError(String message) {
        // Both spinners are stopped, because either a refresh or a load-more may be the request
        // that failed.
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        // A failed load-more steps page back, for example from 3 to 2, so the next scroll retries
        // the same page.
        if (!refreshing) {
            page--;
        }
        ToastUtil.show(context, message);
    }
}
