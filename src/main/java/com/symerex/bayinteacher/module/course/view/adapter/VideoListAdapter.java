/*
 * Lists one course's online videos as numbered rows and keeps at most one of them marked through
 * each bean's isFlag. Tapping an unmarked row clears every flag, marks that row, reports it to the
 * OnItemClickListener and redraws the list, and onBindViewHolder colours each row from its flag.
 * The list reference is stored rather than copied, so flag changes made here are visible to the
 * caller.
 */
package com.symerex.bayinteacher.module.course.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.module.school.model.SchoolCourseDetailModel;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter {
    Context context;
    List<SchoolCourseDetailModel.LessononlinevideoBean> videos;

    public VideoListAdapter(Context context, List<SchoolCourseDetailModel.LessononlinevideoBean> videos) {
        this.context = context;
        this.videos = videos;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.video_list_item, null);
        VideoViewHolder viewHolder = new VideoViewHolder(view);

        return viewHolder;
    }

    /**
     * This only resets the flags; the caller must refresh the list for the change to show.
     */
    public void clearSelection() {
        if (videos != null && videos.size() > 0) {
            for (SchoolCourseDetailModel.LessononlinevideoBean model : videos) model.isFlag = false;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        try {
            // Rows are numbered from 1, so position 0 with the title "Intro" reads "1.Intro".
            viewHolder.titleView.setText((position + 1) + "." + videos.get(position).title);

            // The listener captures the position at bind time; the full refresh below rebinds
            // every row, so each row gets a fresh listener.
            viewHolder.itemView.setOnClickListener(v -> {
                // Tapping the row that is already marked does nothing, so the listener is not told
                // about the same video twice.
                if (videos.get(position).isFlag) return;
                clearSelection();
                videos.get(position).isFlag = true;
                this.listener.onItemClick(v, position);
                notifyDataSetChanged();
            });

            // The marked row shows the c_13dbbf colour and the stop icon; every other row shows
            // black65 and the play icon.
            if (videos.get(position).isFlag) {
                viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.c_13dbbf));
                viewHolder.playIcon.setBackgroundResource(R.mipmap.course_contents_stop);
            } else {
                viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.black65));
                viewHolder.playIcon.setBackgroundResource(R.mipmap.course_contents_play);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public int getItemCount() {
        // videos must be non-null, because its size is read directly.
        return videos.size();
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView titleView;
        ImageView playIcon;

        public VideoViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = itemView.findViewById(R.id.tv_title);
            playIcon = itemView.findViewById(R.id.iv_start);
        }
    }

    OnItemClickListener listener;

    /**
     * This must be set before any row is tapped, because the click handler calls the listener
     * without a null check.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
