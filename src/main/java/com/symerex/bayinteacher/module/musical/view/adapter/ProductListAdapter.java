/*
 * Shows related products from an article in a RecyclerView, one row per RelatedProductItem, with
 * image, name and price. When a final price exists, the row shows it as the price and adds the
 * original price, prefixed with ￥ and struck through. Tapping a row opens the shop detail screen
 * for that item's product_id. Binding runs inside a try block, so any exception while filling a
 * row is printed and that row stays partly filled.
 */
package com.symerex.bayinteacher.module.musical.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ViewUtils;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.module.musical.goods.ArticleDetailModel;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Row data in display order: position i binds products.get(i).
     */
    List<ArticleDetailModel.RelatedProductItem> products;

    public ProductListAdapter(Context context, List<ArticleDetailModel.RelatedProductItem> products) {
        this.context = context;
        this.products = products;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.diary_list_item, null);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        try {
            ProductViewHolder holder = (ProductViewHolder) viewHolder;
            ArticleDetailModel.RelatedProductItem item = products.get(i);
            ImageLoader.loadImage(item.product_img, holder.productImage);
            holder.nameView.setText(item.name);
            // The fonts are set again on every bind, because a reused row could come from
            // anywhere; the badge view gets the font even though no text is written to it here.
            ViewUtils.setDinBold(holder.badgeView);
            ViewUtils.setDinBold(holder.priceView);
            ViewUtils.setDinMedium(holder.realPriceView);
            // Example: final_price "88" with price "100" shows 88 as the price and ￥100 struck
            // through. An empty final_price shows 100 as the price and hides the second view.
            if (StringUtils.isNotEmpty(item.final_price)) {
                holder.priceView.setText(item.final_price);
                holder.realPriceView.setText("￥" + item.price);
                holder.realPriceView.setVisibility(View.VISIBLE);
                // setFlags replaces all paint flags, so anti-aliasing is set together with the
                // strike-through; the else branch removes the strike-through for reused rows.
                holder.realPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                holder.priceView.setText(item.price);
                holder.realPriceView.setVisibility(View.GONE);
                holder.realPriceView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            }
            // The lambda captures this bind's item, so a recycled row always opens the product it
            // currently shows.
            holder.rootView.setOnClickListener(v -> {
                Navigator.launchShopDetail(context, item.product_id);
            });
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Every position reports the same id, 0.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Holds the row's child views, found once by id. The root view is kept so the whole row can
     * take the click.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        RoundedImageView productImage;
        TextView nameView;
        TextView tagView;
        TextView priceView;
        TextView badgeView;
        TextView realPriceView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            productImage = itemView.findViewById(R.id.iv_image);
            nameView = itemView.findViewById(R.id.tv_name);
            tagView = itemView.findViewById(R.id.tv_tag);
            priceView = itemView.findViewById(R.id.tv_price);
            badgeView = itemView.findViewById(R.id.tv_1);
            realPriceView = itemView.findViewById(R.id.tv_real_price);
        }
    }
}
