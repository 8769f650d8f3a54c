/*
 * Connects an AboutPriteclDialog to its inflated view. The constructor looks up the title TextView
 * and the WebView by id, assigns them into the dialog's fields, and routes clicks on the close
 * view to onClicks through a debouncing listener. unbind reverses this once, clearing the fields
 * and the listener; a second call throws IllegalStateException.
 */
package com.symerex.bayinteacher.module.user.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class AboutPriteclDialog_ViewBinding implements Unbinder {
    private AboutPriteclDialog target;

    private View closeView;

    @UiThread
    public AboutPriteclDialog_ViewBinding(AboutPriteclDialog target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The WebView is looked up under the id tv_content and lands in the dialog field named
        // webview.
        target.webview = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'webview'", WebView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClicks'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutPriteclDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.webview = null;

        // Removing the listener keeps a later click from calling onClicks on a dialog whose fields
        // are now null.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
