/*
 * Shows a list of products, one card per ProductItem, with price styling and a tap that opens the
 * product detail. While showEmpty is set, every position reports type 1008 and is built as an
 * EmptyViewHolder. Type 1009 builds a LoadingViewHolder, and every other type builds the product
 * card.
 */
package com.symerex.bayinteacher.module.musical.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ViewUtils;
import com.symerex.bayinteacher.common.views.EmptyViewHolder;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.common.views.LoadingViewHolder;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseRecyclerAdapter;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseViewHolder;
import com.symerex.bayinteacher.module.musical.goods.ProductListModel;

public class RecommendListAdapter extends BaseRecyclerAdapter<ProductListModel.ProductItem> {

    /**
     * When true, every row takes the empty-state type; it starts false.
     */
    private boolean showEmpty;


    public RecommendListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showEmpty) {
            return 1008;
        } else {
            return super.getItemViewType(position);
        }
    }


    @Override
    public BaseViewHolder<ProductListModel.ProductItem> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Both status holders receive getStatusValue() from the base adapter. Type 1009 can only
        // come from the base adapter's own type, because getItemViewType here returns either 1008
        // or the base value.
        switch (viewType) {
            case 1008:
                return new EmptyViewHolder(parent, getStatusValue());
            case 1009:
                return new LoadingViewHolder(parent, getStatusValue());
        }
        return new GoodsListViewHolder(parent);
    }

    class GoodsListViewHolder extends BaseViewHolder<ProductListModel.ProductItem> {

        @BindView(R.id.iv_image)
        RoundedImageView ivImage;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_real_price)
        TextView tvRealPrice;
        @BindView(R.id.tv_1)
        TextView tvYen;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        public GoodsListViewHolder(ViewGroup parent) {
            // The inflated layout must contain every id bound below.
            super(parent, R.layout.musical_list_item);
        }

        @Override
        public void initView(View itemView) {
            super.initView(itemView);
            ButterKnife.bind(this, itemView);

        }


        @Override
        public void setItem(ProductListModel.ProductItem item) {
            super.setItem(item);

            ImageLoader.loadThumbnail(item.product_img, ivImage);
            tvName.setText(item.name);
            ViewUtils.setDinBold(tvPrice);
            ViewUtils.setDinBold(tvYen);
            ViewUtils.setDinMedium(tvRealPrice);

            // A non-empty final_price becomes the main price, and price is shown struck through
            // with the currency sign. For example, final_price 80 and price 100 show 80 beside a
            // struck-through ￥100. Otherwise price alone is shown and the second text is hidden.
            if (StringUtils.isNotEmpty(item.final_price)) {
                tvPrice.setText(item.final_price);
                tvRealPrice.setText("￥" + item.price);
                tvRealPrice.setVisibility(View.VISIBLE);
                // setFlags replaces all paint flags, so anti-aliasing is set together with
                // strike-through.
                tvRealPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                tvPrice.setText(item.price);
                tvRealPrice.setVisibility(View.GONE);
                // Resetting the flags matters because a reused view may still carry strike-through
                // from an earlier discounted product.
                tvRealPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            }

            // The listener captures this bind's item, so a reused row opens the product it
            // currently shows.
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.launchShopDetail(context, item.product_id);
                }
            });


        }
    }

}
