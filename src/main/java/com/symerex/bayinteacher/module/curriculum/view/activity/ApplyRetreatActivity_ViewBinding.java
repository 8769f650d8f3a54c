/*
 * Connects ApplyRetreatActivity's three view fields to views found by id in the given root, and
 * clears them again on unbind. Each lookup is required: ButterKnife's findRequiredViewAsType
 * throws if the id is missing or the view has another type, and the message names the field.
 */
package com.symerex.bayinteacher.module.curriculum.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.NoScrollGridView;

public class ApplyRetreatActivity_ViewBinding implements Unbinder {
    private ApplyRetreatActivity target;

    @UiThread
    public ApplyRetreatActivity_ViewBinding(ApplyRetreatActivity target, View source) {
        this.target = target;

        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyRetreatActivity target = this.target;
        // The target is cleared before the fields, so a second unbind finds it null and throws;
        // bindings can be cleared at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridview = null;
        target.etContent = null;
        target.tvNum = null;
    }
}
