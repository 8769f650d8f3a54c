/*
 * Feeds a grid with special_course_rv_item views, one per SpecialCourseModel, reusing a recycled
 * view when one is offered. getView fills the title, cover, course name, and teacher with school.
 * It chooses the status icon and clock badge from open and status. It also sets a click handler
 * that only acts for courses whose open is not 0.
 */
package com.symerex.bayinteacher.module.community.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.module.community.model.SpecialCourseModel;

import java.util.List;

/**
 * Grid twin of SpecialCourseListAdapter (today's and tomorrow's special course on the school tab):
 * the same row, lock and clock state; a tap on an unlocked course opens it.
 */
public class SpecialCourseGvAdapter extends BaseAdapter {
    Context context;
    List<SpecialCourseModel> list;

    public SpecialCourseGvAdapter(Context context, List<SpecialCourseModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.special_course_rv_item, parent, false);
        }
        final SpecialCourseModel model = list.get(position);
        // The views are looked up on every call, because no holder is stored on the recycled view.
        TextView tvTitle = convertView.findViewById(R.id.tv_title);
        ImageView ivClock = convertView.findViewById(R.id.iv_clock);
        ImageView ivImage = convertView.findViewById(R.id.iv_image);
        ImageView ivStatus = convertView.findViewById(R.id.iv_status);
        TextView tvName = convertView.findViewById(R.id.tv_name);
        TextView tvSchoolName = convertView.findViewById(R.id.tv_school_name);

        tvTitle.setText(model.title);
        //是否解锁
        ivStatus.setImageResource(model.open == 0 ? R.mipmap.special_unlock : R.mipmap.icon_play);
        //打卡状态
        if (model.open == 1) {
            // Only open 1 shows the clock badge, filled when status is 1. Open 0 shows the lock
            // icon with no badge, and any other open value shows the play icon with no badge.
            ivClock.setVisibility(View.VISIBLE);
            ivClock.setImageResource(model.status == 1 ? R.mipmap.special_clocked : R.mipmap.special_unclock);
        } else {
            // Hiding the badge explicitly stops a recycled view from keeping the badge of an open
            // course.
            ivClock.setVisibility(View.GONE);
        }
        ImageLoader.load(model.img_thumb, ivImage);
        tvName.setText(model.course_title);
        // Teacher and school are joined by one space.
        tvSchoolName.setText(model.course_teacher + " " + model.course_school);

        convertView.setOnClickListener(v -> {
            // A tap does nothing when open is 0. Any other value passes the cover, course URL,
            // school id and course id on.
            if (model.open != 0) {
                Navigator.noOpWithFourStrings(context, model.img_thumb, model.course_url, model.school_id, model.course_id);
            }
        });
        return convertView;
    }
}
