/*
 * Lists questions through the base recycler adapter, with one extra view type for an empty
 * placeholder. getItemViewType returns TYPE_EMPTY while the empty flag is on and the data is
 * empty. onCreateBaseViewHolder then builds an EmptyViewHolder with the adapter's listener;
 * otherwise each row is a ViewHolder on question_list_item. A row click opens the question detail
 * for that item.
 */
package com.symerex.bayinteacher.module.community.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.views.EmptyViewHolder;
import com.symerex.bayinteacher.common.views.PileLayout;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseRecyclerAdapter;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseViewHolder;
import com.symerex.bayinteacher.module.community.model.QuestionListModel;

/**
 * 乐问列表adapter: one row per question (title, description, avatars and the number of people
 * discussing it); a tap opens the question detail. While the list is empty and the empty view is
 * switched on, a single empty row is shown instead.
 */
public class QuestionRvListAdapter extends BaseRecyclerAdapter<QuestionListModel> {
    /**
     * View type of the placeholder row, checked again in onCreateBaseViewHolder.
     */
    private static final int TYPE_EMPTY = 1008;

    public QuestionRvListAdapter(Context context) {
        super(context);
    }

    public void setEmptyViewVisible(boolean visible) {
        setEmpty(visible);
    }

    @Override
    public int getItemViewType(int position) {
        // Both conditions must hold. With the flag on but data present, or with the flag off, the
        // base type is used.
        if (isEmptyShown() && getData().isEmpty()) {
            return TYPE_EMPTY;
        }
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder<QuestionListModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new EmptyViewHolder(parent, getListener());
        }
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<QuestionListModel> {
        TextView tvTitle;
        TextView tvContent;
        PileLayout pileLayout;
        TextView tvNum;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.question_list_item);
        }

        @Override
        public void initView(View itemView) {
            super.initView(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            pileLayout = itemView.findViewById(R.id.pileLayout);
            tvNum = itemView.findViewById(R.id.tv_num);
        }

        @Override
        public void setItem(QuestionListModel item) {
            super.setItem(item);
            if (item == null) {
                return;
            }
            tvTitle.setText(item.title);
            tvContent.setText(item.describe);
            // The avatar pile is hidden when the list is null or empty, so a recycled row never
            // keeps another question's avatars.
            if (item.avatar != null && item.avatar.size() > 0) {
                pileLayout.setVisibility(View.VISIBLE);
                pileLayout.setUrls(item.avatar);
            } else {
                pileLayout.setVisibility(View.GONE);
            }
            // E.g. participants 5 shows "5人正在讨论".
            tvNum.setText(item.participants + "人正在讨论");
        }

        @Override
        public void onItemClick(QuestionListModel item) {
            super.onItemClick(item);
            // A null item ignores the click after the base handler has run.
            if (item != null) {
                Navigator.launchQuestionDetail(context, item);
            }
        }
    }
}
