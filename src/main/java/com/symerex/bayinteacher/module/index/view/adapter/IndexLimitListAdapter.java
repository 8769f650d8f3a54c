/*
 * Lists IndexLimitModel goods as index_limit_list_item rows showing a title, a type badge, a
 * discount price, a regular price and a cover. On tap, it opens a detail screen chosen by the
 * item's type code. It uses the same empty/loading scheme as the other BaseRecyclerAdapter lists:
 * the setEmpty flag and the state of the data list pick view type 1008, 1009 or the base type.
 * onCreateBaseViewHolder turns those into an empty holder, a loading holder or a goods row.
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
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.views.EmptyViewHolder;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.common.views.LoadingViewHolder;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseRecyclerAdapter;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseViewHolder;
import com.symerex.bayinteacher.module.index.model.IndexLimitModel;

public class IndexLimitListAdapter extends BaseRecyclerAdapter<IndexLimitModel> {

    public IndexLimitListAdapter(Context context) {
        super(context);
    }
    private boolean empty;

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    @Override
    public int getItemViewType(int position) {
        // The flag wins over the data, and a null or empty list gives 1009 only while the flag is
        // false. For example, flag false with 0 items gives 1009, while flag false with 4 items
        // defers to the base class.
        if (empty)
            return 1008;
        if (getDataList() == null || getDataList().size() == 0)
            return 1009;
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder<IndexLimitModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1008)
            return new EmptyViewHolder(parent,getInflater());
        if (viewType == 1009)
            return new LoadingViewHolder(parent,getInflater());
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<IndexLimitModel> {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.iv_type)
        ImageView ivType;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_price_discount)
        TextView tvPriceDiscount;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public ViewHolder(ViewGroup parent) {
            super(parent,R.layout.index_limit_list_item);
        }

        @Override
        public void initView(View itemView) {
            super.initView(itemView);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void setItem(IndexLimitModel item) {
            super.setItem(item);
            tvTitle.setText(item.goods_name);
            // The badge appears only for type "2". Any other value, null included, hides it, and
            // calling equals on the literal means a null type does not throw.
            if ("2".equals(item.type))
                ivType.setVisibility(View.VISIBLE);
            else
                ivType.setVisibility(View.GONE);
            // The "￥" prefix is added only when it is missing, so "99" becomes "￥99" and "￥99"
            // stays as it is. promotion_price must not be null, because startsWith would throw.
            tvPriceDiscount.setText(item.promotion_price.startsWith("￥")?item.promotion_price:"￥"+item.promotion_price);
            // Unlike the discount price, goods_price is shown exactly as given, with no currency
            // prefix added.
            tvPrice.setText(item.goods_price);
            ImageLoader.display(item.goods_img,ivCover);
        }

        @Override
        public void onItemClick(IndexLimitModel item) {
            super.onItemClick(item);
            String type=item.type;
            // A type for which StringUtils.isEmpty is true ends the tap here, before the switch.
            if (StringUtils.isEmpty(type))
                return;
            // Each code from "1" to "5" passes goods_id to its own Navigator method. Any other
            // code matches no case, so the tap does nothing.
            switch (type){
                case "1":
                    Navigator.launchCurriculumDetails(IndexLimitListAdapter.this.context,item.goods_id);
                    break;
                case "2":
                    Navigator.launchVideoDetail(IndexLimitListAdapter.this.context,item.goods_id);
                    break;
                case "3":
                    Navigator.noOpWithOneString(IndexLimitListAdapter.this.context,item.goods_id);
                    break;
                case "4":
                    Navigator.launchShareHouseDetail(IndexLimitListAdapter.this.context,item.goods_id);
                    break;
                case "5":
                    Navigator.launchShopDetail(IndexLimitListAdapter.this.context,item.goods_id);
                    break;
            }
        }
    }
}
