/*
 * Recycler adapter for a product list built on BaseRecyclerAdapter. A flag and the data size
 * choose between an empty-state row, a loading row and product rows. Each product row shows image,
 * name and price, with a struck-through original price when a discounted final price exists.
 * Tapping a row opens that product's detail page.
 */
package com.symerex.bayinteacher.module.shop.view.adapter;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class ShopListAdapter extends BaseRecyclerAdapter<ProductListModel.ProductItem> {

    /**
     * When set, view type 1008 is returned for every position, so only the empty-state holder is
     * built, whatever the data.
     */
    private boolean empty;
    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public ShopListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        if (empty) {
            return 1008;
        }
        if (getData() == null || getData().size() == 0) {
            return 1009;
        }
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder<ProductListModel.ProductItem> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1008) {
            return new EmptyViewHolder(parent, getStateViewParam());
        } else if (viewType == 1009) {
            return new LoadingViewHolder(parent, getStateViewParam());
        }

        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<ProductListModel.ProductItem> {

        @BindView(R.id.iv_image)
        ImageView ivCover;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_1)
        TextView tvYen;
        @BindView(R.id.tv_real_price)
        TextView tv_real_price;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.diary_list_item);
        }

        @Override
        public void setItem(ProductListModel.ProductItem item) {
            super.setItem(item);
            // An exception in any step, such as from a null field, leaves the remaining views as
            // they were last bound.
            try {
                ImageLoader.load(item.product_img, ivCover);
                tvName.setText(item.name);

                ViewUtils.setDinBold(tvPrice);
                ViewUtils.setDinBold(tvYen);
                ViewUtils.setDinMedium(tv_real_price);

                // With a final price, that price becomes the main one and the regular price shows
                // beside it with a ￥ prefix. For example, final 80 and price 100 show 80 and a
                // struck-through ￥100.
                if(StringUtils.isNotEmpty(item.final_price)){
                    tvPrice.setText(item.final_price);
                    tv_real_price.setText("￥" + item.price);
                    tv_real_price.setVisibility(View.VISIBLE);
                    // setFlags replaces the whole flag set, so anti-aliasing is set together with
                    // strike-through.
                    tv_real_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }else{
                    tvPrice.setText(item.price);
                    tv_real_price.setVisibility(View.GONE);
                    // Resetting the flags to anti-alias alone clears any strike-through left by an
                    // earlier discounted item when this holder is reused.
                    tv_real_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        @Override
        public void initView(View itemView) {
            super.initView(itemView);
            // Fields are bound here, before any setItem call. A view missing from the layout
            // fails at this point.
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void onItemClick(ProductListModel.ProductItem item) {
            super.onItemClick(item);
            // Opens the detail page for the tapped item's product id.
            Navigator.launchShopDetail(ShopListAdapter.this.context, item.product_id);
        }
    }
}
