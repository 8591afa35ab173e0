/*
 * Recycler adapter that lists saved searches as keyword rows with a delete icon, plus a separate
 * clear-history row. getItemViewType picks the row kind, createHolder inflates the matching
 * layout, and onBindItem fills only keyword rows. A delete tap changes the adapter's data, writes
 * the list to shared preferences under search_history_datas, and refreshes the view 300 ms later.
 */
package com.lorlano.search.adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlano.R;
import com.lorlano.recycler.BaseRecyclerAdapter;
import com.lorlano.recycler.OnItemClickListener;
import com.lorlano.recycler.RecyclerViewHolder;
import com.lorlano.search.bean.SearchBean;
import com.utilmodule.SharedPrefsUtil;

import java.util.List;

public class SearchHistoryAdapter extends BaseRecyclerAdapter {

    /**
     * Context for the shared-preferences write made on each delete.
     */
    private Activity activity;

    public SearchHistoryAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateItemView(ViewGroup viewGroup, int viewType) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_history_item_view, viewGroup, false);
    }

    @Override
    public RecyclerViewHolder onCreateItemHolder(View view) {
        return null;
    }

    /**
     * Routed to createHolder so the view type chooses the layout and holder, instead of the
     * onCreateItemView and onCreateItemHolder pair.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks the entry equal to "clear_history" and every other entry is type 1;
        // createHolder relies on exactly these two values.
        return dataList.get(position).equals("clear_history") ? 0 : 1;
    }

    @Override
    public RecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        // Both holder kinds get the same item click listener, so taps on either row reach it;
        // clear rows receive no binding in onBindItem.
        return viewType == 0 ? new ClearHistoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_history_item_clear_view, parent, false), getOnItemClickListener()) : new KeywordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_history_item_view, parent, false), getOnItemClickListener());
    }


    @Override
    public void onBindItem(RecyclerViewHolder recyclerViewHolder, final int position, final List list) {

        if (recyclerViewHolder instanceof KeywordHolder) {
            final KeywordHolder keywordHolder = (KeywordHolder) recyclerViewHolder;
            final Object data = list.get(position);

            // A null or empty keyword drops the leading part: keyword "keys" reads "keys |
            // goodType | actionType | area", while no keyword starts the text at goodType.
            if (((SearchBean) data).getKeyword() != null && !((SearchBean) data).getKeyword().equals("")) {
                keywordHolder.keywordText.setText(((SearchBean) data).getKeyword() + " | " + ((SearchBean) data).getGoodType() + " | "
                        + ((SearchBean) data).getActionType() + " | " + ((SearchBean) data).getArea());
            } else {
                keywordHolder.keywordText.setText(((SearchBean) data).getGoodType() + " | "
                        + ((SearchBean) data).getActionType() + " | " + ((SearchBean) data).getArea());
            }


            keywordHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With exactly two entries left, clear() is called instead of removeData, so
                    // deleting either one empties the list.
                    if (list.size() == 2)
                        clear();
                    else {
                        removeData(position);
                    }

                    // Saves the list handed to onBindItem, after the change above, so the stored
                    // history is rewritten on every delete.
                    SharedPrefsUtil.put(activity, "search_history_datas", list);

                    // Handler() uses the current thread's looper, so the refresh runs 300 ms after
                    // the tap rather than inside this click callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataChanged();
                        }
                    }, 300);
                }
            });
        }


    }


    /**
     * Row for one saved search, holding its summary text and the delete icon wired in onBindItem.
     */
    class KeywordHolder extends RecyclerViewHolder {

        private TextView keywordText;
        private ImageView deleteIcon;

        public KeywordHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
            keywordText = itemView.findViewById(R.id.search_history_keyword);
            deleteIcon = itemView.findViewById(R.id.search_history_delete);
        }
    }


    /**
     * Row whose clear_history text is found by id here but not bound by this adapter.
     */
    class ClearHistoryHolder extends RecyclerViewHolder {
        private TextView clearText;

        public ClearHistoryHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
            clearText = itemView.findViewById(R.id.clear_history);
        }
    }

}
