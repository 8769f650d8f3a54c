/*
 * Lists the user's purchased course orders, each row showing institution, status, cover, name,
 * lesson count, purchase type and price, and opens the course booking screen for the order on tap.
 * Unlike the collection adapters, it exposes setForceEmpty so a caller can switch every position
 * to the empty placeholder. Otherwise a null or empty list shows the loading placeholder, and a
 * non-empty one shows order rows.
 */
package com.symerex.bayinteacher.module.user.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.views.EmptyViewHolder;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.common.views.LoadingViewHolder;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseRecyclerAdapter;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseViewHolder;
import com.symerex.bayinteacher.module.musical.goods.OrderListModel2;

public class MyCourseListAdapter extends BaseRecyclerAdapter<OrderListModel2.OrderItem> {

    private boolean forceEmpty;

    /**
     * Takes effect on the next getItemViewType call, so the list must be refreshed for rows
     * already on screen to change type.
     */
    public void setForceEmpty(boolean forceEmpty) {
        this.forceEmpty = forceEmpty;
    }

    public MyCourseListAdapter(Context context) {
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
    public BaseViewHolder<OrderListModel2.OrderItem> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1008) {
            return new EmptyViewHolder(parent, getListener());
        } else if (viewType == 1009) {
            return new LoadingViewHolder(parent, getListener());
        }
        return new MyCourseListAdapter.ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<OrderListModel2.OrderItem> {
        @BindView(R.id.tv_school_name)
        TextView tvSchoolName;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.iv_cover)
        RoundedImageView ivCover;
        @BindView(R.id.iv_type)
        ImageView ivType;
        @BindView(R.id.rl_cover_big)
        RelativeLayout rlCoverBig;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_price)
        TextView tvPrice;


        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.my_course_list_item);
        }

            @Override
        public void setItem(OrderListModel2.OrderItem item) {
            super.setItem(item);

            // item.image must be non-null, since its nested image field is read directly.
            ImageLoader.display(item.image.image, ivCover);
            tvSchoolName.setText(item.institution);
            tvStatus.setText(item.status);
            // The count and the purchase type are wrapped in fixed text labels before display.
            tvNumber.setText("数量" + item.total_num + "节");
            tvTitle.setText(item.name);
            tvName.setText("购买方式：" + item.lesstype + "购买");
            // pay_price is compared as a string, so only exactly "0.00" falls back to total_price,
            // and "0" or "0.0" would be shown as is. For example, pay_price "0.00" with
            // total_price "199.00" shows ¥199.00, while pay_price "150.00" shows ¥150.00.
            if (item.pay_price.equals("0.00")) {
                tvPrice.setText("¥" + item.total_price);
            } else {
                tvPrice.setText("¥" + item.pay_price);
            }
        }

        @Override
        public void initView(View itemView) {
            super.initView(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onItemClick(OrderListModel2.OrderItem item) {
            super.onItemClick(item);
            // Passes both goods_id and order_id so the booking screen opens for this order's
            // course.
            Navigator.launchCourseSubscribe(MyCourseListAdapter.this.context, item.goods_id, item.order_id);
        }
    }
}
