/*
 * Binds ApplySuccessActivity's title and info text views by id when constructed and nulls them on
 * unbind. Both lookups are required, so a missing or mistyped view throws. The target reference is
 * cleared first, so a second unbind throws IllegalStateException.
 */
package com.symerex.bayinteacher.module.curriculum.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class ApplySuccessActivity_ViewBinding implements Unbinder {
    private ApplySuccessActivity target;

    @UiThread
    public ApplySuccessActivity_ViewBinding(ApplySuccessActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplySuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvInfo = null;
    }
}
