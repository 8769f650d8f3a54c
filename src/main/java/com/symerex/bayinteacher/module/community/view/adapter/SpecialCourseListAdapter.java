/*
 * Supplies the rows of a topic-course list on top of BaseRecyclerAdapter, choosing among three row
 * kinds: a placeholder for error or empty results, a loading row while there are no items, and a
 * course row. getItemViewType picks the kind from the emptyState flag and the item list, and
 * onCreateBaseViewHolder maps that code to a holder. Each course holder fills its views from a
 * SpecialCourseModel and, when the course is unlocked, opens it on click. setEmptyState only
 * stores the flag; it does not refresh the list itself.
 */
package com.symerex.bayinteacher.module.community.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.symerex.bayinteacher.module.community.model.SpecialCourseModel;

//专题课程列表adapter
public class SpecialCourseListAdapter extends BaseRecyclerAdapter<SpecialCourseModel> {
    /**
     * While true, every position reports the placeholder type, even when items exist.
     */
    private boolean emptyState;

    public void setEmptyState(boolean emptyState) {
        this.emptyState = emptyState;
    }

    public SpecialCourseListAdapter(Context context) {
        super(context);
    }

    /**
     * The checks run in order, so emptyState wins over an empty list: with emptyState true and
     * zero items the result is 1008, not 1009. Both codes must match the ones tested in
     * onCreateBaseViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        //如果有错误或者空数据的情况下对应占位布局
        if (emptyState) {
            return 1008;
        }
        //如果集合没有数据就显示正在请求布局
        if (getItems() == null || getItems().size() == 0) {
            return 1009;
        }

        // Only a non-empty list with emptyState false reaches the base class's type.
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder<SpecialCourseModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1008 or 1009, including whatever the base class returns, gets a
        // course row.
        if (viewType == 1008) {
            return new EmptyViewHolder(parent, getListener());
        } else if (viewType == 1009) {
            return new LoadingViewHolder(parent, getListener());
        }

        return new ViewHolder(parent);
    }

    /**
     * Holds the views of one special_course_rv_item row; ButterKnife fills the fields during
     * initView.
     */
    public class ViewHolder extends BaseViewHolder<SpecialCourseModel> {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_clock)
        ImageView ivClock;
        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.iv_image)
        RoundedImageView ivImage;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_school_name)
        TextView tvSchoolName;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.special_course_rv_item);
        }

        @Override
        public void setItem(SpecialCourseModel model) {
            super.setItem(model);
            // Any exception while filling the row, such as one from a null model, is printed and
            // swallowed, so the row keeps whatever was set before the throw.
            try{
                tvTitle.setText(model.title);
                //是否解锁
                if (model.open==0){
                    ivStatus.setImageResource(R.mipmap.special_unlock);
                }else{
                    ivStatus.setImageResource(R.mipmap.icon_play);
                }
                //打卡状态
                if (model.open==1&&model.status==0){
                    ivClock.setVisibility(View.GONE);
                    ivClock.setImageResource(R.mipmap.special_unclock);
                }else if (model.open==1&&model.status==1){
                    ivClock.setVisibility(View.GONE);
                    ivClock.setImageResource(R.mipmap.special_clocked);
                }else{
                    ivClock.setVisibility(View.GONE);
                }
                ImageLoader.load(model.img_thumb, ivImage);
                tvName.setText(model.course_title);
                // A teacher "T" and school "S" give "T S"; a null part is rendered as the text
                // "null" by string concatenation.
                tvSchoolName.setText(model.course_teacher +" "+model.course_school);

            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        @Override
        public void initView(View view) {
            super.initView(view);
            // Binding must run before setItem, since the fields stay null until then.
            ButterKnife.bind(this, view);
        }

        @Override
        public void onItemClick(SpecialCourseModel item) {
            super.onItemClick(item);
            // A locked course (open 0) gets only the base click handling. Any other value passes
            // the thumbnail, course URL, school id and course id to Navigator along with the
            // adapter's context.
            if (item.open!=0) {
                Navigator.noOpWithFourStrings(SpecialCourseListAdapter.this.context,item.img_thumb,item.course_url,item.school_id,item.course_id);
            }
        }
    }
}
