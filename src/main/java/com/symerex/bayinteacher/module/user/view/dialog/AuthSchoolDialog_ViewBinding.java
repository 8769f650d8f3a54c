/*
 * Connects an AuthSchoolDialog to its view. The grade and class text views are found, cast and
 * given debouncing click listeners, the name EditText is assigned, and the submit view gets only a
 * listener. Each listener passes the clicked view to onViewClicked, which switches on its id.
 * unbind clears the three fields and the three listeners once and throws IllegalStateException on
 * a second call.
 */
package com.symerex.bayinteacher.module.user.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class AuthSchoolDialog_ViewBinding implements Unbinder {
    private AuthSchoolDialog target;

    private View gradeView;
    private View classView;
    private View submitView;

    @UiThread
    public AuthSchoolDialog_ViewBinding(AuthSchoolDialog target, View source) {
        this.target = target;

        View view;
        // This view both fills a field and takes a click, so it is found first and then cast. The
        // description names both uses for the error raised if the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_grade, "field 'tvGrade' and method 'onViewClicked'");
        target.tvGrade = Utils.castView(view, R.id.tv_grade, "field 'tvGrade'", TextView.class);
        gradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_class, "field 'tvClass' and method 'onViewClicked'");
        target.tvClass = Utils.castView(view, R.id.tv_class, "field 'tvClass'", TextView.class);
        classView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        // Submit has no field, so it is only looked up and kept in submitView for unbind.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthSchoolDialog target = this.target;
        // target is set to null right after this check, so the check also guards against a second
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGrade = null;
        target.tvClass = null;
        target.etName = null;

        // Removing each listener keeps a later click from calling onViewClicked on a dialog whose
        // fields are now null.
        gradeView.setOnClickListener(null);
        gradeView = null;
        classView.setOnClickListener(null);
        classView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
