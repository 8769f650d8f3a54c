/*
 * Shows school teacher models as cards in a RecyclerView and keeps at most one of them selected.
 * Each bound card shows the avatar, name, a "毕业于" school line and the introduction, and takes a
 * selected or plain background from the model's isOnclick flag. A tap clears isOnclick on every
 * model, sets it on the tapped one, reports that teacher's id to the registered
 * OnTeacherSelectListener, then redraws all rows. Selection lives on the models themselves, so the
 * list passed in is changed in place.
 */
package com.symerex.bayinteacher.module.curriculum.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.module.school.model.SchoolTeacherModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TeacherAdapter2 extends RecyclerView.Adapter {

    /**
     * The caller's list is held by reference, so the selection flags written by the click handler
     * land in the caller's models.
     */
    List<SchoolTeacherModel> teachers;
    Context context;

    public TeacherAdapter2(Context context, List<SchoolTeacherModel> teachers) {
        this.context = context;
        this.teachers = teachers;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // With a null parent, the inflater does not apply the layout params declared on the item's
        // root view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_teacher_sun, null);
        TeacherViewHolder holder = new TeacherViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        try{
            TeacherViewHolder holder=(TeacherViewHolder) viewHolder;
            // Captured as final so the click listener below acts on the model bound at this
            // position.
            final SchoolTeacherModel teacher=teachers.get(i);
            ImageLoader.load(teacher.image,holder.avatar);
            holder.nameText.setText(teacher.title);
            holder.schoolText.setText("毕业于"+teacher.graduateschool);
            holder.infoText.setText(teacher.introduce);
            // The background is taken from the model flag on every bind, so a recycled holder
            // always shows the state of the model it now displays.
            if(teacher.isOnclick) {
                holder.contentLayout.setBackground(context.getResources().getDrawable(R.drawable.elipse_f5f6fa_sel));
            }else{
                holder.contentLayout.setBackground(context.getResources().getDrawable(R.drawable.elipse_f5f6fa));
            }
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every model first leaves only the tapped one selected;
                    // notifyDataSetChanged then rebinds all rows so the previous card loses its
                    // highlight.
                    for(SchoolTeacherModel item : teachers){
                        item.isOnclick=false;
                    }
                    teacher.isOnclick=true;
                    listener.onTeacherSelected(teacher.id);
                    notifyDataSetChanged();
                }
            });
        }catch(Exception e){
            ThrowableExtension.printStackTrace(e);
        }


    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return teachers.size();
    }


    /**
     * Looks up the card's subviews once per inflated view, so binding only has to set data.
     */
    class TeacherViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        CircleImageView avatar;
        TextView nameText, schoolText, infoText;
        RelativeLayout contentLayout;

        public TeacherViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            avatar = itemView.findViewById(R.id.iv_head_little);
            nameText = itemView.findViewById(R.id.tv_name);
            schoolText = itemView.findViewById(R.id.tv_school);
            infoText = itemView.findViewById(R.id.tv_info);
            contentLayout = itemView.findViewById(R.id.ll_content);
        }
    }

    /**
     * Set through setOnTeacherSelectListener and called by the click handler on each tap.
     */
    private OnTeacherSelectListener listener;

    public void setOnTeacherSelectListener(OnTeacherSelectListener listener) {
        this.listener = listener;
    }

    public interface OnTeacherSelectListener {
        void onTeacherSelected(String id);
    }

}
