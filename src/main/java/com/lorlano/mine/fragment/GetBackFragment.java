/*
 * Lists orders of type "0" page by page in a pull-to-refresh list and opens a notice screen for a
 * tapped row. Loading starts from onResume, which restarts at page 1 every time the fragment
 * resumes. Pulling down does the same, and scrolling to the end asks for the next page. page,
 * pageTotal and refreshing are shared between these triggers and the response callbacks. The
 * callbacks replace or append rows, show an empty view when nothing is loaded, and step page back
 * after a failed load-more.
 */
package com.lorlano.mine.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.lorlano.R;
import com.lorlano.base.BaseFragment;
import com.lorlano.main.activity.NoticeActivity;
import com.lorlano.mine.api.OrderListApi;
import com.lorlano.mine.adapter.TransactListAdapter;
import com.lorlano.mine.bean.Transact;
import com.lorlano.recycler.OnItemClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.utilmodule.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class GetBackFragment extends BaseFragment implements HttpResponseCallback{

    @BindView(R.id.getback_fragment_recyclerview)
    XRecyclerView recyclerview;

    private TransactListAdapter transactAdapter;

    private int page = 1;
    private int pageTotal = 1;
    public boolean refreshing = true;

    public static GetBackFragment newInstance() {
        GetBackFragment takeBackFragment = new GetBackFragment();
        return takeBackFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.get_back_fragment_layout;
    }

    @Override
    protected void initView() {
        // Passes true to the adapter, where the type "1" list passes false.
        transactAdapter = new TransactListAdapter(context,true);
        recyclerview.setAdapter(transactAdapter);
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
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                refreshing = true;
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Example: with page 1 and pageTotal 1, no request is sent and only the spinner is
                // stopped.
                if (page < pageTotal) {
                    refreshing = false;
                    page++;
                    loadData();
                }else{
                    recyclerview.loadMoreComplete();
                }

            }
        });
    }

    public void loadData(){
        HashMap<String,Object> params = new HashMap<>();
        // The order type and page number are sent as a parameter map, with page boxed as an
        // Integer.
        params.put("type","0");
        params.put("page",page);
        OrderListApi.getOrders(params,this);
    }

    public void setItemClickListener(){
        transactAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, NoticeActivity.class);
                // The listener's position is one ahead of the data index, so position 1 maps to
                // the first Transact. The notice id comes from that row's goods info.
                intent.putExtra("notice_id",transactAdapter.getData().get(position -1).getGoods_info().getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onSuccess(boolean isSuccess, PageModel pageModel, Object object) {
        if (isSuccess){
            // Local paging follows the page and page total reported by the server.
            page = pageModel.getPage();
            pageTotal = pageModel.getPage_total();
            List<Transact> transacts = (List<Transact>)object;
            if (refreshing) {
                transactAdapter.setData(transacts);
                recyclerview.refreshComplete();
            } else {
                transactAdapter.addData(transacts);
                recyclerview.loadMoreComplete();
            }

            if (transactAdapter.getItemCount() > 0) {
                recyclerview.setVisibility(View.VISIBLE);
                hideEmptyView();
            } else {
                recyclerview.setVisibility(View.GONE);
                showEmptyView();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume discards earlier paging and reloads from page 1, replacing the whole list.
        refreshing = true;
        page = 1;
        loadData();
    }

    @Override
    public void onError(String message) {
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        // Only a load-more moved page forward, so only that case is undone.
        if (!refreshing) {
            page--;
        }
        ToastUtil.show(getActivity(), message);
    }
}
