/*
 * Shows a list of budget records, one row per BudgetModel.Model, with a title, a formatted time
 * and a signed price. Before real rows appear, getItemViewType swaps in an empty or a loading
 * placeholder, and onCreateBaseViewHolder builds the matching holder. The ViewHolder fills each
 * row in setItem and, on click, opens budget details keyed by whichever id the record carries.
 */
package com.symerex.bayinteacher.module.user.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.DateUtils;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ViewUtils;
import com.symerex.bayinteacher.common.views.EmptyViewHolder;
import com.symerex.bayinteacher.common.views.LoadingViewHolder;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseRecyclerAdapter;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseViewHolder;
import com.symerex.bayinteacher.module.user.model.BudgetModel;

/**
 * - 预算列表适配器
 */

public class BudgetListAdapter extends BaseRecyclerAdapter<BudgetModel.Model> {

    /**
     * Set through setEmpty; while true every position reports the empty placeholder, even if items
     * are present.
     */
    private boolean empty;

    public BudgetListAdapter(Context context) {
        super(context);
    }

    public void setEmpty(boolean empty) {

        this.empty = empty;
    }

    // 1008: empty placeholder, 1009: loading placeholder
    @Override
    public int getItemViewType(int position) {
        if (empty)
            return 1008;

        // With no items yet and empty false, each position shows the loading placeholder instead.
        if (getItems() == null || getItems().size() == 0)
            return 1009;

        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder<BudgetModel.Model> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1008)
            return new EmptyViewHolder(parent, getPlaceholderParam());
        else if (viewType == 1009)
            return new LoadingViewHolder(parent, getPlaceholderParam());
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<BudgetModel.Model> {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.budget_list_item);
        }

        @Override
        public void initView(View view) {
            super.initView(view);
            // ButterKnife.bind fills the three @BindView fields; setItem relies on them being set.
            ButterKnife.bind(this, view);
        }

        @Override
        public void setItem(BudgetModel.Model model) {
            super.setItem(model);

            tvTitle.setText(model.title);
            ViewUtils.setDinRegular(tvTime);
            ViewUtils.setDinBold(tvPrice);
            // create_time must be a decimal number string; Long.parseLong throws
            // NumberFormatException otherwise.
            tvTime.setText(DateUtils.formatMinute(Long.parseLong(model.create_time)));
            StringBuffer stringBuffer ;
            // Records with a top-up or withdrawal id show pay_balance_money; all others show
            // order_money.
            if (StringUtils.isNotEmpty(model.balancetopup_id)||StringUtils.isNotEmpty(model.balancewithdraw_id))
                stringBuffer=new StringBuffer(model.pay_balance_money);
            else {
                stringBuffer=new StringBuffer(model.order_money);
            }
            // The amount must have at least one character, its sign, since the currency mark goes
            // after index 0: "+25.00" becomes "+¥25.00", while an empty string throws
            // StringIndexOutOfBoundsException.
            stringBuffer.insert(1, "¥");
            tvPrice.setText(stringBuffer.toString());
            // Only a leading plus gets the c_42b4ff color; "-8.50", shown as "-¥8.50", gets
            // black80.
            if (stringBuffer.substring(0, 1).equals("+"))
                tvPrice.setTextColor(BudgetListAdapter.this.context.getResources().getColor(R.color.c_42b4ff));
            else
                tvPrice.setTextColor(BudgetListAdapter.this.context.getResources().getColor(R.color.black80));
        }

        @Override
        public void onItemClick(BudgetModel.Model model) {
            super.onItemClick(model);
            // Checks top-up before withdrawal, passing the matching key with model.id; an order
            // record gets an empty key and order_id instead.
            if(StringUtils.isNotEmpty(model.balancetopup_id))
            {
                Navigator.launchBudgetDetails(BudgetListAdapter.this.context,"balancetopup_id",model.id);
            }
            else if(StringUtils.isNotEmpty(model.balancewithdraw_id))
            {
                Navigator.launchBudgetDetails(BudgetListAdapter.this.context,"balancewithdraw_id",model.id);
            }
            else
            {
                Navigator.launchBudgetDetails(BudgetListAdapter.this.context,"",model.order_id);
            }


        }
    }
}
