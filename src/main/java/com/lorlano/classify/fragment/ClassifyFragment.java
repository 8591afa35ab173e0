/*
 * Shows the classify categories as a four-column grid under the classify tab title. The grid is
 * filled from the list that InitRequest caches under classify_data_list. Tapping a cell opens
 * SearchResultActivity and passes that item's id as cate_id.
 */
package com.lorlano.classify.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.lorlano.R;
import com.lorlano.base.BaseFragment;
import com.lorlano.classify.adapter.ClassifyAdapter;
import com.lorlano.classify.bean.Classify;
import com.lorlano.recycler.GridSpacingItemDecoration;
import com.lorlano.recycler.OnItemClickListener;
import com.lorlano.search.activity.SearchResultActivity;
import com.utilmodule.SharedPrefsUtil;

import java.util.List;

public class ClassifyFragment extends BaseFragment {

    @BindView(R.id.classify_fragment_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.return_image)
    ImageView returnImage;

    private ClassifyAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.classify_fragment_layout;
    }

    @Override
    protected void initView() {
        // The return arrow is hidden, and the title comes from the classify tab string resource.
        returnImage.setVisibility(View.GONE);
        setTitle(getResources().getString(R.string.classify_tab_title));
        setupRecyclerView();
    }

    public void setupRecyclerView() {
        // The null-adapter check makes repeated calls do nothing, so the decoration, adapter and
        // click listener are never added twice.
        if (recyclerView.getAdapter() == null) {
            adapter = new ClassifyAdapter(activity);
            GridLayoutManager manager = new GridLayoutManager(activity, 4);
            // The column count of 4 here must match the layout manager's span count of 4, or the
            // spacing will not line up with the cells.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, getResources().getDimensionPixelOffset(R.dimen.dp_12), true));
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
            // If init data has not been cached yet, the grid stays empty; the cached list is read
            // once to test it and again to set it.
            if (SharedPrefsUtil.getObject(activity, "classify_data_list") != null) {
                adapter.setData((List<Classify>) SharedPrefsUtil.getObject(activity, "classify_data_list"));
            }

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(activity, SearchResultActivity.class);
                    // position indexes the adapter's current data list, so the id belongs to the
                    // tapped cell.
                    intent.putExtra("cate_id", adapter.getData().get(position).getId());
                    startActivity(intent);
                }
            });
        }
    }
}
