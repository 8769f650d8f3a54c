/*
 * Lists collected shop products, each row showing an image, a name and a price, and opens the
 * product detail screen on tap. The view type picks an empty placeholder, a loading placeholder
 * for a null or empty list, or a product row. The raw-typed holder casts each Object item to
 * MyShopModel.ProductList and forwards it to bindProduct or openProduct. Those two call the base
 * setItem or onItemClick first.
 */
package com.symerex.bayinteacher.module.user.view.adapter;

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
import com.symerex.bayinteacher.common.utils.ViewUtils;
import com.symerex.bayinteacher.common.views.EmptyViewHolder;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.common.views.LoadingViewHolder;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseRecyclerAdapter;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseViewHolder;
import com.symerex.bayinteacher.module.user.model.MyShopModel;

public class MyCollectionShopAdapter extends BaseRecyclerAdapter<MyShopModel.ProductList> {

    private boolean forceEmpty;

    public MyCollectionShopAdapter(Context context) {
        super(context);
    }

    // 1008 shows the empty view, 1009 the loading view
    @Override
    public int getItemViewType(int position) {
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
        return new MyCollectionShopAdapter.ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_cover_big)
        ImageView ivCoverBig;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_real_price)
        TextView tv_real_price;

        @Override
        public void setItem(Object item) {
            // An item of any other type makes this cast throw ClassCastException.
            bindProduct((MyShopModel.ProductList) item);
        }

        @Override
        public void onItemClick(Object item) {
            openProduct((MyShopModel.ProductList) item);
        }

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.my_collection_shop_item);
        }

        public void openProduct(MyShopModel.ProductList item) {

            super.onItemClick(item);

            Navigator.launchShopDetail(MyCollectionShopAdapter.this.context, item.product_id);
        }

        public void bindProduct(MyShopModel.ProductList item) {
            super.setItem(item);

            ImageLoader.display(item.product_img, ivCoverBig);
            tvTitle.setText(item.name);


            // A non-zero final_price is treated as the selling price and becomes the main price,
            // while price is shown struck through with a currency sign. For example, final_price
            // "80.00" with price "100" shows 80.00 and a struck ¥100, and final_price "0" shows
            // 100 alone. final_price must parse as a number, or parseDouble throws
            // NumberFormatException.
            if (Double.parseDouble(item.final_price) != 0) {
                tvPrice.setText(item.final_price);
                tv_real_price.setText("¥" + item.price);
                tv_real_price.setVisibility(View.VISIBLE);
                // setFlags replaces all paint flags, so strike-through is set together with
                // anti-aliasing.
                tv_real_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            } else {
                tvPrice.setText(item.price);

                // Resetting the flags without strike-through matters because rows are recycled.
                // Without it, a row that once showed two prices would keep the struck paint.
                tv_real_price.setVisibility(View.GONE);
                tv_real_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            }

            // The font is applied on every bind to both price views, even when one of them is
            // hidden.
            ViewUtils.setDinBold(tvPrice);
            ViewUtils.setDinBold(tv_real_price);
        }


        @Override
        public void initView(View itemView) {
            super.initView(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
