/*
 * Feeds IndexCmsModel entries into a list through BaseRecyclerAdapter, drawing each one as an
 * index_hot_list_item row with cover, title, and read and like counts, and opening the entry's
 * detail screen on tap. In getItemViewType, the flag set through setEmpty and whether the data
 * list is null or empty decide which of three view types a position gets. onCreateBaseViewHolder
 * maps those types to an empty-state holder, a loading holder or a content row.
 */
package com.symerex.bayinteacher.module.index.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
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
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseRecyclerAdapter;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseViewHolder;
import com.symerex.bayinteacher.module.index.model.IndexCmsModel;

public class IndexHotListAdapter extends BaseRecyclerAdapter<IndexCmsModel> {
    public IndexHotListAdapter(Context context){
        super(context);
    }

    /**
     * Once true, the flag overrides whatever data is held, and every position is drawn with the
     * empty holder.
     */
    private boolean empty;

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    @Override
    public int getItemViewType(int position) {
        // The flag is checked before the data, so setEmpty(true) with three loaded items still
        // gives type 1008 at all three positions. With the flag false and no data the answer is
        // 1009, the loading view.
        if (empty)
            return 1008;
        if (getDataList() == null || getDataList().size() == 0)
            return 1009;
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder<IndexCmsModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1008)
            return new EmptyViewHolder(parent,getInflater());
        if (viewType == 1009)
            return new LoadingViewHolder(parent,getInflater());
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<IndexCmsModel> {
        @BindView(R.id.iv_image)
        RoundedImageView ivImage;
        @BindView(R.id.iv_title)
        TextView ivTitle;
        @BindView(R.id.tv_comment)
        TextView tv_comment;
        @BindView(R.id.tv_like)
        TextView tv_like;

        public ViewHolder(ViewGroup parent) {
            super(parent,R.layout.index_hot_list_item);
        }

        @Override
        public void initView(View itemView) {
            super.initView(itemView);
            // This call fills the @BindView fields from itemView, and setItem depends on them
            // being set.
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void setItem(IndexCmsModel item) {
            super.setItem(item);
            ImageLoader.display(item.cover_image,ivImage,R.mipmap.cms_def);
            ivTitle.setText(item.title);
            // A click_count of "12" shows as the label followed by 12. When StringUtils.isEmpty is
            // true the label is followed by 0, so the row never shows a bare label. like_count
            // below follows the same rule.
            if (StringUtils.isEmpty(item.click_count))
                tv_comment.setText("阅读 0");
            else
                tv_comment.setText("阅读 "+item.click_count);

            if (StringUtils.isEmpty(item.like_count))
                tv_like.setText("点赞 0");
            else
                tv_like.setText("点赞 "+item.like_count);
        }

        @Override
        public void onItemClick(IndexCmsModel item) {
            super.onItemClick(item);
            Navigator.launchCmsDetail(IndexHotListAdapter.this.context,item);
        }
    }
}
