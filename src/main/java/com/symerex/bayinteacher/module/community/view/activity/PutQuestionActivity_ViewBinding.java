/*
 * Assigns PutQuestionActivity's four annotated fields from the given source view and clears them
 * again on unbind. The constructor fails immediately if any required id is missing or has the
 * wrong view type, so a layout mismatch surfaces when the activity is bound rather than later.
 */
package com.symerex.bayinteacher.module.community.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class PutQuestionActivity_ViewBinding implements Unbinder {
    private PutQuestionActivity target;

    @UiThread
    public PutQuestionActivity_ViewBinding(PutQuestionActivity target, View source) {
        this.target = target;

        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_title_num, "field 'tvTitleNum'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvContentNum = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tvContentNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PutQuestionActivity target = this.target;
        // The target is nulled before the fields are cleared, which makes unbind single-use: a
        // second call throws instead of touching an activity whose bindings are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTitle = null;
        target.tvTitleNum = null;
        target.etContent = null;
        target.tvContentNum = null;
    }
}
