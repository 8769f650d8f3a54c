/*
 * Supplies instrument rows to a recycler list, using the same placeholder scheme as the house
 * list. A showEmpty flag yields empty rows, and a null or empty list yields loading rows.
 * Otherwise a holder shows each item's thumbnail, name, price and an optional level label.
 * getItemViewType chooses the type, onCreateBaseViewHolder maps it to a holder, and a tap on a
 * normal row passes the goods id to the navigator.
 */
package com.symerex.bayinteacher.module.share.view.adapter;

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
import com.symerex.bayinteacher.module.share.model.ShareInstrumentListModel;

public class ShareInstrumentListAdapter extends BaseRecyclerAdapter<ShareInstrumentListModel> {
    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    /**
     * When true, all positions become empty placeholders regardless of the items held.
     */
    private boolean showEmpty;

    public ShareInstrumentListAdapter(Context context) {
        super(context);
    }

    // 1008: empty placeholder, 1009: loading placeholder
    @Override
    public int getItemViewType(int position) {
        // The flag is checked before the list, so an explicit empty state overrides loaded data.
        if (showEmpty){
            return 1008;
        }else {
            // No items (null or size zero) means the loading placeholder is shown instead of
            // instrument rows.
            if (getItems() == null || getItems().size() == 0) {
                return 1009;
            }
            return super.getItemViewType(position);
        }
    }

    @Override
    public BaseViewHolder<ShareInstrumentListModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // 1008 and 1009 must stay in step with getItemViewType. Every other type becomes an
        // instrument row.
        if (viewType==1008){
            return new EmptyViewHolder(parent, getListener());
        }else if (viewType==1009){
            return new LoadingViewHolder(parent, getListener());
        }
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<ShareInstrumentListModel> {


        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public ViewHolder(ViewGroup parent) {
            // The base holder inflates the share_instrument_list_item row layout.
            super(parent, R.layout.share_instrument_list_item);
        }

        @Override
        public void setItem(ShareInstrumentListModel model) {
            super.setItem(model);

            // model.img must be non-null, because its thumb is read directly.
            ImageLoader.loadImage(model.img.thumb,ivCover);
            tvName.setText(model.goods_name);
            tvPrice.setText(model.shop_price);
            // A switch on a String throws NullPointerException when course_level is null. Codes
            // "1", "2" and "3" show three level labels, and any other code hides the tip.
            // Visibility is set in every branch because a reused holder may still be showing the
            // previous row's label.
            switch (model.course_level){
                default:
                    tvTip.setVisibility(View.GONE);
                    break;
                case "1":
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setText("入门级");
                    break;
                case "2":
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setText("进阶级");
                    break;
                case "3":
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setText("大师级");
                    break;
            }
        }

        @Override
        public void initView(View view) {
            super.initView(view);
            // Fills the @BindView fields that setItem writes to. It must come before any item is
            // bound.
            ButterKnife.bind(this, view);
        }

        @Override
        public void onItemClick(ShareInstrumentListModel model) {
            super.onItemClick(model);
            // Passes the tapped row's goods id and the outer adapter's context to the navigator.
            Navigator.noOpWithOneString(ShareInstrumentListAdapter.this.context,model.goods_id);
        }
    }
}
