/*
 * Feeds a RecyclerView whose first four positions are fixed header blocks and whose later
 * positions are article cards. getItemViewType maps positions 0 to 3 to types 1000 to 1003.
 * onCreateBaseViewHolder turns each of those types into its header holder and anything else into
 * the article holder. Header holders ignore their item and instead read the banner, flagship,
 * brand and diary lists that the host sets through the setters. Article holders render an
 * ArticleItem and send like taps to the server, then update the item from the reply.
 */
package com.symerex.bayinteacher.module.musical.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseRecyclerAdapter;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseViewHolder;
import com.symerex.bayinteacher.module.musical.goods.ArticleListModel;
import com.symerex.bayinteacher.module.musical.goods.HomeModel;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends BaseRecyclerAdapter<ArticleListModel.ArticleItem> {
    /**
     * Header data read by the header holders whenever they bind; each list starts empty until its
     * setter runs.
     */
    List<HomeModel.HomeBannerItem> bannerList = new ArrayList<>();
    List<HomeModel.HomeImageItem> flagshipList = new ArrayList<>();
    List<HomeModel.HomeImageItem> brandList = new ArrayList<>();
    List<HomeModel.HomeImageItem> diaryList = new ArrayList<>();

    public RecommendAdapter(Context context) {
        super(context);
    }


    /**
     * No rows are added for the headers: positions 0 to 3 are counted from the same item list as
     * the articles.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Example: position 2 gives 1002 and a BrandViewHolder, while position 4 takes the base
     * adapter's type and so becomes an article ViewHolder unless that type is 1000 to 1003.
     */
    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return 1000;
        } else if (position == 1) {
            return 1001;
        } else if (position == 2) {
            return 1002;
        } else if (position == 3) {
            return 1003;
        } else {
            return super.getItemViewType(position);
        }

    }


    @Override
    public BaseViewHolder<ArticleListModel.ArticleItem> onCreateBaseViewHolder(ViewGroup parent, int viewType) {


        // Any type not listed here, including whatever the base adapter returned, gets the article
        // ViewHolder.
        switch (viewType) {
            case 1000:
                return new BannerViewHolder(parent);
            case 1001:
                return new SpeciaViewHolder(parent);
            case 1002:
                return new BrandViewHolder(parent);
            case 1003:
                return new DiaryViewHolder(parent);


        }

        return new ViewHolder(parent);
    }

    /**
     * This setter and the three after it only swap the list reference and do not notify the
     * adapter, so a header shows new data only when it is bound again.
     */
    public void setBannerList(List<HomeModel.HomeBannerItem> bannerList) {
        this.bannerList = bannerList;
    }

    public void setFlagshipList(List<HomeModel.HomeImageItem> flagshipList) {
        this.flagshipList = flagshipList;
    }

    public void setBrandList(List<HomeModel.HomeImageItem> brandList) {
        this.brandList = brandList;
    }

    public void setDiaryList(List<HomeModel.HomeImageItem> diaryList) {
        this.diaryList = diaryList;
    }

    class BannerViewHolder extends BaseViewHolder<ArticleListModel.ArticleItem> {
        @BindView(R.id.banner)
        Banner banner;

        public BannerViewHolder(ViewGroup parent) {
            super(parent, R.layout.recommend_banner);
        }

        @Override
        public void initView(View itemView) {
            super.initView(itemView);
            ButterKnife.bind(this, itemView);

        }


        /**
         * Ignores item and rebuilds the carousel from bannerList on every bind, one image per
         * entry's banner_list value in list order; an empty list gives the carousel no images.
         */
        @Override
        public void setItem(ArticleListModel.ArticleItem item) {
            super.setItem(item);

            List<Object> list = new ArrayList<>();
            for (HomeModel.HomeBannerItem bannerItem : bannerList) {
                list.add(bannerItem.banner_list);
            }


            //设置图片加载器
            banner.setImageLoader(new ImageLoader());

            banner.setImages(list);
            //设置指示器位置
            banner.setIndicatorGravity(6);
            //设置轮播时间
            banner.setDelayTime(3000);
            // start() comes last so the loader, images and settings above are already in place
            // when the carousel begins.
            banner.start();

        }

    }

    class SpeciaViewHolder extends BaseViewHolder<ArticleListModel.ArticleItem> {
        @BindView(R.id.iv_flag_icon)
        ImageView iv_flag_icon;
        @BindView(R.id.iv_image)
        RoundedImageView iv_image;

        public SpeciaViewHolder(ViewGroup parent) {
            super(parent, R.layout.recommend_flagship);
        }

        @Override
        public void initView(View itemView) {
            super.initView(itemView);
            ButterKnife.bind(this, itemView);

        }


        /**
         * Ignores item and needs at least two flagshipList entries: entry 0 feeds the flag icon
         * and entry 1 the main image. Tapping the image opens the shop detail for entry 1's
         * jump_url, which is read from the list at tap time.
         */
        @Override
        public void setItem(ArticleListModel.ArticleItem item) {
            super.setItem(item);
            ImageLoader.loadImage(flagshipList.get(0).image_src, iv_flag_icon);
            ImageLoader.loadImage(flagshipList.get(1).image_src, iv_image);


            iv_image.setOnClickListener(v -> {
                Navigator.launchShopDetail(context, flagshipList.get(1).jump_url);
            });

        }

    }

    class BrandViewHolder extends BaseViewHolder<ArticleListModel.ArticleItem> {

        @BindView(R.id.tv_supplier)
        TextView tv_supplier;

        @BindView(R.id.riv_sup1)
        RoundedImageView riv_sup1;
        @BindView(R.id.riv_sup2)
        RoundedImageView riv_sup2;
        @BindView(R.id.riv_sup3)
        RoundedImageView riv_sup3;

        public BrandViewHolder(ViewGroup parent) {
            super(parent, R.layout.recommend_supplier);
        }

        @Override
        public void initView(View itemView) {
            super.initView(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Needs at least three brandList entries: image k shows entry k-1 and, on tap, opens the
         * store detail for that entry's jump_url.
         */
        @Override
        public void setItem(ArticleListModel.ArticleItem item) {
            super.setItem(item);
            ImageLoader.loadImage(brandList.get(0).image_src, riv_sup1);
            ImageLoader.loadImage(brandList.get(1).image_src, riv_sup2);
            ImageLoader.loadImage(brandList.get(2).image_src, riv_sup3);
            riv_sup1.setOnClickListener(v -> Navigator.launchShopStoreDetail(context, brandList.get(0).jump_url));
            riv_sup2.setOnClickListener(v -> Navigator.launchShopStoreDetail(context, brandList.get(1).jump_url));
            riv_sup3.setOnClickListener(v -> Navigator.launchShopStoreDetail(context, brandList.get(2).jump_url));
        }
    }

    class DiaryViewHolder extends BaseViewHolder<ArticleListModel.ArticleItem> {

        @BindView(R.id.riv_diary)
        RoundedImageView riv_diary;

        public DiaryViewHolder(ViewGroup parent) {
            super(parent, R.layout.recommend_diary);
        }

        @Override
        public void initView(View itemView) {
            super.initView(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setItem(ArticleListModel.ArticleItem item) {
            super.setItem(item);
            // Uses only diaryList entry 0, for both the picture and the diary detail opened on
            // tap.
            ImageLoader.loadImage(diaryList.get(0).image_src, riv_diary);
            riv_diary.setOnClickListener(v -> Navigator.launchDiaryDetail(context, diaryList.get(0).jump_url));
        }

        @Override
        public void onItemClick(ArticleListModel.ArticleItem item) {
            super.onItemClick(item);
        }
    }

    class ViewHolder extends BaseViewHolder<ArticleListModel.ArticleItem> {

        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.ll_like)
        LinearLayout ll_like;
        @BindView(R.id.ll_more)
        LinearLayout llMore;
        @BindView(R.id.riv_sup1)
        RoundedImageView rivSup1;
        @BindView(R.id.riv_sup2)
        RoundedImageView rivSup2;
        @BindView(R.id.riv_sup3)
        RoundedImageView rivSup3;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_like)
        TextView tvLike;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.recommend_base);
        }

        @Override
        public void initView(View itemView) {
            super.initView(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setItem(ArticleListModel.ArticleItem item) {
            super.setItem(item);
            // Only adapter position 4, the first article after the four headers, shows the 'more'
            // strip; holders are reused, so the other branch must hide it again.
            if (getAdapterPosition() == 4) {
                llMore.setVisibility(View.VISIBLE);
            } else {
                llMore.setVisibility(View.GONE);
            }
            // item.img must hold at least three entries, one per thumbnail.
            ImageLoader.loadImage(item.img.get(0), rivSup1);
            ImageLoader.loadImage(item.img.get(1), rivSup2);
            ImageLoader.loadImage(item.img.get(2), rivSup3);
            // is_like must be non-null: "1" shows the liked icon, and any other value shows the
            // unliked one.
            if (item.is_like.equals("1")) {
                ivLike.setImageResource(R.mipmap.musical_store_button_like_sel);
            } else {
                ivLike.setImageResource(R.mipmap.musical_store_button_like_nor);
            }
            tv_title.setText(item.title);
            // An empty like_count shows a fixed zero label, while a non-empty one is shown as the
            // raw string.
            if (StringUtils.isEmpty(item.like_count)) {
                tvLike.setText("点赞 0");
            } else {
                tvLike.setText(item.like_count);
            }

            // Each bind replaces the previous listener, so a tap acts on the item bound last. The
            // same likeArticle call serves both like and unlike, and the status in the reply
            // decides the new state.
            ll_like.setOnClickListener(v -> {
                //1-喜欢 0-取消
                ApiClient.INSTANCE.getService().likeArticle(item.artcile_id)
                        .compose(ApiClient.INSTANCE.applySchedulers())
                        .subscribe(new BaseObserver<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject data) {
                                // Normalizing first means both branches below parse a number.
                                if (StringUtils.isEmpty(item.like_count)) {
                                    item.like_count = "0";
                                }
                                // Status "1" means liked: the icon and is_like switch on and the
                                // count rises, e.g. "4" becomes "5". Any other status switches
                                // them off.
                                if (data.getString("status").equals("1")) {
                                    ivLike.setImageResource(R.mipmap.musical_store_button_like_sel);
                                    item.is_like = "1";
                                    // An empty count is treated as 0, matching what was
                                    // displayed.
                                    item.like_count = String.valueOf(Integer.parseInt(item.like_count) + 1);
                                } else {
                                    ivLike.setImageResource(R.mipmap.musical_store_button_like_nor);
                                    item.is_like = "0";
                                    // Lowers the count but not below zero: "3" gives "2", and "0"
                                    // stays "0" because -1 fails the check.
                                    item.like_count = String.valueOf(Integer.parseInt(item.like_count) - 1 >= 0 ? Integer.parseInt(item.like_count) - 1 : 0);
                                }
                                // Rebinds every row, so this row's icon and count are redrawn from
                                // the updated item fields.
                                notifyDataSetChanged();

                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                // On failure the item is left unchanged and only the message is
                                // shown.
                                ToastUtils.show(msg);
                            }
                        });
            });
        }


        @Override
        public void onItemClick(ArticleListModel.ArticleItem item) {
            super.onItemClick(item);
            // Keys the diary detail by artcile_id, whereas the diary header passes its jump_url.
            Navigator.launchDiaryDetail(context, item.artcile_id);

        }
    }
}
