/*
 * Rebuilds all child views on each setAdapter call, so a tag's position is both its adapter
 * position and its child index, and the selected set stores those indices. Every later change of
 * selection goes through toggle or clearSelection. These keep the view's selected flag, the
 * adapter's onSelected/unSelected callbacks and the set in step, then hand the select listener a
 * copy of the set. Selection set through the adapter's setSelected during a build does not reach
 * the select listener.
 */
package com.symerex.bayinteacher.common.views.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * FlowLayout filled from a TagAdapter. Tapping a tag reports it to the click listener and toggles
 * its selection, keeping at most maxSelectCount selected (-1: no limit, 0: no selection); with a
 * limit of 1 a tap moves the selection.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface TagSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter adapter;
    private OnTagClickListener tagClickListener;
    private TagSelectListener selectListener;
    private int maxSelectCount = -1;
    /**
     * Insertion order makes iterator().next() the earliest selected tag, which is the one a limit
     * of 1 drops.
     */
    private final Set<Integer> selected = new LinkedHashSet<>();
    private int[] tagMargins;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    public void setOnSelectListener(TagSelectListener listener) {
        this.selectListener = listener;
    }

    public void setMaxSelectCount(int count) {
        this.maxSelectCount = count;
        // Lowering the limit below the current count clears every selection instead of trimming
        // it: with 3 tags selected, a limit of 2 leaves none.
        if (count >= 0 && selected.size() > count) {
            clearSelection();
        }
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public Set<Integer> getSelectedList() {
        // Returns a copy, so callers cannot change the selection through it.
        return new HashSet<>(selected);
    }

    /**
     * Same as setAdapter, giving every tag the margins left, top, right and bottom in dp.
     */
    public void setAdapter(TagAdapter adapter, int left, int top, int right, int bottom) {
        setAdapter(adapter);
        // Stored after setAdapter, because setAdapter drops the margins when the adapter changes.
        // Stored here, they stay for later rebuilds of the same adapter.
        tagMargins = new int[]{left, top, right, bottom};
        applyTagMargins();
    }

    private void applyTagMargins() {
        if (tagMargins == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            MarginLayoutParams lp = (MarginLayoutParams) getChildAt(i).getLayoutParams();
            // dp become pixels by truncation: at density 1.5, 5 dp gives 7 px.
            lp.setMargins((int) (tagMargins[0] * density), (int) (tagMargins[1] * density), (int) (tagMargins[2] * density), (int) (tagMargins[3] * density));
            getChildAt(i).setLayoutParams(lp);
        }
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        if (adapter != this.adapter) {
            // Margins belong to the adapter they were given with; notifyDataChanged passes the
            // same adapter back and so keeps them.
            tagMargins = null;
        }
        this.adapter = adapter;
        adapter.attach(this);
        // Old views and the old selection go first, so child indices restart at 0 and match the
        // positions.
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            addView(tag);
            if (adapter.setSelected(i, adapter.getItem(i))) {
                selected.add(i);
                tag.setSelected(true);
                adapter.onSelected(i, tag);
            }
            // A tag whose view handles its own taps keeps them, as a child that takes the touch does.
            if (tag.hasOnClickListeners()) {
                continue;
            }
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection changes before the click listener runs, and the listener's
                    // return value is not used.
                    toggle(position, tag);
                    if (tagClickListener != null) {
                        tagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                    }
                }
            });
        }
        applyTagMargins();
    }

    private void toggle(int position, View tag) {
        // With a limit of 0, taps only report clicks.
        if (maxSelectCount == 0) {
            return;
        }
        if (selected.contains(position)) {
            selected.remove(position);
            tag.setSelected(false);
            adapter.unSelected(position, tag);
        } else {
            // With a limit of 1, the old tag is unselected before the new one is selected, so the
            // listener sees a single move.
            if (maxSelectCount == 1 && !selected.isEmpty()) {
                int old = selected.iterator().next();
                selected.clear();
                View oldView = getChildAt(old);
                oldView.setSelected(false);
                adapter.unSelected(old, oldView);
            } else if (maxSelectCount > 0 && selected.size() >= maxSelectCount) {
                return;
            }
            selected.add(position);
            tag.setSelected(true);
            adapter.onSelected(position, tag);
        }
        if (selectListener != null) {
            selectListener.onSelected(new HashSet<>(selected));
        }
    }

    /**
     * Unselects every tag.
     */
    public void clearSelection() {
        for (Integer position : selected) {
            View view = getChildAt(position);
            // The null check covers positions that have no child view.
            if (view != null) {
                view.setSelected(false);
                if (adapter != null) {
                    adapter.unSelected(position, view);
                }
            }
        }
        selected.clear();
        // The listener is called even when nothing was selected.
        if (selectListener != null) {
            selectListener.onSelected(new HashSet<>(selected));
        }
    }
}
