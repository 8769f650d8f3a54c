/*
 * Shows a question's message thread with two row layouts. getItemViewType sends left_right == 1 to
 * the right-hand layout and everything else to the left one. onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills avatar, name and text the same way for both. The
 * constructor keeps the caller's list itself, so later changes to it show once the adapter is
 * notified.
 */
package com.symerex.bayinteacher.module.community.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.module.community.model.QuestionMsgModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Chat thread of a question: each message is drawn on the left or on the right side according to
 * its left_right flag (1 = right, the user's own message; anything else = left).
 */
public class QuestionCommunityRvAdapter extends RecyclerView.Adapter<QuestionCommunityRvAdapter.ViewHolder> {
    private static final int TYPE_LEFT = 0;
    private static final int TYPE_RIGHT = 1;

    Context context;
    List<QuestionMsgModel> list;

    public QuestionCommunityRvAdapter(Context context, List<QuestionMsgModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // E.g. left_right 1 gives TYPE_RIGHT (1), while 0 or 2 gives TYPE_LEFT (0).
        return list.get(position).left_right == 1 ? TYPE_RIGHT : TYPE_LEFT;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts must contain iv_avatar, tv_name and tv_content, because one ViewHolder
        // class looks them up in either.
        int layout = viewType == TYPE_RIGHT ? R.layout.question_msg_right_item : R.layout.question_msg_left_item;
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuestionMsgModel msg = list.get(position);
        ImageLoader.loadAvatar(msg.avatar_img, holder.ivAvatar);
        holder.tvName.setText(msg.user_name);
        holder.tvContent.setText(msg.content);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no position is ever asked for.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivAvatar;
        TextView tvName;
        TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
