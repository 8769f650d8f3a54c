/*
 * Shows a list of comments in a RecyclerView, one row per CommentListModel.Comment, with avatar,
 * name, date, text and a like count. onCreateViewHolder inflates a row and CommentViewHolder looks
 * up its child views once. onBindViewHolder then writes the comment at the same position into
 * those views each time a row is shown or reused. The list given to the constructor is kept as the
 * same object, so getItemCount and binding read it as it currently stands.
 */
package com.symerex.bayinteacher.module.musical.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.willy.ratingbar.BaseRatingBar;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.module.school.model.CommentListModel;

import java.util.List;

public class CommentListAdapter2 extends RecyclerView.Adapter {
    Context context;
    /**
     * Row data in display order: row i binds comments.get(i), so the list must be non-null and
     * must not shrink without notifying the adapter.
     */
    private List<CommentListModel.Comment> comments;

    public CommentListAdapter2(Context context, List<CommentListModel.Comment> comments) {
        this.context = context;
        this.comments = comments;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.musical_comment_list_item, null);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        CommentViewHolder holder = (CommentViewHolder) viewHolder;
        // i comes from the RecyclerView and must lie within comments.size(), or get throws.
        CommentListModel.Comment comment = comments.get(i);
        ImageLoader.loadAvatar(comment.avatar_img, holder.avatarView);
        holder.nameView.setText(comment.name);
        // When the date is empty the text is cleared, so a recycled row does not keep an earlier
        // comment's date.
        if (StringUtils.isNotEmpty(comment.review_date)) {
            holder.timeView.setText(comment.review_date);
        } else {
            holder.timeView.setText("");
        }
        holder.contentView.setText(comment.review_content);
        // 没有评星
        holder.ratingBar.setVisibility(View.GONE);

        // Only the exact string "1" counts as liked.
        if ("1".equals(comment.is_like)) {
            // Both branches set the count color and the icon, so a reused row never keeps the
            // liked look of an earlier comment.
            holder.likeCountView.setTextColor(context.getResources().getColor(R.color.c_F77E1C));
            holder.likeIcon.setImageResource(R.mipmap.icon_liked);
        } else {
            holder.likeCountView.setTextColor(context.getResources().getColor(R.color.c_CACACA));
            holder.likeIcon.setImageResource(R.mipmap.icon_like);
        }
        // The like count is shown exactly as stored, with no formatting.
        holder.likeCountView.setText(comment.like_count);
        // Every bind replaces the row's listener. Tapping the like area while no region is saved
        // in UserSession opens the login screen as a new task.
        holder.likeLayout.setOnClickListener(v -> {
            if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion())) {
                Navigator.launchLoginNewTask(context);
                return;
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Holds the row's child views, found once by id, so binding never searches the layout again.
     * The rating bar is found here but hidden on every bind.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView timeView;
        BaseRatingBar ratingBar;
        TextView contentView;
        ImageView likeIcon;
        TextView likeCountView;
        LinearLayout likeLayout;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_head);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            contentView = itemView.findViewById(R.id.tv_content);
            likeIcon = itemView.findViewById(R.id.iv_like);
            likeCountView = itemView.findViewById(R.id.tv_like);
            likeLayout = itemView.findViewById(R.id.ll_like);
        }
    }
}
