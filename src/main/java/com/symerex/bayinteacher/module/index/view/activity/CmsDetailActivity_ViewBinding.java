/*
 * Connects CmsDetailActivity's view fields to the views under a given root and routes clicks on
 * the like row to onViewClicked. The constructor fills every field at once. unbind clears the
 * fields, removes the click listener and drops target, so it can succeed only once.
 */
package com.symerex.bayinteacher.module.index.view.activity;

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

import com.symerex.bayinteacher.R;

public class CmsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields; once it is null, the binding is spent.
     */
    private CmsDetailActivity target;

    /**
     * Kept only so unbind can remove the click listener from the like row.
     */
    private View viewLlParise;

    @UiThread
    public CmsDetailActivity_ViewBinding(final CmsDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup requires the view to exist with the expected type; the quoted text names the
        // field in the error thrown otherwise.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvVisible = Utils.findRequiredViewAsType(source, R.id.tv_visible, "field 'tvVisible'", TextView.class);
        target.ivParise = Utils.findRequiredViewAsType(source, R.id.iv_parise, "field 'ivParise'", ImageView.class);
        // The like row is looked up once and serves both as the ll_parise field and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.ll_parise, "field 'll_parise' and method 'onViewClicked'");
        target.ll_parise = Utils.castView(view, R.id.ll_parise, "field 'll_parise'", LinearLayout.class);
        viewLlParise = view;
        // The debouncing listener drops clicks that arrive before it re-enables itself, so a burst
        // of taps produces a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tv_parise = Utils.findRequiredViewAsType(source, R.id.tv_parise, "field 'tv_parise'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CmsDetailActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvVisible = null;
        target.ivParise = null;
        target.ll_parise = null;
        target.tv_parise = null;
        target.tv_time = null;
        // Setting webview to null here also makes showArticle ignore later results, because it
        // checks this field.
        target.webview = null;
        target.llContent = null;

        viewLlParise.setOnClickListener(null);
        viewLlParise = null;
    }
}
