/*
 * Connects DiaryDetailActivity's fields to views found by id in the source view. Clicks on the
 * praise, send, more and back views are routed to target.onClickListener through debouncing
 * listeners. Those four views are kept so that unbind can detach their listeners after nulling
 * every bound field. unbind may succeed only once.
 */
package com.symerex.bayinteacher.module.musical.view.activity;

import butterknife.Unbinder;

import com.symerex.bayinteacher.R;

public class DiaryDetailActivity_ViewBinding implements Unbinder {
    @android.support.annotation.UiThread
    public DiaryDetailActivity_ViewBinding(final DiaryDetailActivity target, android.view.View source) {
        this.target = target;
        android.view.View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // its message names the field given here.
        target.rlSend = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_send, "field 'rlSend'", android.widget.RelativeLayout.class);
        target.tvComment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", android.widget.TextView.class);
        target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", android.widget.TextView.class);
        target.tvTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", android.widget.TextView.class);
        target.tvVisible = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_visible, "field 'tvVisible'", android.widget.TextView.class);
        target.webview = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", android.webkit.WebView.class);
        // For views that are both a field and a click source, the view is found first and then
        // cast, and the description names both uses for error messages.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_parise, "field 'ivParise' and method 'onClickListener'");
        target.ivParise = butterknife.internal.Utils.castView(view, R.id.iv_parise, "field 'ivParise'", android.widget.ImageView.class);
        // Kept so that unbind can remove the listener; the listener holds a reference to the
        // activity.
        pariseView = view;
        // ButterKnife's debouncing listener drops a second click that comes before the first has
        // been dispatched.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0

            ) {
                // All four click sources call the same method, which tells them apart by view id.
                target.onClickListener(p0);
            }
        });
        target.tvParise = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_parise, "field 'tvParise'", android.widget.TextView.class);
        target.llParise = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_parise, "field 'llParise'", android.widget.LinearLayout.class);
        target.rvMusical = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_musical, "field 'rvMusical'", android.support.v7.widget.RecyclerView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClickListener'");
        target.tvSend = butterknife.internal.Utils.castView(view, R.id.tv_send, "field 'tvSend'", android.widget.TextView.class);
        sendView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0

            ) {
                target.onClickListener(p0);
            }
        });
        target.etContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", android.widget.EditText.class);
        target.scollview = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.scollview, "field 'scollview'", android.support.v4.widget.NestedScrollView.class);
        target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", android.support.v7.widget.RecyclerView.class);
        // The banner is bound as a field only and gets no click handling.
        target.banner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", com.youth.banner.Banner.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClickListener'");
        target.ivMore = butterknife.internal.Utils.castView(view, R.id.iv_more, "field 'ivMore'", android.widget.ImageView.class);
        moreView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0

            ) {
                target.onClickListener(p0);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClickListener'");
        target.ivBack = butterknife.internal.Utils.castView(view, R.id.iv_back, "field 'ivBack'", android.widget.ImageView.class);
        backView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0

            ) {
                target.onClickListener(p0);
            }
        });
        target.rlContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", android.widget.RelativeLayout.class);
    }

    @Override
    @android.support.annotation.CallSuper
    public void unbind() {
        com.symerex.bayinteacher.module.musical.view.activity.DiaryDetailActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching views that have
        // already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbind.
        target.rlSend = null;
        target.tvComment = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvVisible = null;
        target.webview = null;
        target.ivParise = null;
        target.tvParise = null;
        target.llParise = null;
        target.rvMusical = null;
        target.tvSend = null;
        target.etContent = null;
        target.scollview = null;
        target.recyclerView = null;
        target.banner = null;
        target.ivMore = null;
        target.ivBack = null;
        target.rlContent = null;

        // Each listener's reference to the activity is dropped before the stored view is released.
        pariseView.setOnClickListener(null);
        pariseView = null;
        sendView.setOnClickListener(null);
        sendView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        backView.setOnClickListener(null);
        backView = null;
    }

    /**
     * Non-null only between construction and the first unbind.
     */
    private com.symerex.bayinteacher.module.musical.view.activity.DiaryDetailActivity target;

    private android.view.View pariseView;
    private android.view.View sendView;
    private android.view.View moreView;
    private android.view.View backView;
}
