/*
 * Lists the courses of a school in a RecyclerView: each row shows a course's thumbnail, its info
 * text as the title and its describe text under it. The list given to the constructor is kept by
 * reference and read by position. A tap anywhere on a row passes the adapter's context, that
 * course's thumbnail and path, and two null values to Navigator.noOpWithFourStrings.
 */
package com.symerex.bayinteacher.module.school.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.module.school.model.MiddleSchoolDetailModel;

import java.util.List;

public class MiddleUnderLineCourseAdapter extends RecyclerView.Adapter {


    List<MiddleSchoolDetailModel.Course> courses;
    Context context;

    public MiddleUnderLineCourseAdapter(Context context, List<MiddleSchoolDetailModel.Course> courseModels) {
        this.context = context;
        this.courses = courseModels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.school_middle_under_line_course_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this adapter's ViewHolder.
        final ViewHolder viewHolder = (ViewHolder) holder;
        final MiddleSchoolDetailModel.Course course = courses.get(position);
        ImageLoader.load(course.img_thumb, viewHolder.ivCoverBig);
        viewHolder.tvTitle.setText(course.info);
        viewHolder.tv_name.setText(course.describe);

        // The listener captures the final course, so each tap uses the item bound at that moment;
        // rebinding the row replaces the listener.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.noOpWithFourStrings(context, course.img_thumb, course.path, null, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        @BindView(R.id.iv_cover_big)
        ImageView ivCoverBig;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_name)
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.rootView = itemView;
        }
    }
}
