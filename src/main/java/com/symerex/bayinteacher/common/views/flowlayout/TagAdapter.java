/*
 * Holds the items and the one TagFlowLayout it is attached to. The layout asks it for one view per
 * item and calls back into it when a selection changes.
 */
package com.symerex.bayinteacher.common.views.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout; onSelected/unSelected let a subclass restyle a tag
 * when its selection changes.
 */
public abstract class TagAdapter<T> {

    private List<T> data;
    private TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    @SafeVarargs
    public TagAdapter(T... data) {
        // Copies the items into an ArrayList so that the list can grow.
        this(new ArrayList<>(Arrays.asList(data)));
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    /**
     * Returning true marks the tag as selected when the layout builds it.
     */
    public boolean setSelected(int position, T t) {
        return false;
    }

    /**
     * Rebuilds every tag view and resets the selection to what setSelected returns. Before
     * setAdapter has attached a layout, nothing happens.
     */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.setAdapter(this);
        }
    }
}
