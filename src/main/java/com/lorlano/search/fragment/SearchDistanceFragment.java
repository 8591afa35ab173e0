/*
 * Shows search results with order type "nearby" in a two-column grid, and opens NoticeActivity for
 * a tapped item. initView builds the adapter and list, then loadDistanceData fills a params map
 * and sends it through GoodsQueryRequest.queryGoods with this fragment as the callback. The map
 * comes from the host SearchResultActivity when that activity has searchParams. onSuccess loads
 * the adapter and switches between the list and the empty view, and onError shows the message as a
 * toast.
 */
package com.lorlano.search.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.lorlano.R;
import com.lorlano.base.BaseFragment;
import com.lorlano.main.activity.NoticeActivity;
import com.lorlano.main.api.GoodsQueryRequest;
import com.lorlano.main.bean.LostProperty;
import com.lorlano.recycler.OnItemClickListener;
import com.lorlano.search.adapter.SearchResultAdapter;
import com.lorlano.search.activity.SearchResultActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.utilmodule.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 搜索结果距离Fragment
 */

public class SearchDistanceFragment extends BaseFragment implements HttpResponseCallback {

    @BindView(R.id.search_result_recyclerView)
    XRecyclerView recyclerView;

    /**
     * Set only through newInstance; when null, the request carries no cate_id.
     */
    private String cateId;
    private SearchResultAdapter adapter;
    private HashMap<String, Object> params = new HashMap<>();

    public static SearchDistanceFragment newInstance(String cateId) {
        SearchDistanceFragment fragment = new SearchDistanceFragment();
        fragment.cateId = cateId;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_distance_fragment_layout;
    }

    @Override
    protected void initView() {
        // The adapter is created before the request goes out because onSuccess writes its results
        // into it with setData.
        adapter = new SearchResultAdapter(context);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(0);
        recyclerView.setArrowImageView(R.drawable.icon_font_downgrey);
        recyclerView.setAdapter(adapter);
        loadDistanceData();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, NoticeActivity.class);
                // position is offset by one for the list header
                intent.putExtra("notice_id", adapter.getData().get(position - 1).getGoods_id());
                context.startActivity(intent);
            }
        });
    }


    public void loadDistanceData() {
        if (context instanceof SearchResultActivity) {
            if(((SearchResultActivity) context).searchParams != null) {
                // This is the activity's own map, not a copy, so the order_type, page and cate_id
                // put below are written into it too.
                params = ((SearchResultActivity) context).searchParams;
            }else {
                params = new HashMap<>();
            }
        }
        // The order type "nearby" sets this request apart from the comprehensive and time
        // fragments, which send "large" and "newest". Page is reset to "1" on every load.
        params.put("order_type", "nearby");
        params.put("page", "1");
        if (cateId != null) {
            params.put("cate_id", cateId);
        }
        GoodsQueryRequest.queryGoods(params, this);
    }

    @Override
    public void onSuccess(boolean success, PageModel pageModel, Object data) {
        // When success is false nothing changes: the adapter keeps its old data and no message is
        // shown.
        if (success) {
            List<LostProperty> datas = (List<LostProperty>) data;
            adapter.setData(datas);
            if (datas.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                hideEmptyView();
            } else {
                recyclerView.setVisibility(View.GONE);
                showEmptyView();
            }
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtil.show(getActivity(), msg);
    }
}
