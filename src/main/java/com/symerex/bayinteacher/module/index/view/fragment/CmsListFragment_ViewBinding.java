/*
 * Wires CmsListFragment's recyclerView field to the view with id recyclerView and clears it again
 * on unbind.
 */
package com.symerex.bayinteacher.module.index.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;

public class CmsListFragment_ViewBinding implements Unbinder {
    private CmsListFragment target;

    @UiThread
    public CmsListFragment_ViewBinding(CmsListFragment target, View source) {
        this.target = target;

        // ButterKnife throws here if the view with this id is missing or has another type, so a
        // layout without it fails at bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CmsListFragment target = this.target;
        // A second unbind throws, because the target reference is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
