/*
 * Binds the eleven view fields of SchoolDetailsFragment by id, routes taps on the phone text to
 * onclicks, and undoes all of it in unbind. Every lookup is required, so a layout missing any of
 * these ids fails at bind time with an exception naming the field. Only tv_phone carries a click
 * listener, so it is the only view kept for later clearing.
 */
package com.symerex.bayinteacher.module.school.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

/**
 * SchoolDetailsFragment ViewBinding
 */
public class SchoolDetailsFragment_ViewBinding implements Unbinder {
    private SchoolDetailsFragment target;

    private View viewPhone;

    @UiThread
    public SchoolDetailsFragment_ViewBinding(final SchoolDetailsFragment target, View source) {
        this.target = target;

        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMi = Utils.findRequiredViewAsType(source, R.id.tv_mi, "field 'tvMi'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
        // tv_phone is both a field and a click target, so it is found once, cast separately into
        // tvPhone and kept in viewPhone for unbind.
        view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onclicks'");
        target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        viewPhone = view;
        // The tap goes through a debouncing listener, so a burst of quick taps does not reach
        // onclicks in full.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclicks();
            }
        });
        target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", LinearLayout.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
        target.bannerDots = Utils.findRequiredViewAsType(source, R.id.banner_dots, "field 'bannerDots'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SchoolDetailsFragment target = this.target;
        // A second unbind throws because target is already null. Otherwise every bound field is
        // nulled and the phone listener removed, so the views stop referencing the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.tvName = null;
        target.tvMi = null;
        target.tvAddress = null;
        target.ivPhone = null;
        target.tvPhone = null;
        target.rlAddress = null;
        target.webview = null;
        target.llContent = null;
        target.scrollView = null;
        target.bannerDots = null;

        viewPhone.setOnClickListener(null);
        viewPhone = null;
    }
}
