/*
 * Feeds the curriculum home list: one adapter over course items, where the first two positions are
 * special rows and every later position is a course card. getItemViewType maps positions 0 and 1
 * to the banner and popular row types, onCreateBaseViewHolder builds the matching holder, and each
 * holder fills its views in setItem. The banner and popular rows ignore the item passed to them.
 * Instead they read the banners and courses lists that the setters store on the adapter, so they
 * show whatever those lists hold at bind time.
 */
package com.symerex.bayinteacher.module.curriculum.view.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.DensityUtils;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ViewUtils;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.common.views.flowlayout.FlowLayout;
import com.symerex.bayinteacher.common.views.flowlayout.TagAdapter;
import com.symerex.bayinteacher.common.views.flowlayout.TagFlowLayout;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseRecyclerAdapter;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseViewHolder;
import com.symerex.bayinteacher.module.school.model.SchoolBannerModel;
import com.symerex.bayinteacher.module.school.model.SchoolCourseListModel;

import java.util.ArrayList;
import java.util.List;

public class CurriculumMainAdapter extends BaseRecyclerAdapter<SchoolCourseListModel> {
    /**
     * Banner entries read by the banner row. List order is slide order, and a slide click indexes
     * back into this list.
     */
    List<SchoolBannerModel> banners = new ArrayList<>();
    /**
     * Courses shown in the popular row, kept apart from the items passed to each holder's setItem.
     */
    List<SchoolCourseListModel> courses = new ArrayList<>();
    public CurriculumMainAdapter(Context context) {
        super(context);
    }

    /**
     * The count is the base adapter's, with no extra slots for the banner and popular rows. Those
     * rows take positions 0 and 1 of that count, so five items give one banner row, one popular
     * row and three course cards.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Types 1000 and 1001 are only matched against the cases in onCreateBaseViewHolder. Every
     * other position keeps the base adapter's type and falls to the course card holder.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1000;
        }
        if (position == 1) {
            return 1001;
        }
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder<SchoolCourseListModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1000:
                return new BannerViewHolder(parent);
            case 1001:
                return new PopularViewHolder(parent);
        }
        return new ViewHolder(parent);
    }

    /**
     * Stores the given list itself and redraws nothing, so the banner row picks it up at its next
     * bind.
     */
    public void setBanners(List<SchoolBannerModel> banners) {
        this.banners = banners;
    }

    /**
     * The popular row reads this reference at its next bind and hands it to a new
     * PopularCourseAdapter.
     */
    public void setCourses(List<SchoolCourseListModel> courses) {
        this.courses = courses;
    }

    class BannerViewHolder extends BaseViewHolder<SchoolCourseListModel> {

        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.banner_dots)
        LinearLayout dots;

        public BannerViewHolder(ViewGroup parent) {
            super(parent, R.layout.recommend_banner);
        }

        @Override
        public void initView(View itemView) {
            super.initView(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Rebuilds the whole carousel on each bind. Image URLs are collected from banners in
         * order, so slide index n matches banners.get(n). The banner is then configured and
         * started, and one dot is added per image.
         */
        @Override
        public void setItem(SchoolCourseListModel item) {
            super.setItem(item);
            List<String> images = new ArrayList<>();
            for (SchoolBannerModel banner1 : banners) {
                images.add(banner1.image);
            }
            banner.setImageLoader(new ImageLoader());
            banner.setImages(images);
            banner.setBannerStyle(0);
            banner.setIndicatorGravity(6);
            banner.setDelayTime(3000);
            // A tap opens the banner's intro as a web page with an empty title; when
            // StringUtils.isNotEmpty(intro) is false, the tap does nothing.
            banner.setOnBannerListener(position -> {
                if (StringUtils.isNotEmpty(banners.get(position).intro)) {
                    Navigator.launchWebUrlTitle(context, "", banners.get(position).intro);
                }
            });
            // Marks the dot for the new page as selected, then lets selectDot reset all the
            // others. If dots has no child at that position, the cast or call throws and the
            // exception is only printed.
            banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
                @Override
                public void onPageSelected(int position) {
                    try{
                        //更新指示图片
                        ImageView imageView = (ImageView) dots.getChildAt(position);
                        imageView.setImageDrawable(context
                                .getResources().getDrawable(R.drawable.dot_selected));
                        selectDot(position);
                    }catch (Exception e){
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            });
            //轮播图开始轮播
            banner.start();
            //添加轮播小圆点
            addDots(images.size());

        }

        //添加轮播小圆点
        private void addDots(int dotsNumber) {
            // One layout params object is shared by every dot, each getting a right margin of
            // DensityUtils.dip2px(context, 5).
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = DensityUtils.dip2px(CurriculumMainAdapter.this.getContext(),5);
            dots.removeAllViews();//防止多次调用后，父View加载多个子View
            //创建并添加到布局
            for (int i = 0; i < dotsNumber; i++) {

                ImageView dot = new ImageView(CurriculumMainAdapter.this.getContext());
                // Only the first dot starts selected; three images give selected, plain, plain
                // until a page change updates it.
                if (i == 0) {
                    dot.setImageResource(R.drawable.dot_selected);
                } else {
                    dot.setImageResource(R.drawable.dot);
                }
                dots.addView(dot, params);
            }
        }

        //根据轮播位置改变当前展示小圆点
        private void selectDot(int postion) {
            // Resets every dot except postion to the plain drawable and leaves postion untouched,
            // so the caller must set the selected drawable itself. With four dots and postion 2,
            // dots 0, 1 and 3 become plain.
            int childCount = dots.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (i != postion) {
                    ImageView view = (ImageView) dots.getChildAt(i);
                    view.setImageResource(R.drawable.dot);
                }
            }
        }
    }

    class PopularViewHolder extends BaseViewHolder<SchoolCourseListModel> {

        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public PopularViewHolder(ViewGroup parent) {
            super(parent, R.layout.popular_curriculum);
        }

        /**
         * Layout setup runs once per holder, while the adapter is replaced on every bind. The
         * inner list is made non-focusable in both modes.
         */
        @Override
        public void initView(View itemView) {
            super.initView(itemView);
            ButterKnife.bind(this,itemView);
            recyclerView.setFocusable(false);
            recyclerView.setFocusableInTouchMode(false);
            LinearLayoutManager layoutManager=new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
            recyclerView.setLayoutManager(layoutManager);
        }

        /**
         * A new PopularCourseAdapter is built over the current courses reference at each bind, so
         * a list replaced by setCourses shows the next time this row binds.
         */
        @Override
        public void setItem(SchoolCourseListModel item) {
            super.setItem(item);
            PopularCourseAdapter adapter=new PopularCourseAdapter(context,courses);
            recyclerView.setAdapter(adapter);
        }
    }

    class ViewHolder extends BaseViewHolder<SchoolCourseListModel> {

        @BindView(R.id.ll_more)
        TextView llMore;
        @BindView(R.id.imageView)
        RoundedImageView imageView;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tag_flow)
        TagFlowLayout tagFlow;
        @BindView(R.id.tv_school_name)
        TextView tvSchoolName;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_price_type)
        TextView tvPriceType;
        @BindView(R.id.tv_1)
        TextView tv_¥;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.curriculum_base);
        }

        @Override
        public void initView(View itemView) {
            super.initView(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setItem(SchoolCourseListModel item) {
            super.setItem(item);

            // Any exception in these steps is printed, the remaining steps for this card are
            // skipped, and nothing reaches the caller.
            try{
                // Only the card at adapter position 2, the first card after the banner and popular
                // rows, shows the more label. Every other card hides it, so a recycled view is
                // reset either way.
                if (getAdapterPosition() == 2) {
                    llMore.setVisibility(View.VISIBLE);
                } else {
                    llMore.setVisibility(View.GONE);
                }

                // A null banner_img_change or price field is handled so the rest of the card is
                // still bound and no recycled row's data is left behind.
                if (item.banner_img_change != null) {
                    ImageLoader.loadImage(item.banner_img_change.image, imageView);
                } else {
                    imageView.setImageDrawable(null);
                }

                // Tags come from StringUtils.splitSlashSegments on lessontags. Each one is
                // inflated from the school_type layout, with its text put into tv_tag.
                List<String> tags = StringUtils.splitSlashSegments(item.lessontags);
                tagFlow.setAdapter(new TagAdapter<String>(tags) {
                    @Override
                    public View getView(FlowLayout parent, int position, String o) {
                        View view = View.inflate(context, R.layout.school_type, null);
                        TextView textView = view.findViewById(R.id.tv_tag);
                        textView.setText(o);
                        return view;
                    }
                });
                tvTitle.setText(item.title);
                if (item.institution_id_change != null) {
                    tvSchoolName.setText(item.institution_id_change.title);
                }
                ViewUtils.setDinBold(tvMoney);
                ViewUtils.setDinBold(tv_¥);
                //总价、单价显示判断
                String singlePrice = item.single_price != null ? item.single_price : "0.00";
                String totalPrice = item.total_price != null ? item.total_price : "0.00";
                if (!singlePrice.equals("0.00") && !totalPrice.equals("0.00")) {
                    tvMoney.setText(singlePrice);
                    tvPriceType.setText(" 元起");

                } else {
                    if (!singlePrice.equals("0.00")) {
                        tvMoney.setText(singlePrice);
                    } else {
                        tvMoney.setText(totalPrice);
                    }
                    tvPriceType.setText(" 元");

                }
            }catch (Exception e){
                ThrowableExtension.printStackTrace(e);
            }

        }

        /**
         * Tapping a card opens the course detail screen for bean.id.
         */
        @Override
        public void onItemClick(SchoolCourseListModel bean) {
            super.onItemClick(bean);
            Navigator.launchCurriculumDetails(context,bean.id);
        }
    }
}
