/*
 * Connects CouponActivity's three view fields to views found by id in the given root, and clears
 * them again on unbind. ButterKnife.bind(this) builds it after setContentView, so every id must
 * exist in that layout.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.NoScrollViewPager;

public class CouponActivity_ViewBinding implements Unbinder {
    private CouponActivity target;

    @UiThread
    public CouponActivity_ViewBinding(CouponActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the requested
        // class, and the message names the field.
        target.tlScrollOneTab = Utils.findRequiredViewAsType(source, R.id.tl_scroll_one_tab, "field 'tlScrollOneTab'", SlidingTabLayout.class);
        target.nsvScrollOneVp = Utils.findRequiredViewAsType(source, R.id.nsv_scroll_one_vp, "field 'nsvScrollOneVp'", NoScrollViewPager.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponActivity target = this.target;
        // A second unbind fails at once instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlScrollOneTab = null;
        target.nsvScrollOneVp = null;
        target.llContent = null;
    }
}
