/*
 * Lists collected news articles, each row showing a cover image and a title, and opens the
 * article's content screen on tap. The adapter picks an empty placeholder when forceEmpty is set,
 * a loading placeholder while the list is null or empty, and an article row otherwise. Items are
 * MyShopModel.ProductList records. On tap the holder copies the article id and title into a new
 * IndexCmsModel, the type the content screen takes.
 */
package com.symerex.bayinteacher.module.user.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.views.EmptyViewHolder;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.common.views.LoadingViewHolder;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseRecyclerAdapter;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseViewHolder;
import com.symerex.bayinteacher.module.index.model.IndexCmsModel;
import com.symerex.bayinteacher.module.user.model.MyShopModel;

public class MyCollectionNewsAdapter extends BaseRecyclerAdapter<MyShopModel.ProductList> {

    private boolean forceEmpty;

    public MyCollectionNewsAdapter(Context context) {
        super(context);
    }

    // 1008 shows the empty view, 1009 the loading view
    @Override
    public int getItemViewType(int position) {
        // Checked before the data, so when true the empty view wins even if items are loaded.
        if (forceEmpty)
            return 1008;

        if (getData() == null || getData().size() == 0) {
            return 1009;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public BaseViewHolder<MyShopModel.ProductList> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1008) {
            return new EmptyViewHolder(parent, getListener());
        } else if (viewType == 1009) {
            return new LoadingViewHolder(parent, getListener());
        }
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<MyShopModel.ProductList> {
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.iv_title)
        TextView ivTitle;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.my_collection_news_item);
        }

        @Override
        public void initView(View itemView) {
            super.initView(itemView);
            // Fills the @BindView fields from the row view; setItem relies on them already being
            // set.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setItem(MyShopModel.ProductList item) {
            super.setItem(item);
            // The cover comes from cover_image, not the product_img field the shop adapter reads.
            ImageLoader.display(item.cover_image, ivImage);
            ivTitle.setText(item.title);
        }

        @Override
        public void onItemClick(MyShopModel.ProductList item) {
            super.onItemClick(item);
            // Only article_id and title are copied; every other IndexCmsModel field keeps its
            // default.
            IndexCmsModel cms = new IndexCmsModel();
            cms.article_id = item.article_id;
            cms.title = item.title;
            Navigator.launchCmsDetail(MyCollectionNewsAdapter.this.context, cms);
        }
    }
}
