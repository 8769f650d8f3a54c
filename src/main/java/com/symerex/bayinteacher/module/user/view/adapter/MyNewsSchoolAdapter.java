/*
 * Turns a list of MyNewsModel notices into rows, with placeholder rows in two states.
 * getItemViewType picks the state first: the empty flag wins, and an empty list comes second.
 * onCreateBaseViewHolder then maps each type to its holder, and the base adapter's type produces
 * the notice rows.
 */
package com.symerex.bayinteacher.module.user.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.EmptyViewHolder;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.common.views.LoadingViewHolder;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseRecyclerAdapter;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseViewHolder;
import com.symerex.bayinteacher.module.user.model.MyNewsModel;

/**
 * 我的消息列表: one row per notice, with the sender's logo and name, the time, the title and the
 * description. An unread notice (read_status 0) shows a red dot.
 */
public class MyNewsSchoolAdapter extends BaseRecyclerAdapter<MyNewsModel> {

    /**
     * When true, the empty placeholder replaces every row; it is checked before the loading state.
     */
    private boolean empty;

    public MyNewsSchoolAdapter(Context context) {
        super(context);
    }

    /**
     * Changes nothing on screen by itself. The rows switch only when the adapter is notified and
     * the view types are asked for again.
     */
    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    // 1008: empty placeholder, 1009: loading placeholder
    @Override
    public int getItemViewType(int position) {
        if (empty)
            return 1008;
        // With the flag off and no items in the list, the loading placeholder is chosen.
        if (getList().size() == 0)
            return 1009;
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder<MyNewsModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Maps the types from getItemViewType back to their holders; any other type gets a notice
        // row.
        if (viewType == 1008)
            return new EmptyViewHolder(parent, context);
        else if (viewType == 1009)
            return new LoadingViewHolder(parent, context);
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<MyNewsModel> {
        ImageView ivLogo;
        View vUnread;
        TextView tvName, tvTime, tvTitle, tvContent;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.my_news_item);
        }

        @Override
        public void initView(View itemView) {
            ivLogo = itemView.findViewById(R.id.iv_logo);
            vUnread = itemView.findViewById(R.id.v_unread);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void setItem(MyNewsModel item) {
            // super.setItem runs before the null check. A null item then leaves the row's views as
            // they were.
            super.setItem(item);
            if (item == null) {
                return;
            }
            ImageLoader.loadAvatar(item.shop_logo, ivLogo);
            // Only a read_status of 0 shows the unread dot; every other value counts as read.
            vUnread.setVisibility(item.read_status == 0 ? View.VISIBLE : View.GONE);
            tvName.setText(item.merchants_name);
            tvTime.setText(item.add_time);
            tvTitle.setText(item.title);
            tvContent.setText(item.description);
        }
    }
}
