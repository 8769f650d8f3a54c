/*
 * Assigns LimitListActivity's tab layout and view pager from a root view and sets them to null in
 * unbind; no listeners are involved. unbind clears target first, so a repeated call throws.
 */
package com.symerex.bayinteacher.module.index.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class LimitListActivity_ViewBinding implements Unbinder {
    private LimitListActivity target;

    @UiThread
    public LimitListActivity_ViewBinding(LimitListActivity target, View source) {
        this.target = target;

        // A missing view, or one of another type, fails with the quoted field name; the order of
        // these two lookups makes no difference.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LimitListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
