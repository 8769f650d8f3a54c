/*
 * Shows a school's detail page: name, address, phone, up to two tags, an image, an HTML
 * introduction in a WebView, and a banner carousel with its own row of dot indicators. The
 * SchoolListModel comes from the constructor or, after recreation, from saved state. onCreateView
 * binds the views, then setupViews configures the WebView and scrolling before bindData fills
 * everything from the model. Scrolling cross-fades two title bars on the hosting
 * SchoolDetailsActivity over a distance equal to the banner's measured height, so the fragment
 * must be hosted by that activity.
 */
package com.symerex.bayinteacher.module.learnsound.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseLazyFragment;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.DensityUtils;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.common.views.MyScrollView;
import com.symerex.bayinteacher.module.learnsound.view.activity.SchoolDetailsActivity;
import com.symerex.bayinteacher.module.school.model.SchoolBannerModel;
import com.symerex.bayinteacher.module.school.model.SchoolListModel;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class learnDetailsFragment extends BaseLazyFragment {
    @BindView(R.id.iv_school_img)
    RoundedImageView ivSchoolImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mi)
    TextView tvMi;

    @BindView(R.id.tv_menu1)
    TextView tvMenu1;
    @BindView(R.id.tv_menu2)
    TextView tvMenu2;

    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.webview)
    WebView webview;
    /**
     * bindData calls trim on address and iterates banner_imgs_change directly, so both must be
     * non-null when the view is created.
     */
    private SchoolListModel school;
    /**
     * Banner height in pixels, set after the first layout pass; it stays 0 until then.
     */
    private int bannerHeight;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("school", school);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The model given at creation is kept across the system recreating this fragment.
        if (school == null && savedInstanceState != null) {
            school = (SchoolListModel) savedInstanceState.getSerializable("school");
        }
        View view = inflater.inflate(R.layout.fragment_learn_detail, container, false);
        ButterKnife.bind(this, view);
        setupViews();
        bindData();
        return view;
    }

    public learnDetailsFragment() {
    }

    @SuppressLint("ValidFragment")
    public learnDetailsFragment(SchoolListModel school) {
        this.school = school;
    }

    private void setupViews() {
        webview.setHorizontalScrollBarEnabled(false);//水平不显示
        webview.setVerticalScrollBarEnabled(false);
        webview.getSettings().setAppCacheEnabled(false);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setJavaScriptEnabled(true);
        // Waits for the first layout so the banner has a real height, then removes itself so it
        // runs once, and only then installs the scroll listener; scrolling before that leaves the
        // titles unchanged.
        banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bannerHeight = banner.getHeight();
                banner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollView.setScrollViewListener(new MyScrollView.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                        // The cast requires the host to be SchoolDetailsActivity, whose two title
                        // views are faded directly.
                        SchoolDetailsActivity activity = (SchoolDetailsActivity) getActivity();
                        assert activity != null;
                        // With bannerHeight 400: y=0 gives title1 alpha 1 and title2 alpha 0;
                        // y=100 gives f=0.25, so title2 is 0.25 and title1 is 0.75; y of 400 or
                        // more gives title2 1 and title1 0. The float cast keeps 100/400 from
                        // dividing to 0.
                        if (y <= 0) {
                            activity.rlScrollOneTitle1.setAlpha(1);
                            activity.rlScrollOneTitle2.setAlpha(0);
                        } else if (y < bannerHeight) {
                            float f = (float) y / bannerHeight;
                            activity.rlScrollOneTitle2.setAlpha(f);
                            activity.rlScrollOneTitle1.setAlpha(1 - f);
                        } else {
                            activity.rlScrollOneTitle2.setAlpha(1);
                            activity.rlScrollOneTitle1.setAlpha(0);
                        }
                    }
                });
            }
        });
    }

    @BindView(R.id.rl_address)
    LinearLayout rlAddress;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.banner_dots)
    LinearLayout bannerDots;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @OnClick(R.id.rl_address)
    public void onClicks() {
        // Tapping the address row opens the dialer prefilled with the school's tel; ACTION_DIAL
        // does not place the call itself.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + school.tel));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void bindData() {
        tvName.setText(school.title);
        tvAddress.setText(school.address.trim());
        tvPhone.setText(school.tel);

        String html = "<html>" + StringUtils.getHtmlHeader() + school.insitution_introduce + "</html>";
        webview.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);

        List<String> banners = new ArrayList<>();
        // URLs keep list order, so banner position i matches banner_imgs_change index i, which the
        // click listener relies on.
        for (SchoolBannerModel bannerModel : school.banner_imgs_change) {
            banners.add(bannerModel.image);
        }
        banner.setImageLoader(new ImageLoader());
        //设置图片集合
        banner.setImages(banners);
        banner.setBannerStyle(0);
        banner.setIndicatorGravity(6);
        // Opens the banner item's intro as a web page with an empty title, and only when that
        // intro is non-empty.
        banner.setOnBannerListener(position -> {
            if (StringUtils.isNotEmpty(school.banner_imgs_change.get(position).intro)) {
                Navigator.launchWebUrlTitle(getActivity(), "", school.banner_imgs_change.get(position).intro);
            }

        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    ImageView imageView = (ImageView) bannerDots.getChildAt(position);
                    imageView.setImageResource(R.drawable.dot_selected);
                    selectDot(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // One dot per banner image, built before start so the dots exist when the first page is
        // selected.
        initDots(banners.size());
        //设置轮播时间
        banner.setDelayTime(4000);
        //banner设置方法全部调用完毕时最后调用
        banner.start();

        // Exactly one or two segments show that many labels; any other count, including zero or
        // three, hides both labels.
        List<String> menus = StringUtils.splitSlashSegments(school.institutiontags);
        if (menus.size() == 1) {
            tvMenu1.setVisibility(View.VISIBLE);
            tvMenu2.setVisibility(View.GONE);
            tvMenu1.setText(menus.get(0));
        } else if (menus.size() == 2) {
            tvMenu1.setVisibility(View.VISIBLE);
            tvMenu2.setVisibility(View.VISIBLE);
            tvMenu1.setText(menus.get(0));
            tvMenu2.setText(menus.get(1));
        } else {
            tvMenu1.setVisibility(View.GONE);
            tvMenu2.setVisibility(View.GONE);
        }

        if (school.schoolmotto_img_change != null) {
            ImageLoader.loadImage(school.schoolmotto_img_change.image, ivSchoolImg, 0);
        } else {
            ImageLoader.loadImage("", ivSchoolImg, 0);
        }
    }

    private void initDots(int count) {
        // One params object is shared by every dot, giving each a 5 dp right margin converted to
        // pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = DensityUtils.dp2px(getContext(), 5);
        // Existing dots are cleared so a repeat call does not duplicate them; dot 0 starts
        // selected, matching the banner's first page.
        bannerDots.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            if (i == 0) {
                imageView.setImageResource(R.drawable.dot_selected);
            } else {
                imageView.setImageResource(R.drawable.dot);
            }
            bannerDots.addView(imageView, params);
        }
    }

    private void selectDot(int selectPosition) {
        // Skips the selected index, which onPageSelected has already marked. For example, with 4
        // dots and position 1 selected, dots 0, 2 and 3 go back to the plain drawable.
        int count = bannerDots.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == selectPosition) {
                continue;
            }
            ImageView imageView = (ImageView) bannerDots.getChildAt(i);
            imageView.setImageResource(R.drawable.dot);
        }
    }


    @Override
    public void onDestroy() {
        // Removes the bound WebView's child views, destroys it and drops this fragment's
        // reference to it.
        super.onDestroy();
        if (webview != null) {
            webview.removeAllViews();
            webview.destroy();
            webview = null;
        }
    }


}
