/*
 * Base RecyclerView holder that keeps one item and passes it to onItemClick when the row view is
 * tapped; subclasses override initView, bindData and onItemClick.
 */
package com.symerex.bayinteacher.common.views.recyclerview.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView ViewHolder基类
 */

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private final String tag = "BaseViewHolder";

    private T item;

    public BaseViewHolder(ViewGroup parent, int layoutId) {
        // Inflates with attachToRoot false, because RecyclerView attaches the row view itself.
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public BaseViewHolder(final View itemView) {
        super(itemView);
        initView(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time, so this is the last non-null item set, or null
                // before any.
                onItemClick(item);
            }
        });
    }

    public void initView(View itemView) {
    }

    public void setItem(T item) {
        if (item == null) {
            return;
        }
        this.item = item;
    }

    public void bindData() {
    }

    public void onItemClick(T item) {
    }
}
