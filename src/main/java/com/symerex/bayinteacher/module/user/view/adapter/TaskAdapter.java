/*
 * Binds task rows showing an icon, a name, an experience reward, completion progress and a status
 * button. A tap on the button becomes a TaskActionEvent posted on the default EventBus. A task
 * counts as finished only when its total is positive and completed has reached it; finished tasks
 * get the greyed button style. Binding runs inside one try block, so an exception partway, such as
 * a null status, is printed and the rest of that row keeps its earlier state.
 */
package com.symerex.bayinteacher.module.user.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.module.user.model.TaskActionEvent;
import com.symerex.bayinteacher.module.user.model.TaskModel;

import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class TaskAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TaskModel> tasks;

    public TaskAdapter(Context context, List<TaskModel> tasks) {
        this.context = context;
        this.tasks = tasks;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(context).inflate(R.layout.task_rv_item,null);
        return new TaskViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            TaskViewHolder viewHolder=(TaskViewHolder)holder;

            TaskModel model=tasks.get(position);
            ImageLoader.loadImage(model.icon,viewHolder.ivIcon);
            viewHolder.tvName.setText(model.name);
            StringBuffer sb_toast = new StringBuffer();
            // The experience field is used only for task type 1; otherwise default_experience
            // applies, and when neither is positive the text is empty. Example: type 2 with
            // experience 10 and default_experience 5 shows "经验值+5".
            if(model.experience>0&&model.task_type==1){
                sb_toast.append("经验值+"+model.experience);
            }else if(model.default_experience>0){
                sb_toast.append("经验值+"+model.default_experience);
            }
            StringBuffer sb = new StringBuffer();
            // A positive total shows a count against it, so completed 2 of total 5 gives " 完成2/5"
            // with the bar visible. A total of zero or less shows only the count, such as " 完成3次",
            // and hides the bar.
            if(model.status.total>0){
                sb.append(" 完成"+model.status.completed+"/"+model.status.total);
                viewHolder.progressBar.setVisibility(View.VISIBLE);
            }else{
                sb.append(" 完成"+model.status.completed+"次");
                viewHolder.progressBar.setVisibility(View.GONE);
            }
            viewHolder.tvExperience.setText(sb_toast.toString());
            // Max and progress are set even when the bar is hidden.
            viewHolder.progressBar.setMax(model.status.total);
            viewHolder.progressBar.setProgress(model.status.completed);
            viewHolder.tvProgress.setText(sb.toString());
            viewHolder.tvStatus.setText(model.status.actioned);
            // Both styles are set on each bind because holders are recycled across tasks.
            if(model.status.total>0&&model.status.completed>=model.status.total) {
                viewHolder.tvStatus.setBackgroundResource(R.drawable.stroke_1000000_r100);
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.black25));
            }else{
                viewHolder.tvStatus.setBackgroundResource(R.drawable.elipse_bb792f);
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.black65));
            }
            // The listener captures this bind's model, and a later bind replaces it, so a tap
            // always acts on the task currently shown.
            viewHolder.tvStatus.setOnClickListener(view ->{
                // finished tasks ignore clicks
                if(model.status.total>0&&model.status.completed>=model.status.total){
                    return;
                }
                // The event carries the task type unchanged; types other than 1 to 4 post nothing.
                switch (model.task_type){
                    case 1:
                        org.greenrobot.eventbus.EventBus.getDefault().post(new TaskActionEvent(1));
                        break;
                    case 2:
                        org.greenrobot.eventbus.EventBus.getDefault().post(new TaskActionEvent(2));
                        break;
                    case 3:
                        org.greenrobot.eventbus.EventBus.getDefault().post(new TaskActionEvent(3));
                        break;
                    case 4:
                        org.greenrobot.eventbus.EventBus.getDefault().post(new TaskActionEvent(4));
                        break;
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    class TaskViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        public TaskViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivIcon=itemView.findViewById(R.id.iv_icon);
            tvStatus=itemView.findViewById(R.id.tv_status);
            tvName=itemView.findViewById(R.id.tv_name);
            tvProgress=itemView.findViewById(R.id.tv_progress);
            progressBar=itemView.findViewById(R.id.progress);
            tvExperience=itemView.findViewById(R.id.tv_experience);
        }

        ImageView ivIcon;
        TextView tvStatus,tvName,tvExperience;
        TextView tvProgress;
        ZzHorizontalProgressBar progressBar;
    }
}
