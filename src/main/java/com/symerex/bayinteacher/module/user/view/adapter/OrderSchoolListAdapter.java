package com.symerex.bayinteacher.module.user.view.adapter;

import android.content.Context;

/**
 * The order list of OrderMusicalActivity. Its rows are the same order items that
 * MyCourseListAdapter shows, so it is that adapter; setShowEmpty is its name for setForceEmpty.
 */
public class OrderSchoolListAdapter extends MyCourseListAdapter {

    public OrderSchoolListAdapter(Context context) {
        super(context);
    }

    public void setShowEmpty(boolean showEmpty) {
        setForceEmpty(showEmpty);
    }
}
