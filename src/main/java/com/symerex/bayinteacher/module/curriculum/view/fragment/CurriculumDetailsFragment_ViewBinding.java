/*
 * Ties a CurriculumDetailsFragment's view fields to the views in the layout it inflated. The
 * constructor looks up each view by id, and a missing id or a view of the wrong type makes
 * construction fail. The iv_phone view also gets a debouncing click listener that calls
 * target.onClicks(). The binding must be built after the fragment's view exists. unbind() must run
 * at most once before that view is thrown away: it nulls every field and removes the listener.
 */
package com.symerex.bayinteacher.module.curriculum.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.MyScrollView;
import com.symerex.bayinteacher.common.views.flowlayout.TagFlowLayout;

/**
 * CurriculumDetailsFragment ViewBinding
 */
public class CurriculumDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Set until unbind(); null marks the bindings as cleared, which unbind() checks before doing
     * anything.
     */
    private CurriculumDetailsFragment target;

    /**
     * Kept only so unbind() can remove the click listener it put on this view.
     */
    private View viewPhone;

    @UiThread
    public CurriculumDetailsFragment_ViewBinding(final CurriculumDetailsFragment target, View source) {
        this.target = target;

        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.bannerDots = Utils.findRequiredViewAsType(source, R.id.banner_dots, "field 'bannerDots'", LinearLayout.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // The description names both the field and the click method, so a failure message covers
        // both uses of iv_phone.
        view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onClicks'");
        // Checks that the view found is an ImageView before storing it in the field.
        target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
        viewPhone = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread has run
        // again after one is handled, so a quick double tap calls onClicks() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls target, which was captured as final, so the call still reaches the
                // fragment even after this.target has been cleared.
                target.onClicks();
            }
        });
        target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", LinearLayout.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvSchoolTime = Utils.findRequiredViewAsType(source, R.id.tv_school_time, "field 'tvSchoolTime'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rvTeacher'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
        target.tagFlow = Utils.findRequiredViewAsType(source, R.id.tag_flow, "field 'tagFlow'", TagFlowLayout.class);
        target.llCommentMore = Utils.findRequiredViewAsType(source, R.id.ll_comment_more, "field 'llCommentMore'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tvPriceType'", TextView.class);
        target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CurriculumDetailsFragment target = this.target;
        // A second unbind() finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding itself no longer points at the fragment.
        this.target = null;

        target.banner = null;
        target.bannerDots = null;
        target.webview = null;
        target.tvName = null;
        target.ivPhone = null;
        target.rlAddress = null;
        target.tvAddress = null;
        target.tvPhone = null;
        target.tvSchoolTime = null;
        target.tvTime = null;
        target.rvTeacher = null;
        target.scrollView = null;
        target.tagFlow = null;
        target.llCommentMore = null;
        target.recyclerView = null;
        target.llContent = null;
        target.tvMoney = null;
        target.tvPriceType = null;
        target.llOther = null;

        // Removing the listener stops the view from holding the anonymous class, which holds the
        // fragment.
        viewPhone.setOnClickListener(null);
        viewPhone = null;
    }
}
