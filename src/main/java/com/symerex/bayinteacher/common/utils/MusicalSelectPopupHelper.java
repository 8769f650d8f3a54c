/*
 * Builds, but does not show, a focusable popup holding a four-column grid of category names. The
 * names list is filled in the same order as the items, so a grid position indexes straight back
 * into items to find the id passed to onSelected. Tapping a cell closes the popup before the
 * selection is reported, and the dismiss callback runs however the popup closes.
 */
package com.symerex.bayinteacher.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.symerex.bayinteacher.module.musical.goods.CategoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down grid of the instrument categories; a tap reports the category id and closes it.
 */
public class MusicalSelectPopupHelper {

    /**
     * Callback for the popup: onSelected must be implemented, while onDismiss is optional and does
     * nothing unless overridden.
     */
    public abstract static class MusicalSelectListener {

        public abstract void onSelected(String categoryId);

        public void onDismiss() {
        }
    }

    public static PopupWindow createMusicalPopup(final Context context, View anchor, final List<CategoryModel.CategoryItem> tags,
                                                 final MusicalSelectListener listener) {
        // A null list becomes an empty one, which gives an empty grid instead of an exception.
        final List<CategoryModel.CategoryItem> items = tags == null ? new ArrayList<CategoryModel.CategoryItem>() : tags;
        List<String> names = new ArrayList<>();
        for (CategoryModel.CategoryItem item : items) {
            names.add(item.name);
        }
        GridView grid = new GridView(context);
        grid.setNumColumns(4);
        grid.setBackgroundColor(Color.WHITE);
        // The 10dp padding is also used as the gap between rows and columns.
        int pad = DensityUtils.dp2px(context, 10);
        grid.setPadding(pad, pad, pad, pad);
        grid.setVerticalSpacing(pad);
        grid.setHorizontalSpacing(pad);
        grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                return tv;
            }
        });
        // Focusable so it takes key and touch input while open; with outside touch on, a tap
        // beyond it closes it.
        final PopupWindow popup = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        // Translucent black behind the grid.
        popup.setBackgroundDrawable(new ColorDrawable(0x66000000));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                if (listener != null) {
                    listener.onSelected(items.get(position).id);
                }
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        return popup;
    }
}
