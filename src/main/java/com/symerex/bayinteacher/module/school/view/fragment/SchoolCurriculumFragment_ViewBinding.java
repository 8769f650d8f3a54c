/*
 * Binds the fragment's RefreshRecyclerView by id and clears it again on unbind.
 */
package com.symerex.bayinteacher.module.school.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;

/**
 * SchoolCurriculumFragment ViewBinding
 */
public class SchoolCurriculumFragment_ViewBinding implements Unbinder {
    private SchoolCurriculumFragment target;

    @UiThread
    public SchoolCurriculumFragment_ViewBinding(SchoolCurriculumFragment target, View source) {
        this.target = target;

        // Looks the view up and casts it in one step; a layout without this id fails with an
        // exception naming the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SchoolCurriculumFragment target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
