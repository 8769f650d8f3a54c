/*
 * Connects the three text fields of YinfuRecordAdapter.ViewHolder to views found by id under the
 * source view, and clears them again on unbind.
 */
package com.symerex.bayinteacher.module.user.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class YinfuRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    private YinfuRecordAdapter.ViewHolder target;

    @UiThread
    public YinfuRecordAdapter$ViewHolder_ViewBinding(YinfuRecordAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a TextView, naming the field
        // in the message.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YinfuRecordAdapter.ViewHolder target = this.target;
        // A second unbind throws, since the target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tv_time = null;
        target.tvNum = null;
    }
}
