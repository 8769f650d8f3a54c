/*
 * Lists courses from CourserListModel.Model in a BaseRecyclerAdapter, with two placeholder row
 * types. getItemViewType picks the empty or loading type from the empty flag and the data size,
 * and onCreateBaseViewHolder maps each type to a holder. The course ViewHolder fills its views in
 * setItem and opens the video detail screen when tapped. The empty flag keeps its value until
 * setEmpty is called again.
 */
package com.symerex.bayinteacher.module.learnsound.view.adapter;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class LearnCourseListAdapter extends BaseRecyclerAdapter<CourserListModel.Model> {

    /**
     * When true, every position becomes the empty view, whatever data is present.
     */
    private boolean empty;

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public LearnCourseListAdapter(Context context) {
        super(context);
    }

    // 1008: empty view, 1009: loading view
    @Override
    public int getItemViewType(int position) {
        // The order of the checks matters, because the empty flag wins over loading. For example,
        // empty true with 3 items gives 1008 at all three positions, while empty false with no
        // data gives 1009.
        if (empty) {
            return 1008;
        }
        if (getData() == null || getData().size() == 0) {
            return 1009;
        }
        // Only rows with data reach the base type. onCreateBaseViewHolder turns that type into a
        // course ViewHolder.
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder<CourserListModel.Model> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1008)
            return new EmptyViewHolder(parent, getContext());
        if (viewType == 1009)
            return new LoadingViewHolder(parent, getContext());
        // Any type other than the two placeholders gets a course row built from course_list_item.
        return new ViewHolder(parent);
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
            // The base setItem runs first, then this method fills the views from the model.
            super.setItem(model);
            try {
                ImageLoader.load(model.image, ivCoverBig);
                tvTitle.setText(model.title);

                // The teacher title is shown when present. An empty t_title falls back to
                // ins_title.
                if (StringUtils.isNotEmpty(model.t_title)){
                    tvName.setText(model.t_title);
                }else {
                    tvName.setText(model.ins_title);
                }

                // The counts arrive as strings, and an empty count shows as 0. For example,
                // page_view "25" gives "25人 学习", and an empty total_num gives "共0课".
                if (StringUtils.isNotEmpty(model.page_view)){
                    tvTip.setText(model.page_view +"人 学习");
                }else {
                    tvTip.setText("0人 学习");
                }

                if (StringUtils.isNotEmpty(model.total_num)){
                    tvNumber.setText("共"+model.total_num+"课");
                }else {
                    tvNumber.setText("共0课");
                }
            }catch (Exception e){
                // A failure such as a null model is printed, and the row stays partly filled.
                ThrowableExtension.printStackTrace(e);
            }
        }

        @Override
        public void initView(View itemView) {
            super.initView(itemView);
            // The @BindView fields stay null until this bind runs.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onItemClick(final CourserListModel.Model item) {
            super.onItemClick(item);
            // Uses the outer adapter's context to open the video detail screen for this course's
            // id.
            Navigator.launchVideoDetail(LearnCourseListAdapter.this.context, item.id);
        }
    }
}
