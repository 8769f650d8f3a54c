/*
 * Empty-orders row for a list. Once initView has bound its three views with ButterKnife, bindData
 * or setItem reads the current network state. With no connection it shows the no-network text and
 * image. Otherwise it shows the no-orders text and picture, and makes tvGoShop call
 * Navigator.launchMusicalShoppingMall with the Context kept from the constructor. Both entry
 * points apply the same update, so the row reflects connectivity at bind time, not later changes.
 */
package com.symerex.bayinteacher.common.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.NetworkUtils;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseViewHolder;

public class EmptyOrderViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_go_shop)
    TextView tvGoShop;
    /**
     * Read only when the shop link is tapped, not when the row is bound.
     */
    Context context;

    public EmptyOrderViewHolder(ViewGroup parent,Context context) {
        super(parent, R.layout.view_order_empty);
        this.context=context;
    }

    @Override
    public void initView(View itemView) {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData() {
        if (NetworkUtils.getNetworkState() == NetworkUtils.NetworkState.NETWORK_NO) {
            tvEmpty.setText(R.string.no_net);
            ivEmpty.setImageResource(R.mipmap.img_no_net);
            tvGoShop.setOnClickListener(null);
        } else {
            tvEmpty.setText("您还没有订单喔");
            ivEmpty.setImageResource(R.mipmap.order_list_pic_none);
            // The shop link is attached only in the online branch; when offline, any listener set
            // by an earlier bind is cleared.
            tvGoShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.launchMusicalShoppingMall(context);
                }
            });

        }

    }

    @Override
    public void setItem(Object item) {
        super.setItem(item);
        // super.setItem runs first, then the same network check as bindData, so setting an item
        // also refreshes the placeholder. A new listener object is attached on every online bind.
        if (NetworkUtils.getNetworkState() == NetworkUtils.NetworkState.NETWORK_NO) {
            tvEmpty.setText(R.string.no_net);
            ivEmpty.setImageResource(R.mipmap.img_no_net);
            tvGoShop.setOnClickListener(null);
        } else {
            tvEmpty.setText("您还没有订单喔");
            ivEmpty.setImageResource(R.mipmap.order_list_pic_none);
            tvGoShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.launchMusicalShoppingMall(context);

                }
            });

        }
    }
}
