/*
 * Connects a ChooseAddressDialog to its view. The three list views are found by id and assigned to
 * the dialog's fields. The cancel and OK views get debouncing click listeners that pass the
 * clicked view to onViewClicked. unbind runs once, nulling the list fields and removing both
 * listeners, and throws IllegalStateException if called again.
 */
package com.symerex.bayinteacher.module.user.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class ChooseAddressDialog_ViewBinding implements Unbinder {
    private ChooseAddressDialog target;

    private View cancelView;
    private View okView;

    @UiThread
    public ChooseAddressDialog_ViewBinding(ChooseAddressDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at once, naming the quoted field, if the layout lacks the id.
        target.lvPro = Utils.findRequiredViewAsType(source, R.id.lv_pro, "field 'lvPro'", ListView.class);
        target.lvCity = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'lvCity'", ListView.class);
        target.lvCountry = Utils.findRequiredViewAsType(source, R.id.lv_country, "field 'lvCountry'", ListView.class);
        // Cancel and OK have no fields, so only the views are kept, to remove their listeners in
        // unbind.
        view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
        cancelView = view;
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
        ChooseAddressDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled right after the check, so a second unbind throws instead of clearing
        // again.
        this.target = null;

        target.lvPro = null;
        target.lvCity = null;
        target.lvCountry = null;

        // Removing both listeners keeps a click after unbind from calling onViewClicked on a
        // dialog whose list fields are null.
        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
