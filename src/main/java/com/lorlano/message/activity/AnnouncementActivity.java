/*
 * Shows a pull-to-refresh, paged list of either system messages or news items, chosen by the
 * boolean extra "announcement", and opens a detail screen on tap. onCreate fetches page 1 through
 * AnnouncementApi with this activity as callback. The recycler's refresh and load-more listeners
 * call loadPage, and onSuccess or onError ends the spinners. The fields page and pageTotal are set
 * only from each server response, and they decide whether load-more requests another page.
 */
package com.lorlano.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlano.R;
import com.lorlano.base.BaseActivity;
import com.lorlano.message.adapter.AnnouncementAdapter;
import com.lorlano.message.announcement.AnnouncementApi;
import com.lorlano.message.bean.Announcement;
import com.lorlano.recycler.OnItemClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.utilmodule.ToastUtil;

import java.util.ArrayList;

/**
 * 系统公告  丢丢时报
 */
public class AnnouncementActivity extends BaseActivity implements HttpResponseCallback {
    @BindView(R.id.ann_recyclerView)
    XRecyclerView recyclerView;
    private AnnouncementAdapter adapter;
    private boolean isSystemMessage;
    /**
     * Current page as last reported by the server; pageTotal is the server's page count, so
     * load-more stops once the two meet.
     */
    private int page = 1;
    private int pageTotal = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.announcement_activity_layout);
        onKeyBack();
        isSystemMessage = getIntent().getBooleanExtra("announcement", false);
        // Binding has to follow setContentView so the id exists, and precede initView, which uses
        // recyclerView.
        ButterKnife.bind(this);
        initView();
        if (isSystemMessage) {
            setActionBarTitle("系统消息");
            AnnouncementApi.loadAnnouncementList(page, this);
        } else {
            setActionBarTitle("丢丢时报");
            AnnouncementApi.loadNewsList(page, this);
        }
    }

    public void initView() {
        setRecycleViewLinearLayoutManager(recyclerView, 0);
        setRecycleViewRefreshStyle(recyclerView);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadPage(1);
            }

            @Override
            public void onLoadMore() {
                // Example: with page 2 of 3, load-more requests page 3; once a response sets page
                // to 3, load-more only closes its footer.
                if (page < pageTotal) {
                    loadPage(page + 1);
                } else {
                    recyclerView.loadMoreComplete();
                }
            }
        });
        adapter = new AnnouncementAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mActivity, AnnouncementInfoActivity.class);
                // The adapter data is indexed at position - 1, so click position 1 opens the first
                // item.
                intent.putExtra("announcement_id", adapter.getData().get(position - 1).getId());
                intent.putExtra("announcement", isSystemMessage);
                startActivity(intent);
            }
        });
    }

    private void loadPage(int pageNumber) {
        if (isSystemMessage) {
            AnnouncementApi.loadAnnouncementList(pageNumber, this);
        } else {
            AnnouncementApi.loadNewsList(pageNumber, this);
        }
    }

    @Override
    public void onSuccess(boolean success, PageModel pageModel, Object data) {
        if (success) {
            // The list loaders pass an ArrayList of Announcement, and this unchecked cast relies
            // on that.
            ArrayList<Announcement> list = (ArrayList<Announcement>) data;
            page = pageModel.getPage();
            pageTotal = pageModel.getPage_total();
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            // Later pages are appended and return early, leaving visibility as the first page set
            // it.
            if (page > 1) {
                adapter.addData(list);
                return;
            }
            adapter.setData(list);
            // An empty first page hides the list and shows the default page instead.
            if (list.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                setDefaultPageGone();
            } else {
                recyclerView.setVisibility(View.GONE);
                setDefaultPage();
            }
        }

    }

    @Override
    public void onError(String error) {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        ToastUtil.show(mActivity, error);
    }
}
