/*
 * Number pad built in code: a 收起 label above a three-column GridView that KeyAdapter fills from
 * valueList. valueList is filled once with twelve maps, each holding its key's label under "name".
 * The adapter renders position n as the label of entry n. The class only draws the keys; it
 * exposes the label, the grid and the list so the screen using it can attach its own click
 * handling and read the labels.
 */
package com.symerex.bayinteacher.common.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symerex.bayinteacher.common.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * On-screen number pad: a "收起" bar (getLayoutBack) above a 4x3 grid (getGridView). Positions 0-8
 * are 1-9, 9 is blank, 10 is 0 and 11 deletes; each entry of getValueList holds its label under
 * "name".
 */
public class VirtualKeyboardView extends LinearLayout {

    private final ArrayList<Map<String, String>> valueList = new ArrayList<>();
    private final GridView gridView;
    private final TextView layoutBack;

    public VirtualKeyboardView(Context context) {
        this(context, null);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF2F2F2);
        // i runs from 1 to 12 and fills positions 0 to 11. i below 10 gives the digits 1-9, 10
        // gives the blank key, 11 gives 0 and 12 gives the delete key.
        for (int i = 1; i <= 12; i++) {
            Map<String, String> map = new HashMap<>();
            if (i < 10) {
                map.put("name", String.valueOf(i));
            } else if (i == 10) {
                map.put("name", "");
            } else if (i == 11) {
                map.put("name", "0");
            } else {
                map.put("name", "删除");
            }
            valueList.add(map);
        }
        layoutBack = new TextView(context);
        layoutBack.setText("收起");
        layoutBack.setGravity(Gravity.CENTER);
        layoutBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = DensityUtils.dp2px(context, 10);
        layoutBack.setPadding(pad, pad, pad, pad);
        addView(layoutBack, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        gridView = new GridView(context);
        gridView.setNumColumns(3);
        gridView.setHorizontalSpacing(1);
        gridView.setVerticalSpacing(1);
        gridView.setAdapter(new KeyAdapter());
        addView(gridView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Returns the live list, not a copy; the adapter reads it each time it builds a key view.
     */
    public ArrayList<Map<String, String>> getValueList() {
        return valueList;
    }

    public View getLayoutBack() {
        return layoutBack;
    }

    public GridView getGridView() {
        return gridView;
    }

    private class KeyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return valueList.size();
        }

        @Override
        public Object getItem(int position) {
            return valueList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled TextView is reused when the grid offers one, so every style is set again
            // on each call, not only on creation.
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv.setTextColor(0xFF333333);
            // Grey sets the two keys beside 0, the blank at 9 and delete at 11, apart from the
            // white digit keys.
            tv.setBackgroundColor(position == 9 || position == 11 ? 0xFFE0E0E0 : Color.WHITE);
            tv.setHeight(DensityUtils.dp2px(parent.getContext(), 54));
            tv.setText(valueList.get(position).get("name"));
            return tv;
        }
    }
}
