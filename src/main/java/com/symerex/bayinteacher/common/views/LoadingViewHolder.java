/*
 * Row that shows the view_loading layout. initView binds its tv_empty text with ButterKnife, and
 * bindData changes nothing, so the row appears exactly as inflated.
 */
package com.symerex.bayinteacher.common.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseViewHolder;

public class LoadingViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_empty)
    AppCompatTextView tvEmpty;
    Context context;

    public LoadingViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.view_loading);
        this.context = context;
    }

    @Override
    public void initView(View itemView) {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData() {

    }

}
