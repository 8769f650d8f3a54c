/*
 * Lists point-record entries through the shared BaseRecyclerAdapter base, using one holder type.
 * The holder binds its three text views with ButterKnife and fills them with the entry's remark,
 * creation time and signed value.
 */
package com.symerex.bayinteacher.module.user.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.utils.ViewUtils;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseRecyclerAdapter;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseViewHolder;
import com.symerex.bayinteacher.module.user.model.YinfuModel;

public class YinfuRecordAdapter extends BaseRecyclerAdapter<YinfuModel.Model> {
    public YinfuRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<YinfuModel.Model> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<YinfuModel.Model> {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_num)
        TextView tvNum;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.yinfu_record_item);
        }

        @Override
        public void initView(View itemView) {
            // Fills the @BindView fields through the matching ViewBinding class, so it must run
            // before setItem reads them.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setItem(YinfuModel.Model item) {
            super.setItem(item);
            tvName.setText(item.remark);
            // The time gets the regular DIN styling here, the value the medium one after its text
            // is set.
            ViewUtils.setDinRegular(tv_time);
            tv_time.setText(item.created_at);
            // Points gained ("+5") take the highlight colour, points spent ("-15") the plain one.
            if(Integer.parseInt(item.value) > 0){
                // mContext comes from the outer adapter, reached with YinfuRecordAdapter.this
                // because this holder is an inner class.
                tvNum.setTextColor(YinfuRecordAdapter.this.mContext.getResources().getColor(R.color.c_42b4ff));
            }else{
                // A value of exactly zero also lands here. A value that is not a plain integer
                // makes parseInt throw NumberFormatException before the value text is set.
                tvNum.setTextColor(YinfuRecordAdapter.this.mContext.getResources().getColor(R.color.black65));
            }
            // The value text is set before setDinMedium runs, so the styling is applied over
            // the final string.
            tvNum.setText(item.value);
            ViewUtils.setDinMedium(tvNum);
        }

        @Override
        public void onItemClick(YinfuModel.Model item) {
            // Adds nothing to the base click handling.
            super.onItemClick(item);
        }
    }
}
