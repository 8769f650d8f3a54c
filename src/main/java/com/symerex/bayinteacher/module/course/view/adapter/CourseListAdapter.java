/*
 * Shows a recycler list of course cards and swaps in a placeholder row while there is nothing to
 * show. getItemViewType chooses between the empty placeholder, the loading placeholder and a
 * normal card, and onCreateBaseViewHolder turns that type into a holder. A card's views are bound
 * in initView and filled from a CourserListModel.Model in setItem, and tapping a card opens the
 * video detail screen for that course id.
 */
package com.symerex.bayinteacher.module.course.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.views.EmptyViewHolder;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.common.views.LoadingViewHolder;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseRecyclerAdapter;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseViewHolder;
import com.symerex.bayinteacher.module.course.model.CourserListModel;

public class CourseListAdapter extends BaseRecyclerAdapter<CourserListModel.Model> {

    /**
     * The caller sets this once a load returns no courses; while it is true, every row reports the
     * empty type, even if data is present.
     */
    private boolean empty;

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public CourseListAdapter(Context context) {
        super(context);
    }

    // 1008: empty view, 1009: loading view while there is no data yet
    @Override
    public int getItemViewType(int position) {
        if (empty)
            return 1008;
        // With the flag false and a null or zero-size list, the row is the loading placeholder;
        // for example, before the first page arrives getData() is empty and the type is 1009.
        if (getData() == null || getData().size() == 0)
            return 1009;
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder<CourserListModel.Model> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1008) {
            return new EmptyViewHolder(parent, getPlaceholderConfig());
        } else if (viewType == 1009) {
            return new LoadingViewHolder(parent, getPlaceholderConfig());
        } else {
            return new ViewHolder(parent);
        }
    }

    public class ViewHolder extends BaseViewHolder<CourserListModel.Model> {

        @BindView(R.id.iv_cover_big)
        RoundedImageView ivCoverBig;
        @BindView(R.id.iv_type)
        ImageView ivType;
        @BindView(R.id.rl_cover_big)
        RelativeLayout rlCoverBig;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.tv_number)
        TextView tvNumber;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.course_list_item);
        }

        @Override
        public void setItem(CourserListModel.Model model) {
            super.setItem(model);
            // Any exception while filling the card is printed and swallowed, so the row keeps
            // whatever was set before the failure.
            try {
                ImageLoader.load(model.image, ivCoverBig);
                tvTitle.setText(model.title);
                // The teacher and institution names share one line, joined by two spaces, so "A"
                // and "B" give "A  B".
                if (StringUtils.isNotEmpty(model.t_title))
                    tvName.setText(model.t_title + "  " + model.ins_title);
                else
                    tvName.setText(model.ins_title);
                // Counts arrive as strings and are shown as given, or as 0 when empty; for
                // example, page_view "12" shows "12人 学习".
                if (StringUtils.isNotEmpty(model.page_view))
                    tvTip.setText(model.page_view + "人 学习");
                else
                    tvTip.setText("0人 学习");
                if (StringUtils.isNotEmpty(model.total_num))
                    tvNumber.setText("共" + model.total_num + "课");
                else
                    tvNumber.setText("共0课");
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        @Override
        public void initView(View view) {
            super.initView(view);
            // This runs the generated CourseListAdapter$ViewHolder_ViewBinding, which fills the
            // fields above from the inflated course_list_item.
            butterknife.ButterKnife.bind(this, view);
        }

        @Override
        public void onItemClick(CourserListModel.Model model) {
            super.onItemClick(model);

            // Uses the adapter's context and passes only the course id on.
            Navigator.launchVideoDetail(CourseListAdapter.this.context, model.id);
        }
    }
}
