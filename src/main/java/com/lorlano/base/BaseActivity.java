package com.lorlano.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.loginmodel.util.EventMessage;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorlano.R;
import com.ypy.eventbus.EventBus;

/**
 * The app's screens: on the event bus while they live; a title bar (the layout's own, with ids return_image and
 * actionbar_title, or else one put above the layout) and an empty page (the layout's default_page, or else a
 * centred note) when a screen asks for them.
 */
public class BaseActivity extends FragmentActivity {

    protected Activity mActivity;

    private View defaultPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Bus events; screens override it for the events they handle. */
    public void onEventMainThread(EventMessage message) {
    }

    public void setActionBarTitle(String title) {
        ((TextView) actionBar(R.id.actionbar_title)).setText(title);
    }

    /** The title bar's back arrow closes the screen. */
    public void onKeyBack() {
        actionBar(R.id.return_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private View actionBar(int id) {
        if (findViewById(R.id.actionbar_title) == null) {
            ViewGroup content = findViewById(android.R.id.content);
            LinearLayout column = new LinearLayout(this);
            column.setOrientation(LinearLayout.VERTICAL);
            getLayoutInflater().inflate(R.layout.base_actionbar, column, true);
            View layout = content.getChildAt(0);
            if (layout != null) {
                content.removeView(layout);
                column.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            }
            content.addView(column, 0);
        }
        return findViewById(id);
    }

    /** A vertical list (every caller passes 0 as the second argument). */
    public void setRecycleViewLinearLayoutManager(RecyclerView recyclerView, int type) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /** The app's pull-to-refresh look. */
    public void setRecycleViewRefreshStyle(XRecyclerView recyclerView) {
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(0);
        recyclerView.setArrowImageView(R.drawable.icon_font_downgrey);
    }

    /** Shows the empty page. */
    public void setDefaultPage() {
        if (defaultPage == null) {
            defaultPage = findViewById(R.id.default_page);
        }
        if (defaultPage == null) {
            ViewGroup content = findViewById(android.R.id.content);
            defaultPage = getLayoutInflater().inflate(R.layout.base_default_page, content, false);
            content.addView(defaultPage);
        }
        defaultPage.setVisibility(View.VISIBLE);
    }

    /** Hides the empty page. */
    public void setDefaultPageGone() {
        View page = defaultPage != null ? defaultPage : findViewById(R.id.default_page);
        if (page != null) {
            page.setVisibility(View.GONE);
        }
    }
}
