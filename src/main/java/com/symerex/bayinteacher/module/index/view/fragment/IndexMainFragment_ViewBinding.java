/*
 * Binds IndexMainFragment's tabLayout and viewPager fields to the views with ids tab_layout and
 * view_pager, and nulls both on unbind. Binding throws if either view is missing or has another
 * type. A second unbind throws IllegalStateException because the target reference is cleared on
 * the first one.
 */
package com.symerex.bayinteacher.module.index.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class IndexMainFragment_ViewBinding implements Unbinder {
    private IndexMainFragment target;

    @UiThread
    public IndexMainFragment_ViewBinding(IndexMainFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
