/*
 * Fills the activity's eight view fields from the given root view and attaches debounced click
 * listeners to the back and next arrows. Both listeners pass the tapped view on, so the activity
 * can tell them apart by id. The binding keeps the activity and both arrows until unbind(), which
 * nulls every field, removes both listeners and can run only once.
 */
package com.symerex.bayinteacher.module.curriculum.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.NoScrollGridView;

/**
 * Binds the views of TimeSubscribeActivity and routes taps on the two month arrows to onClicks(View).
 */
public class TimeSubscribeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind(), and that null is how a repeated unbind() is detected.
     */
    private TimeSubscribeActivity target;

    /**
     * Hold the views that have a click listener, so unbind() can detach them.
     */
    private View timepickerBackView;
    private View timepickerNextView;

    /**
     * Each required lookup throws if the id is missing from source or the view has another type,
     * so a layout change fails at bind time instead of leaving a null field.
     */
    @UiThread
    public TimeSubscribeActivity_ViewBinding(final TimeSubscribeActivity target, View source) {
        this.target = target;

        View view;
        target.tvTimeAll = Utils.findRequiredViewAsType(source, R.id.tv_time_all, "field 'tvTimeAll'", TextView.class);
        // Looked up once as a plain View, cast for the field, and reused for the listener, because
        // this arrow is both a field and a click target.
        view = Utils.findRequiredView(source, R.id.iv_timepicker_back, "field 'ivTimepickerBack' and method 'onClicks'");
        target.ivTimepickerBack = Utils.castView(view, R.id.iv_timepicker_back, "field 'ivTimepickerBack'", ImageView.class);
        timepickerBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // clicked is the view that received the tap, and onClicks switches on its id to
                // choose between the previous and next page.
                target.onClicks(clicked);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_timepicker_next, "field 'ivTimepickerNext' and method 'onClicks'");
        target.ivTimepickerNext = Utils.castView(view, R.id.iv_timepicker_next, "field 'ivTimepickerNext'", ImageView.class);
        timepickerNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicks(clicked);
            }
        });
        // These assignments run inside ButterKnife.bind(this), which onCreate calls before
        // initCalendar reads calendarView and tvTime.
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
        target.gridviewAm = Utils.findRequiredViewAsType(source, R.id.gridview_am, "field 'gridviewAm'", NoScrollGridView.class);
        target.linearView = Utils.findRequiredViewAsType(source, R.id.linearView, "field 'linearView'", LinearLayout.class);
        target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TimeSubscribeActivity target = this.target;
        // A second unbind() call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTimeAll = null;
        target.ivTimepickerBack = null;
        target.tvTime = null;
        target.ivTimepickerNext = null;
        target.calendarView = null;
        target.gridviewAm = null;
        target.linearView = null;
        target.calendarLayout = null;

        // Both anonymous listeners capture target, so detaching them stops the arrows from keeping
        // the activity reachable.
        timepickerBackView.setOnClickListener(null);
        timepickerBackView = null;
        timepickerNextView.setOnClickListener(null);
        timepickerNextView = null;
    }
}
