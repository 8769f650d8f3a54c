/*
 * Binds the iv_menu view from the inflated layout to WebUrlTitleActivity.ivMenu when
 * ButterKnife.bind runs, and clears that field on unbind.
 */
package com.symerex.bayinteacher.module.index.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class WebUrlTitleActivity_ViewBinding implements Unbinder {
    private WebUrlTitleActivity target;

    @UiThread
    public WebUrlTitleActivity_ViewBinding(WebUrlTitleActivity target, View source) {
        this.target = target;

        target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebUrlTitleActivity target = this.target;
        // A second unbind throws instead of passing silently, because the first call already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMenu = null;
    }
}
