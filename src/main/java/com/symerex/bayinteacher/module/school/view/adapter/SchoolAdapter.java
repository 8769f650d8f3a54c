/*
 * Adapts a list of SchoolCourseListModel rows for a RecyclerView and swaps in a placeholder row
 * when there is nothing to show. getItemViewType picks one of three holder kinds from the
 * emptyMode flag and the current data, and onCreateBaseViewHolder builds the matching holder:
 * empty, loading, or a course card. The caller sets emptyMode after each load. While data is
 * missing or empty and emptyMode is off, the loading holder is chosen. Each course card binds its
 * cover, title, first teacher, price and tags, plus a click that opens that course's details.
 */
package com.symerex.bayinteacher.module.school.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ViewUtils;
import com.symerex.bayinteacher.common.views.BannerImageLoader;
import com.symerex.bayinteacher.common.views.EmptyViewHolder;
import com.symerex.bayinteacher.common.views.LoadingViewHolder;
import com.symerex.bayinteacher.common.views.flowlayout.FlowLayout;
import com.symerex.bayinteacher.common.views.flowlayout.TagAdapter;
import com.symerex.bayinteacher.common.views.flowlayout.TagFlowLayout;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseRecyclerAdapter;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseViewHolder;
import com.symerex.bayinteacher.module.school.model.SchoolCourseListModel;

import java.util.List;

public class SchoolAdapter extends BaseRecyclerAdapter<SchoolCourseListModel> {

    /**
     * Used inside the holders for launching the details screen and inflating tag views; the
     * placeholder holders take the base class's getContext() instead.
     */
    Context context;


    public SchoolAdapter(Context context) {
        super(context);
        this.context = context;

    }

    /**
     * 是否显示空视图
     **/
    private boolean emptyMode;

    /**
     * emptyMode is checked first in getItemViewType, so once set it shows the empty holder even
     * when the data is empty, which would otherwise select the loading holder.
     */
    public void setEmptyMode(boolean emptyMode) {
        this.emptyMode = emptyMode;
    }

    /**
     * 加载或者空视图
     **/

    @Override
    public int getItemViewType(int position) {
        // Example: emptyMode false with getData() empty gives 1009 and a loading holder; emptyMode
        // true gives 1008 and an empty holder whatever the data; otherwise the base class's type
        // leads to a course card.
        if (emptyMode) {
            return 1008;
        } else if (getData() == null || getData().size() == 0) {
            return 1009;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public BaseViewHolder<SchoolCourseListModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1008) {
            return new EmptyViewHolder(parent, getContext());
        } else if (viewType == 1009) {
            return new LoadingViewHolder(parent, getContext());
        } else {
            return new SchoolCourseViewHolder(parent);
        }
    }

    /**
     * viewholder
     */
    class SchoolCourseViewHolder extends BaseViewHolder<SchoolCourseListModel> {

        TextView tvTitle, tvPrice, tvTeacher, tvPriceUnit;
        RoundedImageView ivCover;
        View itemView;
        TagFlowLayout tagFlow;

        public SchoolCourseViewHolder(ViewGroup parent) {

            super(parent, R.layout.school_under_line_course_item);
        }

        @Override
        public void initView(View itemView) {
            super.initView(itemView);
            this.itemView = itemView;
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvTeacher = (TextView) itemView.findViewById(R.id.tv_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_money);
            ivCover = (RoundedImageView) itemView.findViewById(R.id.iv_cover_big);
            tagFlow = (TagFlowLayout) itemView.findViewById(R.id.tag_flow);
            tvPriceUnit = (TextView) itemView.findViewById(R.id.tv_price_type);
        }

        @Override
        public void setItem(final SchoolCourseListModel model) {
            // Every view and the click listener are reassigned on each bind, because a recycled
            // holder still carries the previous course's values.
            super.setItem(model);
            // Without banner_img_change the cover is cleared on this bind.
            if (model.banner_img_change != null) {
                BannerImageLoader.load(model.banner_img_change.image, ivCover);
            } else {
                ivCover.setImageDrawable(null);
            }


            tvTitle.setText(model.title);
            // Only the first teacher's title is shown; a null or empty list blanks the text so a
            // recycled row keeps no old name.
            if (model.teacher_ids_change != null && model.teacher_ids_change.size() > 0) {
                tvTeacher.setText("授课教师:" + model.teacher_ids_change.get(0).title);
            } else {
                tvTeacher.setText("");
            }


            // Both prices are compared as strings against "0.00", so both must be non-null. If
            // both are nonzero, the single price gets the "from" suffix: 120.00 and 900.00 show
            // 120.00 元起. If one is zero, the nonzero one is shown with 元: 0.00 and 900.00 show
            // 900.00 元. Both zero shows 0.00 元.
            if (!model.single_price.equals("0.00") && !model.total_price.equals("0.00")) {
                tvPrice.setText(model.single_price);
                tvPriceUnit.setText(" 元起");
            } else {
                if (!model.single_price.equals("0.00")) {
                    tvPrice.setText(model.single_price);
                } else {
                    tvPrice.setText(model.total_price);
                }
                tvPriceUnit.setText(" 元");
            }

            ViewUtils.setDinBold(tvPrice);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Navigator.launchCurriculumDetails(context, model.id);
                }
            });

            //标签
            final List<String> tags = StringUtils.splitSlashSegments(model.lessontags);

            // A fresh TagAdapter on each bind replaces the previous row's tags; each string
            // inflates its own school_type view with the text in tv_tag.
            tagFlow.setAdapter(new TagAdapter<String>(tags) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // 动态加载标签布局
                    View tv = View.inflate(context, R.layout.school_type, null);
                    ((TextView) tv.findViewById(R.id.tv_tag)).setText(s);
                    return tv;
                }
            });

        }

        // BaseViewHolder has no recycle hook, so nothing calls this.
        public void recycle(SchoolCourseListModel model) {
        }
    }

}
