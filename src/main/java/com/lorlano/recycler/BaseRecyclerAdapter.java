package com.lorlano.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one list of items. Subclasses make an item's view (onCreateItemView), its holder
 * (onCreateItemHolder) and fill it (onBindItem, given the backing list).
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> dataList = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    public abstract View onCreateItemView(ViewGroup parent, int viewType);

    public abstract RecyclerViewHolder onCreateItemHolder(View view);

    public abstract void onBindItem(RecyclerViewHolder holder, int position, List<T> data);

    /** The holder for a view type; by default the item view's holder. */
    public RecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(onCreateItemView(parent, viewType));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItem((RecyclerViewHolder) holder, position, dataList);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** The backing list: changes to it show after notifyDataChanged. */
    public List<T> getData() {
        return dataList;
    }

    /** Shows a copy of the given items. */
    public void setData(List<T> data) {
        dataList = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        dataList.add(item);
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        dataList.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }
}
