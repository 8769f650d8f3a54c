/*
 * Lists schools as rows of SchoolListModel, showing cover image, title, address, tags and a
 * delivery time, with a badge for recommended entries. As in the other list adapters,
 * getItemViewType yields an empty or loading placeholder before real rows exist, and
 * onCreateBaseViewHolder builds the matching holder. Tapping a row opens the school's detail
 * screen by id.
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
import com.symerex.bayinteacher.common.utils.DateUtils;
import com.symerex.bayinteacher.common.views.EmptyViewHolder;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.common.views.LoadingViewHolder;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseRecyclerAdapter;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseViewHolder;
import com.symerex.bayinteacher.module.school.model.SchoolListModel;

public class DeliveryAdapter extends BaseRecyclerAdapter<SchoolListModel> {

    /**
     * When true, every position reports the empty placeholder, ahead of the loading check.
     */
    private boolean empty;

    public void setEmpty(boolean empty) {

        this.empty = empty;
    }

    public DeliveryAdapter(Context context) {
        super(context);
    }

    // 1008: empty placeholder, 1009: loading placeholder
    @Override
    public int getItemViewType(int position) {
        if (empty)
            return 1008;

        // With the empty flag false and no items, every position is the loading placeholder.
        if (getItems() == null || getItems().size() == 0)
            return 1009;

        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder<SchoolListModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1008)
            return new EmptyViewHolder(parent, getPlaceholderParam());
        else if (viewType == 1009)
            return new LoadingViewHolder(parent, getPlaceholderParam());
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<SchoolListModel> {

        @BindView(R.id.iv_cover_big)
        RoundedImageView ivCoverBig;
        @BindView(R.id.iv_agency)
        ImageView ivAgency;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.index_delivery_item);
        }

        @Override
        public void initView(View view) {
            super.initView(view);
            // Populates the eight @BindView fields that setItem writes to.
            ButterKnife.bind(this, view);
        }

        @Override
        public void setItem(SchoolListModel model) {
            super.setItem(model);
            // The delete icon from index_delivery_item is hidden on every bind, so this list never
            // offers it.
            ivDelete.setVisibility(View.GONE);
            // is_recomment must be non-null; only "1" shows ivAgency, and the else branch resets a
            // reused holder.
            if (model.is_recomment.equals("1"))
                ivAgency.setVisibility(View.VISIBLE);
            else
                ivAgency.setVisibility(View.GONE);

            tvTitle.setText(model.title);
            tvAddress.setText(model.address);
            tvType.setText(model.institutiontags);
            ImageLoader.load(model.image, ivCoverBig);
            // r_create_time must parse as a long, else NumberFormatException; the formatted value
            // follows the label with no separator.
            tvTime.setText("投递时间" + DateUtils.formatDateMinute(Long.parseLong(model.r_create_time)));


        }

        @Override
        public void onItemClick(SchoolListModel model) {
            super.onItemClick(model);
            // Only model.id is passed; the record's other fields are not forwarded to the detail
            // screen.
            Navigator.launchDetailSchool(DeliveryAdapter.this.context,model.id);
        }
    }
}
