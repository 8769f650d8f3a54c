/*
 * Empty-result row for a list. After initView binds the text and image with ButterKnife, bindData
 * and setItem each show the no-network message and image when NetworkUtils reports no connection.
 * Otherwise they show the no-data message with the refresh_loading1 image. Unlike the order
 * placeholder, it attaches no click handling.
 */
package com.symerex.bayinteacher.common.views;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.utils.NetworkUtils;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseViewHolder;

public class EmptyViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_empty)
    AppCompatTextView tvEmpty;
    @BindView(R.id.iv_empty)
    AppCompatImageView ivEmpty;
    Context context;

    public EmptyViewHolder(ViewGroup parent,  Context context) {
        super(parent, R.layout.view_empty);
        this.context = context;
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
        } else {
            tvEmpty.setText(R.string.no_data);
            ivEmpty.setImageResource(R.mipmap.refresh_loading1);
        }

    }

    @Override
    public void setItem(Object item) {
        // Calling super.setItem before the update keeps the base holder's item handling. The
        // bindData check is then repeated, so either bind path reflects connectivity at that
        // moment.
        super.setItem(item);
        if (NetworkUtils.getNetworkState() == NetworkUtils.NetworkState.NETWORK_NO) {
            tvEmpty.setText(R.string.no_net);
            ivEmpty.setImageResource(R.mipmap.img_no_net);
        } else {
            tvEmpty.setText(R.string.no_data);
            ivEmpty.setImageResource(R.mipmap.refresh_loading1);
        }
    }
}
