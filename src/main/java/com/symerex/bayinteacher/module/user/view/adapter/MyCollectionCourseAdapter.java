/*
 * Lists collected institutions, each row showing a cover, a recommendation badge, a title, tags
 * and an address, and opens the institution's detail screen on tap. The view type chooses between
 * an empty placeholder, a loading placeholder for a null or empty list, and a real row. The holder
 * extends the raw BaseViewHolder, so its setItem and onItemClick take Object. Each casts the item
 * to CollectModel.DataBean and forwards it to bindData or openInstitution.
 */
package com.symerex.bayinteacher.module.user.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.symerex.bayinteacher.module.user.model.CollectModel;

public class MyCollectionCourseAdapter extends BaseRecyclerAdapter<CollectModel.DataBean> {

    private boolean forceEmpty;

    public MyCollectionCourseAdapter(Context context) {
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
    public BaseViewHolder<CollectModel.DataBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1008) {
            return new EmptyViewHolder(parent, getListener());
        } else if (viewType == 1009) {
            return new LoadingViewHolder(parent, getListener());
        }
        return new MyCollectionCourseAdapter.ViewHolder(parent);
    }

    /**
     * Raw type: the casts in setItem and onItemClick throw ClassCastException if an item of
     * another type reaches this holder.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_cover_big)
        RoundedImageView ivCoverBig;
        @BindView(R.id.iv_recomment)
        ImageView ivRecomment;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_mi)
        TextView tvMi;
        @BindView(R.id.tv_name)
        TextView tvName;

        @Override
        public void setItem(Object item) {
            bindData((CollectModel.DataBean) item);
        }

        @Override
        public void onItemClick(Object item) {
            openInstitution((CollectModel.DataBean) item);
        }

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.school_collection_list_item);
        }

        /**
         * Calls the base onItemClick first, then navigates using only the institution id.
         */
        public void openInstitution(CollectModel.DataBean item) {
            super.onItemClick(item);
            Navigator.launchDetailSchool(MyCollectionCourseAdapter.this.context, item.ins_id);
        }

        public void bindData(CollectModel.DataBean item) {
            // Calls the base setItem before filling the views, so the base class still handles the
            // item as it does for every holder.
            super.setItem(item);
            ImageLoader.display(item.image, ivCoverBig);
            // Only the exact string "1" shows the badge. Any other value, including "0" or "true",
            // hides it with GONE so it takes no space.
            if (item.ins_is_recomment.equals("1")) {
                ivRecomment.setVisibility(View.VISIBLE);
            } else {
                ivRecomment.setVisibility(View.GONE);
            }
            // The ll_title container and tv_mi are bound but not changed here.
            tvTitle.setText(item.ins_title);
            tvType.setText(item.ins_institutiontags);
            tvName.setText(item.ins_address);
        }

        @Override
        public void initView(View itemView) {
            super.initView(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
