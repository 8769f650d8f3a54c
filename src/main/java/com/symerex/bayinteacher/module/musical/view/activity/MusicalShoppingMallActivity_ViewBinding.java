/*
 * Connects MusicalShoppingMallActivity's fields to views found by id, and routes clicks on the tag
 * area to target.onClickListener through a debouncing listener. unbind nulls each field and
 * detaches that listener, and it succeeds only once.
 */
package com.symerex.bayinteacher.module.musical.view.activity;

import butterknife.Unbinder;

import com.symerex.bayinteacher.R;

public class MusicalShoppingMallActivity_ViewBinding implements Unbinder {
    @android.support.annotation.UiThread
    public MusicalShoppingMallActivity_ViewBinding(final MusicalShoppingMallActivity target, android.view.View source) {
        this.target = target;
        android.view.View view;
        target.tabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", com.flyco.tablayout.SlidingTabLayout.class);
        // The tag area is both a field and a click source, so it is found, cast, and kept for
        // unbind.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.rv_tag, "field 'rvTag' and method 'onClickListener'");
        target.rvTag = butterknife.internal.Utils.castView(view, R.id.rv_tag, "field 'rvTag'", android.widget.RelativeLayout.class);
        rvTagView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0

            ) {
                // The handler switches on view id, and rv_tag is its only case.
                target.onClickListener(p0);
            }
        });
        target.ll_header = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", android.widget.RelativeLayout.class);
        target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", android.support.v4.view.ViewPager.class);
        target.llContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", android.widget.LinearLayout.class);
        target.ivTag = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", android.widget.ImageView.class);
    }

    @Override
    @android.support.annotation.CallSuper
    public void unbind() {
        com.symerex.bayinteacher.module.musical.view.activity.MusicalShoppingMallActivity target = this.target;
        // A second call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.rvTag = null;
        target.ll_header = null;
        target.viewPager = null;
        target.llContent = null;
        target.ivTag = null;

        // Removing the listener drops its reference to the activity.
        rvTagView.setOnClickListener(null);
        rvTagView = null;
    }

    private com.symerex.bayinteacher.module.musical.view.activity.MusicalShoppingMallActivity target;

    private android.view.View rvTagView;
}
