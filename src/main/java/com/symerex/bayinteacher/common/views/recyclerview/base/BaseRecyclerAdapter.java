package com.symerex.bayinteacher.common.views.recyclerview.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items. Subclasses create their holders in
 * onCreateBaseViewHolder; each bound holder gets its item through setItem. While the list is empty,
 * a subclass whose getItemViewType gives position 0 a type of its own (an empty or loading row)
 * gets that one row; otherwise nothing is shown. A header view and the "no more" state are kept
 * apart from the rows: RefreshRecyclerView shows them above and below the list.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    protected Context context;
    protected Context mContext;
    protected final List<T> data = new ArrayList<>();
    private View headerView;
    private boolean noMore;
    private boolean emptyShown;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        this.mContext = context;
    }

    public abstract BaseViewHolder<T> onCreateBaseViewHolder(ViewGroup parent, int viewType);

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateBaseViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        holder.setItem(position < data.size() ? data.get(position) : null);
    }

    @Override
    public int getItemCount() {
        if (data.isEmpty()) {
            return getItemViewType(0) != 0 ? 1 : 0;
        }
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(context);
    }

    // Context handed to the empty/loading row holders, under the names the subclasses use.
    public Context getInflater() {
        return context;
    }

    public Context getListener() {
        return context;
    }

    public Context getPlaceholderParam() {
        return context;
    }

    public Context getStateViewParam() {
        return context;
    }

    public Context getStateConfig() {
        return context;
    }

    public Context getPlaceholderConfig() {
        return context;
    }

    public Context getStatusValue() {
        return context;
    }

    public List<T> getData() {
        return data;
    }

    public List<T> getItems() {
        return getData();
    }

    public List<T> getDataList() {
        return getData();
    }

    public List<T> getList() {
        return getData();
    }

    public List<T> getAllData() {
        return getData();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * Appends the items (a null list adds nothing) and redraws.
     */
    public void addAll(List<T> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> items) {
        addAll(items);
    }

    public void addItems(List<T> items) {
        addAll(items);
    }

    public void setData(List<T> items) {
        data.clear();
        addAll(items);
    }

    public void setItems(List<T> items) {
        setData(items);
    }

    public void add(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    /**
     * Adds a row that holds no data of its own (its holder draws it from elsewhere).
     */
    public void addPlaceholder(T item) {
        add(item);
    }

    public void removeItem(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void clearData() {
        clear();
    }

    // ---- header, shown above the rows by RefreshRecyclerView ----

    public View getHeaderView() {
        return headerView;
    }

    public void addHeader(View view) {
        headerView = view;
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        addHeader(view);
    }

    public void removeHeaderView() {
        addHeader(null);
    }

    // ---- end of the list, shown below the rows by RefreshRecyclerView ----

    public boolean isNoMore() {
        return noMore;
    }

    public void showNoMore() {
        noMore = true;
        notifyDataSetChanged();
    }

    public void showMore() {
        noMore = false;
        notifyDataSetChanged();
    }

    // ---- empty state; subclasses that draw an empty row override setEmpty or setEmptyState ----

    public boolean isEmptyShown() {
        return emptyShown;
    }

    public void setEmpty(boolean empty) {
        emptyShown = empty;
        notifyDataSetChanged();
    }

    public void setEmptyState(boolean empty) {
        setEmpty(empty);
    }

    public void showEmpty(boolean empty) {
        setEmptyState(empty);
    }
}
