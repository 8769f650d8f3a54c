/*
 * Text view set to a single line in both constructors, so a long notice does not wrap onto more
 * rows.
 */
package com.symerex.bayinteacher.common.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Single-line notice text.
 */
public class ADTextView extends AppCompatTextView {

    public ADTextView(Context context) {
        this(context, null);
    }

    public ADTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }
}
