/*
 * Plain RecyclerView adapter for the store page's product grid. It reads products straight from
 * the list it is given, which the owner fills and then notifies. Every position uses one row
 * layout showing image, name and price, with a struck-through original price beside a discounted
 * final price. Tapping a row opens that product's detail page.
 */
package com.symerex.bayinteacher.module.shop.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ViewUtils;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.module.musical.goods.ProductListModel;

import java.util.List;

public class ShopStoreAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Held by reference, not copied. Changes show only after the owner calls a notify method,
     * because getItemCount reads the list's size directly.
     */
    List<ProductListModel.ProductItem> items;

    public ShopStoreAdapter(Context context, List<ProductListModel.ProductItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only one view type exists, so viewType is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.recommend_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // position is always below items.size(), since holders are bound only for positions below
        // getItemCount.
        ProductListModel.ProductItem item = items.get(position);
        ImageLoader.display(item.product_img, viewHolder.ivCover);
        viewHolder.tvName.setText(item.name);

        ViewUtils.setDinBold(viewHolder.tvPrice);
        ViewUtils.setDinBold(viewHolder.tvYen);
        ViewUtils.setDinMedium(viewHolder.tv_real_price);

        // A final price becomes the main price, with the regular price struck through after ￥.
        // Otherwise the regular price shows alone and the strike-through is cleared for reused
        // holders.
        if(StringUtils.isNotEmpty(item.final_price)){
            viewHolder.tvPrice.setText(item.final_price);
            viewHolder.tv_real_price.setText("￥" + item.price);
            viewHolder.tv_real_price.setVisibility(View.VISIBLE);
            viewHolder.tv_real_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }else{
            viewHolder.tvPrice.setText(item.price);
            viewHolder.tv_real_price.setVisibility(View.GONE);
            viewHolder.tv_real_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }

        // A new listener is set on every bind, so it captures the item now at this position, not
        // the one a reused holder showed before.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.launchShopDetail(context, item.product_id);
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        View rootView;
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

        public ViewHolder(View view) {
            super(view);
            // The root view is kept as the click target for the whole row.
            rootView = view;
            ButterKnife.bind(this, view);
        }
    }
}
