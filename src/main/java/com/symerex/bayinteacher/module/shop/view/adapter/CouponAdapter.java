/*
 * Feeds a ListView with coupons, one row per element of the list passed to the constructor, and
 * keeps at most one coupon marked through each model's isClick flag. getView fills a row from its
 * coupon and attaches a click handler. That handler clears every flag, sets the tapped one,
 * reports the coupon's id and position to the registered CouponClickListener, and then redraws all
 * rows. The list is held by reference, so the flags are shared with whoever passed it in.
 */
package com.symerex.bayinteacher.module.shop.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.utils.ViewUtils;
import com.symerex.bayinteacher.module.shop.model.DiscountModel;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
    Context context;
    private List<DiscountModel.CouponList.Model> coupons;
    /**
     * Receives every tap, so it must be set before any row can be tapped, because the click
     * handler calls it directly.
     */
    private CouponClickListener listener;

    public CouponAdapter(Context context, List<DiscountModel.CouponList.Model> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int i) {
        return coupons.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Recycles convertView. A row is inflated and its holder stored as the view tag only when no
     * view is passed in; otherwise the tagged holder is reused, so each row looks up its child
     * views only once.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        CouponViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.coupon_diascout_item, null);
            holder = new CouponViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (CouponViewHolder) view.getTag();
        }
        final DiscountModel.CouponList.Model coupon = coupons.get(position);
        ViewUtils.setDinMedium(holder.tvBadge);
        ViewUtils.setDinMedium(holder.tvAmount);

        // Only coupon type "2" hides the badge, and any other value shows it again, which matters
        // when the row is a recycled one.
        if (coupon.coupontype_id.equals("2")) {
            holder.tvBadge.setVisibility(View.GONE);
        } else {
            holder.tvBadge.setVisibility(View.VISIBLE);
        }

        if (coupon.isClick) {
            holder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelect.setVisibility(View.GONE);
        }
        holder.tvAmount.setText(coupon.coupon_sum);
        holder.tvCondition.setText("使用条件："+coupon.condition);
        holder.tvTime.setText("使用时间："+coupon.time);
        holder.tvTitle.setText(coupon.title);

        // Reassigned on every bind so a recycled row never reports the coupon it showed before.
        holder.flContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSelection();
                coupon.isClick = true;
                listener.onCouponSelected(coupon.id, position);
                // Redraws every row so the check mark leaves the previously selected coupon.
                notifyDataSetChanged();
            }
        });

        return view;
    }

    /**
     * Only resets the flags; the rows change on screen at the next redraw.
     */
    public void clearSelection() {
        for (DiscountModel.CouponList.Model model : coupons) {
            model.isClick = false;
        }
    }

    public interface CouponClickListener {
        void onCouponSelected(String id, int position);
    }

    public void setOnCouponClickListener(CouponClickListener listener) {
        this.listener = listener;
    }

    class CouponViewHolder {
        TextView tvBadge;
        TextView tvAmount;
        TextView tvTime;
        TextView tvTitle;
        TextView tvCondition;
        ImageView ivSelect;
        FrameLayout flContent;

        public CouponViewHolder(View view) {
            tvBadge = (TextView) view.findViewById(R.id.tv_1);
            tvAmount = (TextView) view.findViewById(R.id.tv_money);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvTitle = (TextView) view.findViewById(R.id.tv_coupon);
            tvCondition = (TextView) view.findViewById(R.id.tv_info);
            ivSelect = (ImageView) view.findViewById(R.id.iv_select);
            flContent = (FrameLayout) view.findViewById(R.id.fl_content);
        }
    }
}
