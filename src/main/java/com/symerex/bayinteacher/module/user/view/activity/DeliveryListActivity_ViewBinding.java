/*
 * Binds DeliveryListActivity's recycler view by id from the given root and clears it on unbind.
 * findRequiredViewAsType throws if the id is missing or the view is not a RefreshRecyclerView.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;

public class DeliveryListActivity_ViewBinding implements Unbinder {
    private DeliveryListActivity target;

    @UiThread
    public DeliveryListActivity_ViewBinding(DeliveryListActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeliveryListActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
