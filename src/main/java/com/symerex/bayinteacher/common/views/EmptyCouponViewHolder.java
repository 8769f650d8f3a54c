/*
 * Row shown in place of coupons when a list has none. It inflates view_empty and looks up its text
 * and image in initView. On each bind it sets the fixed no-coupon text and image, passing the item
 * only to the base class.
 */
package com.symerex.bayinteacher.common.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseViewHolder;

/**
 * Empty-list row of the coupon lists.
 */
public class EmptyCouponViewHolder extends BaseViewHolder {

    TextView tvEmpty;
    ImageView ivEmpty;
    Context context;

    public EmptyCouponViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.view_empty);
        this.context = context;
    }

    @Override
    public void initView(View itemView) {
        tvEmpty = itemView.findViewById(R.id.tv_empty);
        ivEmpty = itemView.findViewById(R.id.iv_empty);
    }

    @Override
    public void setItem(Object item) {
        super.setItem(item);
        tvEmpty.setText("暂无优惠券");
        ivEmpty.setImageResource(R.mipmap.refresh_loading1);
    }
}
