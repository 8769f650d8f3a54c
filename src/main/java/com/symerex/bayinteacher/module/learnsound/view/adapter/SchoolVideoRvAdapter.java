/*
 * Lists school videos from LearnSoundModel.VideoModel, with a single placeholder row when the list
 * is empty. An empty list counts as one row of the loading type, or of the empty type once
 * setEmpty(true) is called. A non-empty list gives one school_video_item row per video. Binding
 * fills the cover, the title and a line of teacher plus school, and a tap passes the video's
 * thumbnail and path to Navigator.
 */
package com.symerex.bayinteacher.module.learnsound.view.adapter;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.views.EmptyViewHolder;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.common.views.LoadingViewHolder;
import com.symerex.bayinteacher.module.learnsound.model.LearnSoundModel;

import java.util.List;

public class SchoolVideoRvAdapter extends RecyclerView.Adapter {
    Context context;
    List<LearnSoundModel.VideoModel> videos;

    /**
     * When true, every position is shown as the empty view.
     */
    private boolean empty;

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public SchoolVideoRvAdapter(Context context, List<LearnSoundModel.VideoModel> videos) {
        this.context = context;
        this.videos = videos;
    }

    // 1008: empty view, 1009: loading view
    @Override
    public int getItemViewType(int position) {
        // The empty flag wins. For example, empty false with no videos makes the single row 1009,
        // while empty true makes it 1008.
        if (empty) {
            return 1008;
        }
        if (videos == null || videos.size() == 0) {
            return 1009;
        }
        // The base RecyclerView.Adapter returns 0 here, so video rows are type 0 and fall through
        // to the inflate branch.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == 1008)
            return new EmptyViewHolder(viewGroup, context);
        if (i == 1009)
            return new LoadingViewHolder(viewGroup, context);
        // Passing the parent with attach false applies the parent's layout params, and
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.school_video_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        try {
            ViewHolder viewHolder = (ViewHolder) holder;
            LearnSoundModel.VideoModel video = videos.get(i);
            ImageLoader.display(video.img_thumb, viewHolder.ivCover);
            viewHolder.tvTitle.setText(video.course_title);
            // The teacher name, followed by a space, is put before the school only when it is
            // non-empty. For example, teacher "T" and school "S" give "T S", and an empty teacher
            // gives "S".
            String name = (StringUtils.isEmpty(video.course_teacher) ? "" : (video.course_teacher + " ")) + video.course_school;
            viewHolder.tvName.setText(name);

            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hands the thumbnail and path, plus two nulls, to
                    // Navigator.noOpWithFourStrings.
                    Navigator.noOpWithFourStrings(context, video.img_thumb, video.path, null,null);
                }
            });
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list reports one row for the placeholder. For example, 0 videos gives 1 row and
        // 3 videos give 3 rows.
        return videos.size() == 0 ? 1 : videos.size();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        @BindView(R.id.iv_yinfu)
        ImageView ivYinfu;
        @BindView(R.id.iv_cover)
        RoundedImageView ivCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding the @BindView fields in the constructor makes them ready before the first
            // onBindViewHolder.
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }

    }
}
