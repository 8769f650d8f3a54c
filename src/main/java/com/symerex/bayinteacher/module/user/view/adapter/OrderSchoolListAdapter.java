package com.symerex.bayinteacher.module.user.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseViewHolder;
import com.symerex.bayinteacher.module.musical.goods.OrderListModel2;

/**
 * The order list of OrderMusicalActivity. Its rows are the same order items that
 * MyCourseListAdapter shows, so it is that adapter; setShowEmpty is its name for setForceEmpty.
 * A row opens that order's status screen rather than its bookings.
 */
public class OrderSchoolListAdapter extends MyCourseListAdapter {

    public OrderSchoolListAdapter(Context context) {
        super(context);
    }

    public void setShowEmpty(boolean showEmpty) {
        setForceEmpty(showEmpty);
    }

    @Override
    public BaseViewHolder<OrderListModel2.OrderItem> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1008 || viewType == 1009) {
            return super.onCreateBaseViewHolder(parent, viewType);
        }
        return new OrderViewHolder(parent);
    }

    class OrderViewHolder extends ViewHolder {

        OrderViewHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public void onItemClick(OrderListModel2.OrderItem item) {
            Navigator.launchSchoolOrderStatus(context, item.order_id);
        }
    }
}
