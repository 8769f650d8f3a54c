/*
 * Lists schools from SchoolListModel in a BaseRecyclerAdapter, with one placeholder row when there
 * is no data. getItemCount reserves that row, getItemViewType marks it as loading, or as empty
 * once setEmpty(true) is called, and onCreateBaseViewHolder builds the matching holder. A school
 * row shows the banner, title, trimmed address and up to two tags. A tap opens that school's
 * detail screen.
 */
package com.symerex.bayinteacher.module.learnsound.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.views.EmptyViewHolder;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.common.views.LoadingViewHolder;
import com.symerex.bayinteacher.common.views.flowlayout.TagFlowLayout;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseRecyclerAdapter;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseViewHolder;
import com.symerex.bayinteacher.module.school.model.SchoolListModel;

import java.util.List;

public class LearnSoundSchoolAdapter extends BaseRecyclerAdapter<SchoolListModel> {
    /**
     * Kept here for inflating rows, building the placeholder holders and navigating on tap.
     */
    Context context;
    private boolean empty;

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public LearnSoundSchoolAdapter(Context context) {
        super(context);
        this.context = context;
    }

    // 1008: empty view, 1009: loading view
    @Override
    public int getItemViewType(int position) {

        // The empty flag is checked before the data. For example, empty false with no data makes
        // the single reserved row 1009 (loading), while empty true with 2 schools makes both rows
        // 1008.
        if (empty) {
            return 1008;
        }
        if (getData() == null || getData().size() == 0) {
            return 1009;
        }
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1008)
            return new EmptyViewHolder(parent, context);
        if (viewType == 1009)
            return new LoadingViewHolder(parent, context);
        // Rows use learn_sound_school_item, inflated without a parent.
        View view = LayoutInflater.from(context).inflate(R.layout.learn_sound_school_item, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, so a placeholder shows. For example, 0 schools
        // gives 1 row and 4 schools give 4 rows.
        return getData().size() == 0 ? 1 : getData().size();
    }

    class ViewHolder extends BaseViewHolder<SchoolListModel> {

        @BindView(R.id.iv_cover_big)
        ImageView ivCoverBig;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tag_flow)
        TagFlowLayout tagFlow;
        @BindView(R.id.tv_mi)
        TextView tvMi;
        @BindView(R.id.tv_menu1)
        TextView tvMenu1;
        @BindView(R.id.tv_menu2)
        TextView tvMenu2;


        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            super.initView(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setItem(SchoolListModel model) {
            super.setItem(model);
            // There is no catch here, so banner_img_change and address must be non-null or the
            // bind throws.
            ImageLoader.load(model.banner_img_change.image, ivCoverBig);

            tvName.setText(model.address.trim());
            tvTitle.setText(model.title);

            // The number of segments from splitSlashSegments picks the layout. One segment shows
            // only tvMenu1, two segments show both views, and any other count, including zero or
            // three, hides both.
            List<String> tags=StringUtils.splitSlashSegments(model.institutiontags);
            if (tags.size()==1){
                tvMenu1.setVisibility(View.VISIBLE);
                tvMenu2.setVisibility(View.GONE);
                tvMenu1.setText(tags.get(0));
            }else if (tags.size()==2){
                tvMenu1.setVisibility(View.VISIBLE);
                tvMenu2.setVisibility(View.VISIBLE);
                tvMenu1.setText(tags.get(0));
                tvMenu2.setText(tags.get(1));
            }else {
                tvMenu1.setVisibility(View.GONE);
                tvMenu2.setVisibility(View.GONE);
            }
        }

        @Override
        public void onItemClick(final SchoolListModel item) {
            super.onItemClick(item);
            // Uses the outer adapter's context and the school id to open the detail screen.
            Navigator.launchSchoolDetails(LearnSoundSchoolAdapter.this.context, item.id);
        }
    }
}
