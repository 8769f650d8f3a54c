/*
 * Shows the user's coupons, one row per DiscountModel.CouponList.Model, with amount, title,
 * condition and time text. getItemViewType and onCreateBaseViewHolder swap in a coupon-specific
 * empty placeholder or a loading placeholder before real rows exist. The status given to the
 * constructor applies to every row: setItem uses it to pick the text colors, the frame backgrounds
 * and whether ivIsExprired shows.
 */
package com.symerex.bayinteacher.module.user.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.utils.ViewUtils;
import com.symerex.bayinteacher.common.views.EmptyCouponViewHolder;
import com.symerex.bayinteacher.common.views.LoadingViewHolder;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseRecyclerAdapter;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseViewHolder;
import com.symerex.bayinteacher.module.shop.model.DiscountModel;

public class CouponListAdapter extends BaseRecyclerAdapter<DiscountModel.CouponList.Model> {
    /**
     * While true, every position is the empty placeholder, which takes precedence over loading.
     */
    private boolean empty;

    public void setEmpty(boolean empty) {

        this.empty = empty;
    }

    /**
     * Fixed at construction, so all rows share one styling; no setter changes it afterwards.
     */
    private String status;

    /**
     * status is stored for the switch in bind; a null value makes that switch throw.
     */
    public CouponListAdapter(Context context, String status) {
        super(context);
        this.status = status;
    }


    // 1008: empty placeholder, 1009: loading placeholder
    @Override
    public int getItemViewType(int position) {
        if (empty)
            return 1008;
        // With empty false and no items, each position is the loading placeholder.
        if (getItems() == null || getItems().size() == 0)
            return 1009;
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder<DiscountModel.CouponList.Model> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1008)
            return new EmptyCouponViewHolder(parent, getPlaceholderParam());
        else if (viewType == 1009)
            return new LoadingViewHolder(parent, getPlaceholderParam());

        return new ViewHolder(parent);

    }

    /**
     * Row holder inflating coupon_diascout_item; ivSelect, llContent and llMoeny are bound, but
     * setItem leaves them as the layout defines them.
     */
    class ViewHolder extends BaseViewHolder<DiscountModel.CouponList.Model> {

        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.tv_coupon)
        TextView tvCoupon;
        @BindView(R.id.tv_1)
        TextView tv_¥;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.fl_content)
        FrameLayout flContent;
        @BindView(R.id.ll_moeny)
        LinearLayout llMoeny;
        @BindView(R.id.iv_isExprired)
        ImageView ivIsExprired;
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.coupon_diascout_item);
        }

        @Override
        public void initView(View view) {
            super.initView(view);
            // Fills the @BindView fields, which setItem reads.
            ButterKnife.bind(this, view);
        }

        @Override
        public void setItem(DiscountModel.CouponList.Model model) {
            super.setItem(model);

            ViewUtils.setDinBold(tv_¥);
            ViewUtils.setDinBold(tvMoney);
            // coupontype_id must be non-null; type "2" hides the ¥ label and any other value shows
            // it, and both branches are needed because holders are reused.
            if (model.coupontype_id.equals("2"))
                tv_¥.setVisibility(View.GONE);
            else
                tv_¥.setVisibility(View.VISIBLE);
            // The condition and time values are appended to fixed labels as they are; a null value
            // appends the text "null".
            tvInfo.setText("使用条件：" + model.condition);
            tvTime.setText("使用时间：" + model.time);
            tvCoupon.setText(model.title);
            // coupon_sum is shown without a currency mark; the tv_¥ view beside it supplies one
            // except for coupon type "2".
            tvMoney.setText(model.coupon_sum);
            // Colors and backgrounds come only from status, not from the model: "1" uses
            // c_8cf5a623 text with stroke_f5a623 and stroke_20f5a623 backgrounds, "2" and "3"
            // share black20 text with stroke_black10 and stroke_black05, and only "3" shows
            // ivIsExprired. Any other status matches no case and leaves whatever styling the
            // reused views already had.
            switch (status) {
                case "1":
                    ivIsExprired.setVisibility(View.GONE);
                    tv_¥.setTextColor(CouponListAdapter.this.context.getResources().getColor(R.color.c_8cf5a623));
                    tvMoney.setTextColor(CouponListAdapter.this.context.getResources().getColor(R.color.c_8cf5a623));
                    flContent.setBackground(CouponListAdapter.this.context.getResources().getDrawable(R.drawable.stroke_f5a623));
                    rlContent.setBackground(CouponListAdapter.this.context.getResources().getDrawable(R.drawable.stroke_20f5a623));
                    break;

                case "2":
                    ivIsExprired.setVisibility(View.GONE);
                    tv_¥.setTextColor(CouponListAdapter.this.context.getResources().getColor(R.color.black20));
                    tvMoney.setTextColor(CouponListAdapter.this.context.getResources().getColor(R.color.black20));
                    flContent.setBackground(CouponListAdapter.this.context.getResources().getDrawable(R.drawable.stroke_black10));
                    rlContent.setBackground(CouponListAdapter.this.context.getResources().getDrawable(R.drawable.stroke_black05));

                    break;
                case "3":
                    ivIsExprired.setVisibility(View.VISIBLE);
                    tv_¥.setTextColor(CouponListAdapter.this.context.getResources().getColor(R.color.black20));
                    tvMoney.setTextColor(CouponListAdapter.this.context.getResources().getColor(R.color.black20));
                    flContent.setBackground(CouponListAdapter.this.context.getResources().getDrawable(R.drawable.stroke_black10));
                    rlContent.setBackground(CouponListAdapter.this.context.getResources().getDrawable(R.drawable.stroke_black05));

                    break;

            }
        }


    }

}
