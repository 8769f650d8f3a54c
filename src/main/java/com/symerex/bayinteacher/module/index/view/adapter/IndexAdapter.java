package com.symerex.bayinteacher.module.index.view.adapter;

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
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.DensityUtils;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseRecyclerAdapter;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseViewHolder;
import com.symerex.bayinteacher.module.index.model.IndexCmsModel;
import com.symerex.bayinteacher.module.index.model.WorkplaceModel;
import com.symerex.bayinteacher.module.school.model.SchoolBannerModel;
import com.symerex.bayinteacher.module.school.model.SchoolListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Home-screen list adapter. Positions 0, 1 and 2 are fixed section rows (banner, schools,
 * workplace lessons) and every later position is a CMS article row, so the item list must hold at
 * least three leading entries whose own data is not shown by those rows.
 */
public class IndexAdapter extends BaseRecyclerAdapter<IndexCmsModel> {

    List<SchoolBannerModel> bannerList=new ArrayList<>();
    private List<SchoolListModel> schoolList=new ArrayList<>();
    private List<WorkplaceModel> workplaceList=new ArrayList<>();

    private String msgCount;//未读消息条数
    private String authUrl;//认证的地址
    private String teacherUrl;//老师资源的链接

    public IndexAdapter(Context context) {
        super(context);

    }


    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The section type is picked by position alone, not by item content. Reordering these
        // branches or inserting items ahead of them shifts every section.
        if (position==0){
            return 1000;
        }else if (position==1){
            return 1001;
        }else if (position==2){
            return 1002;
        }else {
            // Positions from 3 on fall back to the base type, which onCreateBaseViewHolder sends
            // to the article holder.
            return super.getItemViewType(position);
        }
    }



    @Override
    public BaseViewHolder<IndexCmsModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 1000:
                return new BannerViewHolder(parent);
            case 1001:
                return new SchoolViewHolder(parent);
            case 1002:
                return new LessonsViewHolder(parent);
            default:
                return new ViewHolder(parent);
        }

    }

    /**
     * Only stores the data and does not notify the adapter. Callers must refresh the list
     * afterwards for the banner row to show the new values.
     */
    public void setBannerData(List<SchoolBannerModel> bannerData,String num,String teacher_url,String auth_url){
        bannerList=bannerData!=null?bannerData:new ArrayList<>();
        msgCount=num;
        teacherUrl=teacher_url;
        authUrl=auth_url;
    }
    public void setSchoolList(List<SchoolListModel> list){

        schoolList=list;
    }
    public void setWorkplaceList(List<WorkplaceModel> list){
        workplaceList=list;
    }


    class ViewHolder extends BaseViewHolder<IndexCmsModel> {


      @BindView(R.id.iv_image)  RoundedImageView ivImage;
      @BindView(R.id.iv_title)   TextView ivTitle;
      @BindView(R.id.tv_comment)   TextView tv_comment;
      @BindView(R.id.tv_like)  TextView tv_like;
      @BindView(R.id.ll_more)  LinearLayout ll_more;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.index_item);
        }
        @Override
        public void initView(View view) {
            super.initView(view);
            ButterKnife.bind(this,view);
        }


        @Override
        public void setItem(IndexCmsModel item) {
            super.setItem(item);

            // The "more" link shows only on the row at adapter position 4, the second article
            // after the three section rows. A different number of section rows would move it.
            if (getAdapterPosition()==4){
                ll_more.setVisibility(View.VISIBLE);
            }else {
                ll_more.setVisibility(View.GONE);
            }
            ImageLoader.loadCover(item.cover_image,ivImage);
            ivTitle.setText(item.title);
            // Empty or missing counts are shown as 0 rather than as a bare label.
            if (StringUtils.isEmpty(item.click_count)){
                tv_comment.setText("阅读 0");
            }else {
                tv_comment.setText("阅读 "+item.click_count);
            }
            if (StringUtils.isEmpty(item.like_count)){
                tv_like.setText("点赞 0");
            }else {
                tv_like.setText("点赞 "+item.like_count);
            }
        }

        @Override
        public void onItemClick(IndexCmsModel data) {
            super.onItemClick(data);
            Navigator.launchCmsDetail(context,data);
        }
    }



    class SchoolViewHolder extends BaseViewHolder<IndexCmsModel> {

       @BindView(R.id.gridview)  RecyclerView recyclerView;
       @BindView(R.id.ll_more)  LinearLayout ll_more;
       @BindView(R.id.view_top)  View viewTop;
       @BindView(R.id.tv_title)  TextView tvTitle;
       @BindView(R.id.view_bottom)  View viewBottom;

        public SchoolViewHolder(ViewGroup parent) {
            super(parent, R.layout.index_school);
        }
        @Override
        public void initView(View view) {
            super.initView(view);
            ButterKnife.bind(this,view);
            recyclerView.setFocusable(false);
            recyclerView.setFocusableInTouchMode(false);
            viewTop.setVisibility(View.VISIBLE);
            viewBottom.setVisibility(View.GONE);
            ll_more.setOnClickListener(v -> Navigator.launchLearnSoundList(context, ""));
        }

        @Override
        public void setItem(IndexCmsModel item) {
            super.setItem(item);
            // A new layout manager and adapter are built on every bind. This means a later
            // setSchoolList takes effect on the next bind, but the scroll position of the
            // horizontal list is lost each time.
            recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
            SchoolListAdapter2 adapter=new SchoolListAdapter2(context,schoolList);
            recyclerView.setAdapter(adapter);
        }
    }
    class LessonsViewHolder extends BaseViewHolder<IndexCmsModel> {

        @BindView(R.id.image)  RoundedImageView image;
        @BindView(R.id.image1)  RoundedImageView image1;
        @BindView(R.id.image2)  RoundedImageView image2;
        @BindView(R.id.tv_number)  TextView tvNumber;
        @BindView(R.id.tv_number1)  TextView tvNumber1;
        @BindView(R.id.tv_number2)  TextView tvNumber2;
        @BindView(R.id.view_top)  View viewTop;
        @BindView(R.id.tv_title)  TextView tvTitle;
        @BindView(R.id.ll_more)  LinearLayout llMore;
        @BindView(R.id.view_bottom)  View viewBottom;

        public LessonsViewHolder(ViewGroup parent) {
            super(parent, R.layout.index_workplace);
        }
        @Override
        public void initView(View view) {
            super.initView(view);
            ButterKnife.bind(this,view);
            viewTop.setVisibility(View.GONE);
            viewBottom.setVisibility(View.VISIBLE);
        }

        @Override
        public void setItem(IndexCmsModel item) {
            super.setItem(item);
            tvTitle.setText("职场课堂");
            // Indexes 0 to 2 are read directly, so the row stays empty until workplaceList holds
            // at least three entries.
            if (workplaceList.size()<3) return;
            ImageLoader.loadImage(workplaceList.get(0).image,image);
            ImageLoader.loadImage(workplaceList.get(1).image,image1);
            ImageLoader.loadImage(workplaceList.get(2).image,image2);

            image.setOnClickListener(view -> Navigator.launchWorkplaceDetails(context,workplaceList.get(0).title,workplaceList.get(0).des_editor,workplaceList.get(0).id));
            image1.setOnClickListener(view -> Navigator.launchWorkplaceDetails(context,workplaceList.get(1).title,workplaceList.get(1).des_editor,workplaceList.get(1).id));
            image2.setOnClickListener(view -> Navigator.launchWorkplaceDetails(context,workplaceList.get(2).title,workplaceList.get(2).des_editor,workplaceList.get(2).id));
           if (StringUtils.isNotEmpty(workplaceList.get(0).view_num)){
               tvNumber.setText(workplaceList.get(0).view_num +"阅读");
           }else {
               tvNumber.setText("0阅读");
           }
            if (StringUtils.isNotEmpty(workplaceList.get(1).view_num)){
                tvNumber1.setText(workplaceList.get(1).view_num +"阅读");
            }else {
                tvNumber1.setText("0阅读");
            }
            if (StringUtils.isNotEmpty(workplaceList.get(2).view_num)){
                tvNumber2.setText(workplaceList.get(2).view_num +"阅读");
            }else {
                tvNumber2.setText("0阅读");
            }

        }


    }

    class BannerViewHolder extends BaseViewHolder<IndexCmsModel> {

        @BindView(R.id.banner)  Banner banner;
        @BindView(R.id.banner_dots)  LinearLayout bannerDots;
        @BindView(R.id.tv_msg_num)  TextView tvMsgNum;

        public BannerViewHolder(ViewGroup parent) {
            super(parent, R.layout.index_teacher_banner);
        }
        @Override
        public void initView(View view) {
            super.initView(view);
            ButterKnife.bind(this,view);
        }

        @Override
        public void setItem(IndexCmsModel item) {
            super.setItem(item);

            //消息显示条数
            if (!StringUtils.isEmpty(msgCount)&&!msgCount.equals("0")){
                tvMsgNum.setVisibility(View.VISIBLE);
                tvMsgNum.setText("("+msgCount+"条未读)");
            }else {
                tvMsgNum.setVisibility(View.GONE);
            }


            final List<String> images=new ArrayList<>();
            // bannerList starts as an empty list, so binding before setBannerData gives an empty
            // banner and no dots.
            for (SchoolBannerModel bannerModel:bannerList){
                images.add(bannerModel.image);
            }
            banner.setImageLoader(new ImageLoader());
            //设置banner样式
            banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
            //设置图片集合
            banner.setImages(images);

            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {

                    // Banners without an intro link are not clickable; the position is an index
                    // into the same bannerList whose images were loaded.
                    if (StringUtils.isNotEmpty(bannerList.get(position).intro)){
                        Navigator.launchWebUrlTitle(context,"",bannerList.get(position).intro);
                    }

                }
            });
            //设置小圆点
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Dots are rebuilt from the image count, so a page index with no matching
                    // child gives a null indicator. The catch keeps that from crashing the pager.
                    try {
                        ImageView indicator = (ImageView) bannerDots.getChildAt(position);
                        indicator.setImageResource(R.drawable.dot_selected);
                        selectDot(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Must run after the images are collected so the dot count matches the page count; the
            // first dot starts selected.
            addDots(images.size());
            //设置轮播时间
            banner.setDelayTime(3000 + 1000);
            //banner设置方法全部调用完毕时最后调用
            banner.start();
        }
        private void addDots(int count) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = DensityUtils.dp2px(getContext(), 5.0f);
            // Clearing first stops dots from piling up when the row is rebound.
            bannerDots.removeAllViews();
            for (int i = 0; i < count; i++) {
                ImageView indicator = new ImageView(getContext());
                if (i == 0) {
                    indicator.setImageResource(R.drawable.dot_selected);
                } else {
                    indicator.setImageResource(R.drawable.dot);
                }
                bannerDots.addView(indicator, params);
            }
        }

        private void selectDot(int position) {
            int count = bannerDots.getChildCount();
            for (int i = 0; i < count; i++) {
                // Skips the selected dot, which onPageSelected has already set to the selected
                // drawable.
                if (i != position) {
                    ImageView indicator = (ImageView) bannerDots.getChildAt(i);
                    indicator.setImageResource(R.drawable.dot);
                }
            }
        }



        @OnClick({R.id.ll_authentication, R.id.ll_lookagency, R.id.ll_resume, R.id.rl_message})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.ll_authentication://身份认证
                    // An empty saved region is treated as logged out. In that case these actions
                    // open login instead.
                    if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion())) {
                        Navigator.launchLoginNewTask(context);
                        return;
                    }
                    Navigator.launchWebUrl(context, authUrl);
                    break;
                case R.id.ll_lookagency://查看代理商
                    Navigator.launchSchoolList(context, "");
                    break;
                case R.id.ll_resume://我的简历
                    if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion())) {
                        Navigator.launchLoginNewTask(context);
                        return;
                    }
                    // The resume page opens only after the server confirms verification.
                    checkVerifyStatus();

                    break;
                case R.id.rl_message://消息
                    if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion())) {
                        Navigator.launchLoginNewTask(context);
                        return;
                    }
                    Navigator.launchNewMsg(context);
                    break;
            }
        }
    }



    public void checkVerifyStatus(){
        ApiClient.INSTANCE.getService()
                .getTeacherDetail()
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // Only verifystatus_id "2" opens the teacher link; any other value asks
                        // the user to verify first. A missing "teacher" object or field would
                        // throw here.
                        if (data.getJSONObject("teacher").getString("verifystatus_id").equals("2")){
                            Navigator.launchWebUrl(context,teacherUrl);
                        }else {
                            ToastUtils.show("请先进行身份认证");
                        }
                    }

                    @Override
                    public void onFailure(String code, String err) {
                        // Shows the error code, not the message text.
                        ToastUtils.show(code);
                    }
                });
    }

}
