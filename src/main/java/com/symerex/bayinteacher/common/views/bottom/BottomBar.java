/*
 * Tab cell of the bottom bar holding one centred label, grey while unselected and COLOR_SELECTED
 * while selected. Overriding setSelected keeps the colour in step with the view's selected state.
 * Code that switches tabs therefore only calls setSelected on each cell.
 */
package com.symerex.bayinteacher.common.views.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of the bottom bar: a label that takes the accent colour while its tab is selected.
 */
public class BottomBar extends LinearLayout {

    private static final int COLOR_NORMAL = 0xFF999999;
    private static final int COLOR_SELECTED = 0xFFFF9F00;

    private final TextView textView;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(COLOR_NORMAL);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public TextView getTextView() {
        return textView;
    }

    @Override
    public void setSelected(boolean selected) {
        // super is called first so the view's own selected state and drawable state change along
        // with the text colour.
        super.setSelected(selected);
        textView.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
    }
}
