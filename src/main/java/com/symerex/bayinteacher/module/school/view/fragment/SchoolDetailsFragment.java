/*
 * onCreateView restores the school model if needed, binds the views, then runs setupWebView and
 * bindData in that order. setupWebView configures the WebView and waits for the banner's first
 * layout to read its height. The scroll listener then uses that height to fade between the host
 * activity's title bars. bindData fills the text views, loads the introduction as HTML and feeds
 * the banner its image URLs. It also builds one indicator dot per image, which the page-change
 * listener keeps in step. onDestroy tears down the WebView.
 */
package com.symerex.bayinteacher.module.school.view.fragment;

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

import com.youth.banner.Banner;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseLazyFragment;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.DensityUtils;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.views.BannerImageLoader;
import com.symerex.bayinteacher.common.views.MyScrollView;
import com.symerex.bayinteacher.module.school.model.SchoolBannerModel;
import com.symerex.bayinteacher.module.school.model.SchoolListModel;
import com.symerex.bayinteacher.module.school.view.activity.DetailSchoolActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one school's banner, name, address, phone and HTML introduction, and cross-fades the host
 * activity's two title bars while scrolling. school is set through the constructor; a fragment
 * rebuilt without it binds nothing and ignores the phone tap.
 */
@SuppressLint("ValidFragment")
public class SchoolDetailsFragment extends BaseLazyFragment {


    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mi)
    TextView tvMi;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_address)
    LinearLayout rlAddress;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.banner_dots)
    LinearLayout bannerDots;


    /**
     * Serialized on save and read back only while still null, so a value given through the
     * constructor wins over saved state.
     */
    private SchoolListModel school;

    /**
     * Measured once at the banner's first layout; the title fade runs from scroll offset 0 up to
     * this height.
     */
    private int bannerHeight;

    public SchoolDetailsFragment() {
        super();
    }


    @SuppressLint("ValidFragment")
    public SchoolDetailsFragment(SchoolListModel school) {
        this.school = school;
    }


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
        View view = inflater.inflate(R.layout.fragment_school_detail, container, false);
        ButterKnife.bind(this, view);
        setupWebView();
        bindData();
        return view;
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call; the
     * tel: URI uses school.tel as stored.
     */
    @OnClick({R.id.tv_phone})
    public void onclicks() {
        if (school == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + school.tel));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    private void setupWebView() {
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        webview.getSettings().setAppCacheEnabled(false);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setJavaScriptEnabled(true);

        ViewTreeObserver viewTreeObserver = banner.getViewTreeObserver();
        // The listener removes itself on its first call, so the height is read once. The scroll
        // listener is installed inside it, so it never runs before bannerHeight is known.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bannerHeight = banner.getHeight();
                banner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollView.setScrollViewListener(new MyScrollView.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldX, int oldY) {
                        // The host must be DetailSchoolActivity, because its two title views are
                        // reached directly; any other host fails the cast.
                        DetailSchoolActivity activity = ((DetailSchoolActivity) getActivity());
                        assert activity != null;
                        if (y <= 0) {   //设置标题的背景颜色
                            activity.rlScrollOneTitle1.setAlpha(1);
                            activity.rlScrollOneTitle2.setAlpha(0);
                        } else if (y > 0 && y < bannerHeight) { //滑动过程中渐变
                            // Example: bannerHeight 400 and y 100 give scale 0.25, so the second
                            // title shows at 0.25 and the first at 0.75; at y 400 or more the
                            // second is fully shown. With bannerHeight 0 this branch cannot be
                            // reached, so the division never runs by zero.
                            float scale = (float) y / bannerHeight;
                            activity.rlScrollOneTitle2.setAlpha(scale);
                            activity.rlScrollOneTitle1.setAlpha(1 - scale);
                        } else {
                            activity.rlScrollOneTitle2.setAlpha(1);
                            activity.rlScrollOneTitle1.setAlpha(0);
                        }
                    }
                });

            }
        });
    }

    private void bindData() {
        if (school == null) {
            return;
        }
        tvName.setText(school.title);
        // address must be non-null, since trim is called on it.
        tvAddress.setText(school.address.trim());
        tvPhone.setText(school.tel);

        String html = "<html>" + StringUtils.getHtmlHeader() + school.insitution_introduce + "</html>";
        webview.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);

        final List<String> list = new ArrayList<>();
        // banner_imgs_change is null when the detail has no banner images (DetailSchoolActivity
        // checks the same). Image order matches it, so a click position maps back to the same
        // banner model.
        if (school.banner_imgs_change != null) {
            for (SchoolBannerModel s : school.banner_imgs_change) {
                list.add(s.image);
            }
        }
        banner.setImageLoader(new BannerImageLoader());
        //设置图片集合
        banner.setImages(list);
        //设置banner样式
        banner.setBannerStyle(0);
        banner.setIndicatorGravity(6);

        // Only images whose intro is non-empty open it as a web page, and the page is launched
        // with an empty title.
        banner.setOnBannerListener(position -> {
            //点击广告页廷战网页
            if (StringUtils.isNotEmpty(school.banner_imgs_change.get(position).intro))
                Navigator.launchWebUrlTitle(getActivity(), "", school.banner_imgs_change.get(position).intro);
        });

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Marks the selected dot first, then selectDot resets all the others. If position has
            // no matching dot, getChildAt returns null, and the caught exception leaves the dots
            // unchanged.
            @Override
            public void onPageSelected(int position) {
                try {
                    ((ImageView) bannerDots.getChildAt(position)).setImageResource(R.drawable.dot_selected);
                    selectDot(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Called after the images are set and with the same count, so each image has exactly one
        // dot; for example, 3 images give selected, plain, plain.
        addDots(list.size());
        //设置轮播时间
        banner.setDelayTime(4000);
        //开始轮播
        banner.start();

    }

    /**
     * Rebuilds the indicator from scratch: removeAllViews drops dots from an earlier bind, then
     * num dots with a 5 dp right margin are added, the first one selected. A num of 0 leaves the
     * row empty.
     */
    private void addDots(int num) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = DensityUtils.dpToPx(getContext(), 5);
        bannerDots.removeAllViews();
        for (int i = 0; i < num; i++) {
            ImageView imageView = new ImageView(getContext());
            if (i == 0) {
                imageView.setImageResource(R.drawable.dot_selected);
            } else {
                imageView.setImageResource(R.drawable.dot);
            }
            bannerDots.addView(imageView, params);
        }
    }

    /**
     * Resets every dot except the one at position to the plain image; that dot keeps whatever the
     * caller set.
     */
    private void selectDot(int position) {
        int length = bannerDots.getChildCount();
        for (int i = 0; i < length; i++) {
            if (i == position) {
                continue;
            } else {
                ((ImageView) bannerDots.getChildAt(i)).setImageResource(R.drawable.dot);
            }
        }
    }

    /**
     * The WebView is torn down with the fragment itself; it is set to null afterwards so a
     * repeated call skips it, and any exception from teardown is printed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webview != null) {
            try {
                webview.removeAllViews();
                webview.destroy();
                webview = null;
            } catch ( Exception e) {
                e.printStackTrace();
            }

        }
    }
}
