/*
 * Lists NewsMsgModel.DataBean messages as new_msg_list_item rows with a title, time, subtitle and
 * unread marker, and hands a tapped message to an OnMessageClickListener supplied by the caller.
 * View types follow the same flag-then-data rule as the other lists here, picking an empty holder,
 * a loading holder or a message row. markAllRead changes the read state of the held items in place
 * and redraws, so the markers disappear without new data being loaded.
 */
package com.symerex.bayinteacher.module.index.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.EmptyViewHolder;
import com.symerex.bayinteacher.common.views.LoadingViewHolder;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseRecyclerAdapter;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseViewHolder;
import com.symerex.bayinteacher.module.index.model.NewsMsgModel;

import java.util.Iterator;

public class NewMsgListAdapter extends BaseRecyclerAdapter<NewsMsgModel.DataBean> {
    public NewMsgListAdapter(Context context) {
        super(context);
    }

    private boolean empty;
    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    @Override
    public int getItemViewType(int position) {
        if (empty)
            return 1008;
        if (getDataList() == null || getDataList().size() == 0)
            return 1009;
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder<NewsMsgModel.DataBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1008)
            return new EmptyViewHolder(parent,getInflater());
        if (viewType == 1009)
            return new LoadingViewHolder(parent,getInflater());
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<NewsMsgModel.DataBean> {
        @BindView(R.id.iv_isred)
        ImageView ivIsred;
        @BindView(R.id.iv_start)
        ImageView ivStart;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_info)
        TextView tvInfo;

        public ViewHolder(ViewGroup parent) {
            super(parent,R.layout.new_msg_list_item);
        }

        @Override
        public void initView(View itemView) {
            super.initView(itemView);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void setItem(NewsMsgModel.DataBean item) {
            super.setItem(item);
            // is_read must not be null here. A value of "1" hides the unread marker and every
            // other value shows it, so a message with is_read "0" keeps its marker.
            if (item.is_read.equals("1"))
                ivIsred.setVisibility(View.GONE);
            else
                ivIsred.setVisibility(View.VISIBLE);
            tvTime.setText(item.create_time);
            tvTitle.setText(item.title);
            tvInfo.setText(item.titlesub);
        }

        @Override
        public void onItemClick(NewsMsgModel.DataBean item) {
            super.onItemClick(item);
            // A listener must be set through setOnMessageClickListener before any row is tapped,
            // since it is called without a null check.
            NewMsgListAdapter.this.listener.onMessageClick(item);
        }
    }

    public void markAllRead(){
        // getDataList() must not be null. Only each item's is_read field changes; the list keeps
        // its size and order. notifyDataSetChanged then makes every bound row run setItem again
        // and hide its marker.
        Iterator<NewsMsgModel.DataBean> iterator=getDataList().iterator();
        while (iterator.hasNext()){
            iterator.next().is_read="1";
        }
        notifyDataSetChanged();
    }

    OnMessageClickListener listener;
    public void setOnMessageClickListener(OnMessageClickListener listener){
        this.listener=listener;
    }

    public interface OnMessageClickListener{
        void onMessageClick(NewsMsgModel.DataBean dataBean);
    }
}
