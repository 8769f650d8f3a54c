/*
 * Connects MusicalSelectDialog's fields and its close click to views found in an inflated layout,
 * and disconnects them again. The constructor fills the fields, and unbind clears them and the
 * listener; a binding can be unbound only once.
 */
package com.symerex.bayinteacher.module.musical.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class MusicalSelectDialog_ViewBinding implements Unbinder {
    private MusicalSelectDialog target;

    private View closeView;

    @UiThread
    public MusicalSelectDialog_ViewBinding(MusicalSelectDialog target, View source) {
        this.target = target;

        View view;
        // The lookup fails with an error naming the field and method when the id is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onclickListener'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        closeView = view;
        // The debounced listener forwards close taps to the dialog's onclickListener and collapses
        // rapid repeats.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclickListener();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicalSelectDialog target = this.target;
        // A second unbind throws here, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.recyclerView = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
