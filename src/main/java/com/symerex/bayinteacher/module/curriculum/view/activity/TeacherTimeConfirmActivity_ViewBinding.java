/*
 * Looks up the confirmation screen's views inside the given root view, stores each one in the
 * activity's fields, and wires the refund row so that a tap calls the activity's onClicks(). The
 * binding holds the activity and the refund row until unbind(). unbind() clears every field set
 * here and detaches the listener, and it can run only once per binding.
 */
package com.symerex.bayinteacher.module.curriculum.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class TeacherTimeConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind(), and that null is how a second unbind() call detects that the
     * bindings are already cleared.
     */
    private TeacherTimeConfirmActivity target;

    /**
     * Kept only so that unbind() can remove the click listener from the refund row.
     */
    private View refundClickView;

    /**
     * Each findRequired lookup throws if the id is absent from source or the view has another
     * type, so a layout missing any of these ids fails here rather than later with a null field.
     */
    @UiThread
    public TeacherTimeConfirmActivity_ViewBinding(final TeacherTimeConfirmActivity target, View source) {
        this.target = target;

        View view;
        target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // The refund row needs both a field and a click handler, so it is looked up once as a
        // plain View, then cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.ll_refund, "field 'llRefund' and method 'onClicks'");
        target.llRefund = Utils.castView(view, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
        refundClickView = view;
        // The debouncing listener drops repeat taps that arrive before the previous one has been
        // handled, so a quick double tap calls onClicks() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicks();
            }
        });
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvFoundation = Utils.findRequiredViewAsType(source, R.id.tv_foundation, "field 'tvFoundation'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies target to a local before clearing the field, so the null assignments below still
        // reach the activity.
        TeacherTimeConfirmActivity target = this.target;
        // A second unbind() call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSchoolName = null;
        target.tvTitle = null;
        target.tvType = null;
        target.tvOrderTime = null;
        target.tvTeacher = null;
        target.tvTime = null;
        target.llRefund = null;
        target.llContent = null;
        target.tvName = null;
        target.tvGrade = null;
        target.tvAge = null;
        target.tvFoundation = null;
        target.tvPhone = null;
        target.tvOther = null;

        // The anonymous listener captures the final target parameter, so detaching it stops the
        // refund row from keeping the activity reachable.
        refundClickView.setOnClickListener(null);
        refundClickView = null;
    }
}
