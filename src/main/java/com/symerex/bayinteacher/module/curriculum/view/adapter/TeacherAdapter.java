/*
 * Binds teacher entries into a RecyclerView, each item showing the teacherimg image loaded through
 * ImageLoader and the title as the name. The list is held by reference, so the count follows the
 * caller's list.
 */
package com.symerex.bayinteacher.module.curriculum.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.module.school.model.SchoolTeacherModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TeacherAdapter extends RecyclerView.Adapter {
    Context context;
    List<SchoolTeacherModel> teachers;
    public TeacherAdapter(Context context, List<SchoolTeacherModel> teachers){
        this.context=context;
        this.teachers=teachers;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every item uses index_teacher_item and the same holder type, whatever the viewType.
        View v= LayoutInflater.from(context).inflate(R.layout.index_teacher_item,null);
        return new TeacherHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any failure while binding is printed, the rest of that item is skipped, and nothing
        // reaches the RecyclerView.
        try{
            TeacherHolder viewHolder=(TeacherHolder)holder;
            SchoolTeacherModel teacher = teachers.get(position);
            ImageLoader.loadImage( teacher.teacherimg,viewHolder.avatar);
            viewHolder.name.setText(teacher.title);
        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public int getItemCount() {
        return teachers.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class TeacherHolder extends RecyclerView.ViewHolder{
        View itemView;
        CircleImageView avatar;
        TextView name;
        /**
         * The avatar and name views are found once per holder, by the ids iv_head_little and
         * tv_teacher.
         */
        public TeacherHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            avatar =(CircleImageView)itemView.findViewById(R.id.iv_head_little);
            name=(TextView)itemView.findViewById(R.id.tv_teacher);
        }
    }
}
