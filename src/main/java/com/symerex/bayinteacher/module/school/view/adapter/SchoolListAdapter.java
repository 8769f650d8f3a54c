/*
 * Shows schools in a list built on BaseRecyclerAdapter, with two placeholder row types besides the
 * normal one. getItemViewType picks the type (the empty view when showEmpty is set, the loading
 * view when there is no data, or else the base type), and onCreateBaseViewHolder maps each type to
 * its holder. Normal rows show a school's banner, title, trimmed address and tags, reveal the
 * iv_recomment image when is_recomment is "1", and open the school's detail page on tap.
 */
package com.symerex.bayinteacher.module.school.view.adapter;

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
import com.symerex.bayinteacher.module.school.model.SchoolListModel;

public class SchoolListAdapter extends BaseRecyclerAdapter<SchoolListModel> {
    boolean compact;

    /**
     * Set by the caller through setShowEmpty; it takes precedence over whether data exists.
     */
    private boolean showEmpty; //是否显示空视图

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    public SchoolListAdapter(Context context, boolean compact) {
        super(context);
        this.compact = compact;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, showEmpty true gives 1008 even with data, and showEmpty false with null or
        // empty data gives 1009.
        if (showEmpty)
            return 1008;
        else {
            if (getData() == null || getData().size() == 0)
                return 1009;
            else
                return super.getItemViewType(position);
        }
    }

    @Override
    public BaseViewHolder<SchoolListModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // These numbers must match those returned by getItemViewType; any other type builds a
        // school row.
        if (viewType == 1008) {
            return new EmptyViewHolder(parent, getPlaceholderParam());
        } else if (viewType == 1009) {
            return new LoadingViewHolder(parent, getPlaceholderParam());
        } else {
            return new ViewHolder(parent);
        }
    }


    class ViewHolder extends BaseViewHolder<SchoolListModel> {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.iv_cover_big)
        RoundedImageView ivCoverBig;
        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_mi)
        TextView tv_mi;

        @BindView(R.id.iv_recomment)
        ImageView ivRecomment;

        public ViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.school_list_item);
        }

        @Override
        public void setItem(SchoolListModel item) {
            // The item must have non-null banner_img_change, address and is_recomment, since each
            // is dereferenced directly.
            super.setItem(item);
            ImageLoader.load(item.banner_img_change.image, ivCoverBig);
            tvTitle.setText(item.title);
            tvName.setText(item.address.trim());
            tvType.setText(item.institutiontags);
            if (item.is_recomment.equals("1")) {
                ivRecomment.setVisibility(View.VISIBLE);
            } else {
                ivRecomment.setVisibility(View.GONE);
            }
        }

        @Override
        public void initView(View root) {
            super.initView(root);
            // Fills the @BindView fields from the row root; setItem reads those fields.
            ButterKnife.bind(this, root);
        }

        @Override
        public void onItemClick(SchoolListModel item) {
            super.onItemClick(item);
            // Uses the outer adapter's context and the school id to open the detail page.
            Navigator.launchDetailSchool(SchoolListAdapter.this.context, item.id);
        }
    }
}
