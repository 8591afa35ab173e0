package com.lorlano.recycler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Item clicks report the position in the RecyclerView: in an XRecyclerView the header row counts. */
@RunWith(RobolectricTestRunner.class)
public class ItemClickTest {

    static class Adapter extends BaseRecyclerAdapter<String> {
        @Override
        public View onCreateItemView(ViewGroup parent, int viewType) {
            return new TextView(parent.getContext());
        }

        @Override
        public RecyclerViewHolder onCreateItemHolder(View view) {
            return new RecyclerViewHolder(view, getOnItemClickListener());
        }

        @Override
        public void onBindItem(RecyclerViewHolder holder, int position, List<String> data) {
            ((TextView) holder.itemView).setText(data.get(position));
        }
    }

    private String clickSecond(RecyclerView list) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Adapter adapter = new Adapter();
        final String[] clicked = new String[1];
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clicked[0] = position + ":" + ((TextView) view).getText();
            }
        });
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.setData(Arrays.asList("a", "b", "c"));
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof TextView && "b".equals(((TextView) child).getText().toString())) {
                child.performClick();
            }
        }
        return clicked[0];
    }

    @Test
    public void plainListCountsFromZero() {
        assertEquals("1:b", clickSecond(new RecyclerView(Robolectric.buildActivity(Activity.class).get())));
    }

    @Test
    public void xRecyclerViewCountsTheHeader() {
        assertEquals("2:b", clickSecond(new XRecyclerView(Robolectric.buildActivity(Activity.class).get())));
    }
}
