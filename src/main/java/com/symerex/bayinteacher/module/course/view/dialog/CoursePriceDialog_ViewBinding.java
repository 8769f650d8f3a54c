/*
 * Connects a CoursePriceDialog to its inflated layout. The constructor fills the two price fields
 * and the tag layout, and routes clicks on reset and OK to onViewClicked. unbind undoes both, and
 * because target is cleared on the first call, a second call throws.
 */
package com.symerex.bayinteacher.module.course.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.flowlayout.TagFlowLayout;

public class CoursePriceDialog_ViewBinding implements Unbinder {
    private CoursePriceDialog target;

    /**
     * These are kept so unbind can detach the click listeners from these views.
     */
    private View resetView;
    private View okView;

    @UiThread
    public CoursePriceDialog_ViewBinding(final CoursePriceDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is absent or the view has another class; the
        // quoted text only names the member in that error.
        target.etLow = Utils.findRequiredViewAsType(source, R.id.et_low, "field 'etLow'", EditText.class);
        target.etHigh = Utils.findRequiredViewAsType(source, R.id.et_high, "field 'etHigh'", EditText.class);
        target.tagSource = Utils.findRequiredViewAsType(source, R.id.tag_source, "field 'tagSource'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
        resetView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs the
        // re-enable task it posts, so a quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CoursePriceDialog target = this.target;
        // target doubles as the bound marker, so only the first unbind gets past this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etLow = null;
        target.etHigh = null;
        target.tagSource = null;

        // Removing the listeners drops their references to the dialog along with the views.
        resetView.setOnClickListener(null);
        resetView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
