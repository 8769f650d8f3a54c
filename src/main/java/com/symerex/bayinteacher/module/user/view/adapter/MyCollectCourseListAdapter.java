/*
 * Shows the user's collected courses in a recycler list, each row with a cover image, a title and
 * a description line, and opens a details screen when a row is tapped. getItemViewType picks a row
 * kind and onCreateBaseViewHolder builds the matching holder. That is an empty placeholder when
 * forceEmpty is set, a loading placeholder while the data list is null or empty, and otherwise a
 * course row. The row holder binds its views in initView, and setItem then fills them.
 */
package com.symerex.bayinteacher.module.user.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.views.EmptyViewHolder;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.common.views.LoadingViewHolder;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseRecyclerAdapter;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseViewHolder;
import com.symerex.bayinteacher.module.user.model.CollectModel;

public class MyCollectCourseListAdapter extends BaseRecyclerAdapter<CollectModel.DataBean> {

    /**
     * When true, every position reports the empty-view type, overriding the data check below.
     */
    private boolean forceEmpty;

    public MyCollectCourseListAdapter(Context context) {
        super(context);
    }

    // 1008 shows the empty view, 1009 the loading view
    @Override
    public int getItemViewType(int position) {
        if (forceEmpty)
            return 1008;

        // A null list and an empty list are treated alike, so both show the loading view rather
        // than the empty view.
        if (getData() == null || getData().size() == 0) {
            return 1009;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public BaseViewHolder<CollectModel.DataBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1008) {
            return new EmptyViewHolder(parent, getListener());
        } else if (viewType == 1009) {
            return new LoadingViewHolder(parent, getListener());
        }
        return new MyCollectCourseListAdapter.ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<CollectModel.DataBean> {
        @BindView(R.id.iv_cover_big)
        RoundedImageView ivCoverBig;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_info)
        TextView tvInfo;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.workplace_classroom_item);
        }

        @Override
        public void setItem(CollectModel.DataBean item) {
            super.setItem(item);
            // Any exception while filling the row, for example from a null item, is printed and
            // swallowed so the bind does not crash. Views filled before the failure keep their new
            // values.
            try {
                ImageLoader.display(item.image, ivCoverBig);
                tvTitle.setText(item.gg_title);
                tvInfo.setText(item.gg_seo_des);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        @Override
        public void initView(View itemView) {
            super.initView(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onItemClick(CollectModel.DataBean item) {
            super.onItemClick(item);
            // Passes title, description and id so the details screen opens from this row's own
            // data.
            Navigator.launchWorkplaceDetails(MyCollectCourseListAdapter.this.context, item.gg_title, item.gg_seo_des, item.gg_id);
         }
    }
}
