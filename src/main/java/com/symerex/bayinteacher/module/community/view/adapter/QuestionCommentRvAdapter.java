/*
 * Binds question comments to question_comment_item rows through the base adapter's view holder.
 * initView looks up the five views once per row, and setItem fills them for each comment.
 */
package com.symerex.bayinteacher.module.community.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseRecyclerAdapter;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseViewHolder;
import com.symerex.bayinteacher.module.community.model.QuestionCommentModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 问题评论列表adapter: avatar, name, time, text and like count of each comment.
 */
public class QuestionCommentRvAdapter extends BaseRecyclerAdapter<QuestionCommentModel> {

    public QuestionCommentRvAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<QuestionCommentModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<QuestionCommentModel> {
        CircleImageView ivAvatar;
        TextView tvName;
        TextView tvTime;
        TextView tvContent;
        TextView tvLike;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.question_comment_item);
        }

        @Override
        public void initView(View itemView) {
            super.initView(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvLike = itemView.findViewById(R.id.tv_like);
        }

        @Override
        public void setItem(QuestionCommentModel item) {
            super.setItem(item);
            // A null item stops after the base setItem and leaves the row's views as they were.
            if (item == null) {
                return;
            }
            ImageLoader.loadAvatar(item.avatar_img, ivAvatar);
            tvName.setText(item.user_name);
            tvTime.setText(item.add_time);
            tvContent.setText(item.content);
            // The number shown is is_like turned into text. The filled icon appears only when
            // user_like is 1; any other value shows the plain icon.
            tvLike.setText(String.valueOf(item.is_like));
            tvLike.setCompoundDrawablesWithIntrinsicBounds(item.user_like == 1 ? R.mipmap.icon_liked : R.mipmap.icon_like, 0, 0, 0);
        }
    }
}
