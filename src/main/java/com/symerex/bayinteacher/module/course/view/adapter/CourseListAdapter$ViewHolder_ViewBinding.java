/*
 * Connects one CourseListAdapter.ViewHolder to the views of its inflated item. The constructor
 * copies each view into the holder's fields, and unbind clears them again; unbind may run only
 * once per binding object.
 */
package com.symerex.bayinteacher.module.course.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;

public class CourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CourseListAdapter.ViewHolder target;

    @UiThread
    public CourseListAdapter$ViewHolder_ViewBinding(CourseListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class; the quoted field name is used only in that error message.
        target.ivCoverBig = Utils.findRequiredViewAsType(source, R.id.iv_cover_big, "field 'ivCoverBig'", RoundedImageView.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
        target.rlCoverBig = Utils.findRequiredViewAsType(source, R.id.rl_cover_big, "field 'rlCoverBig'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseListAdapter.ViewHolder target = this.target;
        // target doubles as the bound marker, so a second unbind fails here rather than passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the item views.
        target.ivCoverBig = null;
        target.ivType = null;
        target.rlCoverBig = null;
        target.tvTitle = null;
        target.tvName = null;
        target.tvTip = null;
        target.tvNumber = null;
    }
}
