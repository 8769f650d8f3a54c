/*
 * Fills MsgDetailActivity's four view fields from a root view and makes the action text call
 * onClicks with the clicked view. onClicks then switches on that view's id. unbind sets the fields
 * to null, removes the listener and drops target, so a second unbind throws.
 */
package com.symerex.bayinteacher.module.index.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class MsgDetailActivity_ViewBinding implements Unbinder {
    private MsgDetailActivity target;

    /**
     * Stored so unbind can remove the click listener it set.
     */
    private View viewTvStartUi;

    @UiThread
    public MsgDetailActivity_ViewBinding(final MsgDetailActivity target, View source) {
        this.target = target;

        View view;
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        // Looked up once and used both for the tvStartUi field and for the click listener; the
        // error text names both the field and the method.
        view = Utils.findRequiredView(source, R.id.tv_start_ui, "field 'tvStartUi' and method 'onClicks'");
        target.tvStartUi = Utils.castView(view, R.id.tv_start_ui, "field 'tvStartUi'", TextView.class);
        viewTvStartUi = view;
        // Passing v through lets onClicks match on its id; the debouncing listener drops taps that
        // arrive before it re-enables itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivType = null;
        target.tvType = null;
        target.tvInfo = null;
        target.tvStartUi = null;

        // The listener is removed so the view no longer points back to the activity after
        // unbinding.
        viewTvStartUi.setOnClickListener(null);
        viewTvStartUi = null;
    }
}
