/*
 * Fills CmsPutCommentActivity's three view fields from a root view and clears them again in
 * unbind; no click listeners are involved. unbind drops target before clearing the fields, so a
 * second call throws IllegalStateException.
 */
package com.symerex.bayinteacher.module.index.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class CmsPutCommentActivity_ViewBinding implements Unbinder {
    private CmsPutCommentActivity target;

    @UiThread
    public CmsPutCommentActivity_ViewBinding(CmsPutCommentActivity target, View source) {
        this.target = target;

        // A missing view or a view of the wrong type fails here, with the quoted field name in the
        // error.
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CmsPutCommentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etComment = null;
        target.tv_title = null;
        target.tvNum = null;
    }
}
