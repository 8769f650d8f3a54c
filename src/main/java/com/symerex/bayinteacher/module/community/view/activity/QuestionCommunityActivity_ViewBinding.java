/*
 * Binds QuestionCommunityActivity's five view fields and routes taps on tv_send to onViewClicked.
 * The send view is kept in a field so unbind can detach its listener, and every lookup fails
 * immediately for a missing or mistyped id.
 */
package com.symerex.bayinteacher.module.community.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class QuestionCommunityActivity_ViewBinding implements Unbinder {
    private QuestionCommunityActivity target;

    private View sendView;

    @UiThread
    public QuestionCommunityActivity_ViewBinding(final QuestionCommunityActivity target, View source) {
        this.target = target;

        View view;
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
        sendView = view;
        // ButterKnife's debouncing listener ignores a second click that arrives before the first
        // has finished being handled, so a fast double tap calls onViewClicked once and does not
        // send the same message twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionCommunityActivity target = this.target;
        // Nulling target before clearing the fields makes unbind single-use; a second call throws
        // IllegalStateException rather than touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scroll = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.recyclerView = null;
        target.etMsg = null;

        // Removing the listener stops the send view from holding the activity through the
        // anonymous listener after the bindings are cleared.
        sendView.setOnClickListener(null);
        sendView = null;
    }
}
