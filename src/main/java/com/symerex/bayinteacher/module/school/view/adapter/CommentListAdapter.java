/*
 * Shows a list of reviews in a RecyclerView, where each row gets an avatar, name, date, text, star
 * rating and like counter from one Comment in the list passed to the constructor. The adapter
 * keeps that list by reference, so items and their like state are shared with the caller. Tapping
 * a row's like area opens login when no region is saved in the session. Otherwise it sends the
 * like request, and on success flips the item's like flag and count in place before redrawing
 * every row.
 */
package com.symerex.bayinteacher.module.school.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.willy.ratingbar.BaseRatingBar;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.module.school.model.CommentListModel;

import java.util.List;

/**
 * 留言列表
 *
 * 留言列表
 */
public class CommentListAdapter extends RecyclerView.Adapter {


    /**
     * Backing list read by position in onBindViewHolder and getItemCount; it must not be null,
     * because getItemCount calls size on it.
     */
    List<CommentListModel.Comment> comments;
    Context context;

    public CommentListAdapter(Context context, List<CommentListModel.Comment> courseModels) {
        this.context = context;
        this.comments = courseModels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row layout params from the
        // RecyclerView without adding it there; RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.comment_list_item, parent, false);
        return new CommentListAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            final CommentListAdapter.ViewHolder viewHolder = (CommentListAdapter.ViewHolder) holder;
            // Any exception while binding, such as a non-numeric rate_star, is
            // caught and printed, leaving the row partly bound rather than crashing the list.
            final CommentListModel.Comment item = comments.get(position);

            ImageLoader.loadAvatar(item.avatar_img, viewHolder.ivHead);
            viewHolder.tvName.setText(item.name);
            viewHolder.tvTime.setText(item.review_date);
            viewHolder.tvContent.setText(item.review_content);
            // rate_star must be a numeric string; "4" gives four stars and "4.5" four and a half.
            if (StringUtils.isNotEmpty(item.rate_star))
                viewHolder.ratingBar.setRating(Float.parseFloat(item.rate_star));

            // A null is_like or any value other than "1" counts as not liked, since the comparison
            // starts from the constant.
            if ("1".equals(item.is_like)) {
                viewHolder.tv_like.setTextColor(context.getResources().getColor(R.color.c_F77E1C));
                viewHolder.iv_like.setImageResource(R.mipmap.icon_liked);
            } else {
                viewHolder.tv_like.setTextColor(context.getResources().getColor(R.color.c_CACACA));
                viewHolder.iv_like.setImageResource(R.mipmap.icon_like);
            }
            viewHolder.tv_like.setText(item.like_count + "");
            // A new listener is set on every bind, so a recycled row acts on the item it now shows
            // and not on the one it was first bound to.
            viewHolder.ll_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a saved region the user is sent to login and no request is made.
                    if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion())) {
                        Navigator.launchLoginNewTask(context);
                    } else {
                        ApiClient.INSTANCE.getService().likeProductReview(item.id)
                                .compose(ApiClient.INSTANCE.applySchedulers())
                                .subscribe(new BaseObserver<Object>() {
                                    // The local flag and count change only after the server
                                    // confirms. For example, like_count "5" with is_like "1"
                                    // becomes "4" and "0", while "5" with "0" becomes "6" and "1".
                                    @Override
                                    public void onSuccess(Object o) {
                                        try {
                                            // Parsing comes first, so a non-numeric count throws
                                            // before anything is changed, and the item stays as it
                                            // was.
                                            int like_count = Integer.parseInt(item.like_count);
                                            if ("1".equals(item.is_like)) {
                                                item.like_count = --like_count + "";
                                                item.is_like = "0";
                                            } else {
                                                item.like_count = ++like_count + "";
                                                item.is_like = "1";
                                            }
                                            // Redraws every row rather than only this one, so the
                                            // new color, icon and count appear.
                                            notifyDataSetChanged();
                                        } catch (Exception e) {
                                            ThrowableExtension.printStackTrace(e);
                                        }
                                    }

                                    @Override
                                    public void onFailure(String code, String msg) {
                                        // On failure the item is left unchanged and only the
                                        // message is shown.
                                        ToastUtils.show(msg);
                                    }
                                });
                    }
                }
            });
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.ratingBar)
        BaseRatingBar ratingBar;

        @BindView(R.id.iv_like)
        ImageView iv_like;
        @BindView(R.id.tv_like)
        TextView tv_like;
        @BindView(R.id.ll_like)
        LinearLayout ll_like;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
