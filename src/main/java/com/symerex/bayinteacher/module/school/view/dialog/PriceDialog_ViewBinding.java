/*
 * Binds PriceDialog's two price fields and wires its reset and confirm views to onViewClicked,
 * which branches on the clicked view's id. Every lookup is required, so an id missing from the
 * layout fails at bind time with an exception naming the field or method.
 */
package com.symerex.bayinteacher.module.school.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

/**
 * PriceDialog ViewBinding
 */
public class PriceDialog_ViewBinding implements Unbinder {
    private PriceDialog target;

    private View viewReset;
    private View viewOk;

    @UiThread
    public PriceDialog_ViewBinding(final PriceDialog target, View source) {
        this.target = target;

        View view;
        target.etLow = Utils.findRequiredViewAsType(source, R.id.et_low, "field 'etLow'", EditText.class);
        target.etHigh = Utils.findRequiredViewAsType(source, R.id.et_high, "field 'etHigh'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
        viewReset = view;
        // Clicks pass through a debouncing listener, so a burst of rapid taps is not delivered in
        // full.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PriceDialog target = this.target;
        // A second unbind throws; otherwise the fields and both click listeners are cleared so the
        // views no longer reach the dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etLow = null;
        target.etHigh = null;

        viewReset.setOnClickListener(null);
        viewReset = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
    }
}
