/*
 * Binds a RecyclerView of products, each row showing an image, a name and a price, and opens the
 * product's detail screen on tap. Rows are created in onCreateViewHolder and filled in
 * onBindViewHolder from the constructor's list, which is read by position. When a product has a
 * final price, that price is shown as the main price and the regular price appears beside it
 * struck through; otherwise only the regular price shows.
 */
package com.symerex.bayinteacher.module.shop.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ViewUtils;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.module.musical.goods.ProductListModel;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter {
    Context context;
    List<ProductListModel.ProductItem> products;

    String emptyText = "";

    public ProductListAdapter(Context context, List<ProductListModel.ProductItem> products) {
        this.context = context;
        this.products = products;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the RecyclerView adds the view itself
        // and the item's XML layout params are kept.
        View view = LayoutInflater.from(context).inflate(R.layout.diary_list_item, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ProductViewHolder viewHolder = (ProductViewHolder) holder;
        final ProductListModel.ProductItem product = products.get(position);

        ViewUtils.setDinBold(viewHolder.tvPrice);
        ViewUtils.setDinBold(viewHolder.tvSymbol);

        ViewUtils.setDinMedium(viewHolder.tvOriginalPrice);

        // Example: final_price "80" with price "100" gives "80" as the main price and a struck
        // "￥100"; an empty final_price shows "100" and hides the second label.
        if (StringUtils.isNotEmpty(product.final_price)) {
            viewHolder.tvPrice.setText(product.final_price);
            viewHolder.tvOriginalPrice.setText("￥"+product.price);
            viewHolder.tvOriginalPrice.setVisibility(View.VISIBLE);
            // setFlags replaces every paint flag, so anti-aliasing is set along with it.
            viewHolder.tvOriginalPrice.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线
        } else {
            viewHolder.tvPrice.setText(product.price);
            viewHolder.tvOriginalPrice.setVisibility(View.GONE);
            // Needed because holders are recycled: a holder last bound to a discounted item would
            // otherwise keep the strike-through.
            viewHolder.tvOriginalPrice.getPaint().setFlags( Paint.ANTI_ALIAS_FLAG); //去除中划线
        }

        ImageLoader.load(product.product_img, viewHolder.ivImage);
        viewHolder.tvName.setText(product.name);

        // A new listener per bind ties the tap to the product now at this position.
        viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.launchShopDetail(context, product.product_id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        LinearLayout llItem;
        RoundedImageView ivImage;
        TextView tvName, tvTag, tvPrice, tvSymbol, tvOriginalPrice;

        public ProductViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            ivImage = (RoundedImageView) itemView.findViewById(R.id.iv_image);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTag = (TextView) itemView.findViewById(R.id.tv_tag);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvSymbol = (TextView) itemView.findViewById(R.id.tv_1);
            tvOriginalPrice = (TextView) itemView.findViewById(R.id.tv_real_price);

            // Both branches of onBindViewHolder set these flags again, so this setting only holds
            // until the first bind.
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线
        }
    }
}
