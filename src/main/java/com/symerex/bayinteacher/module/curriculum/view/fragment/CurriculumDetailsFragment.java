/*
 * Course detail page hosted by CurriculumDetailsActivity, filled once from a SchoolCourseListModel
 * given at construction and kept through the saved instance state. onCreateView binds views,
 * configures the WebView and the scroll fade, then fillData writes the title, institution,
 * schedule, duration, tags, price and HTML description. fillData also sets up a banner with its
 * dot row, the teachers and related courses. Scrolling cross-fades two title bars owned by the
 * activity across the banner's measured height. Tapping the phone icon opens the dialer with the
 * institution's number.
 */
package com.symerex.bayinteacher.module.curriculum.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseLazyFragment;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.DateUtils;
import com.symerex.bayinteacher.common.utils.DensityUtils;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ViewUtils;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.common.views.MyScrollView;
import com.symerex.bayinteacher.common.views.flowlayout.FlowLayout;
import com.symerex.bayinteacher.common.views.flowlayout.TagAdapter;
import com.symerex.bayinteacher.common.views.flowlayout.TagFlowLayout;
import com.symerex.bayinteacher.module.curriculum.view.activity.CurriculumDetailsActivity;
import com.symerex.bayinteacher.module.curriculum.view.adapter.PopularCourseAdapter;
import com.symerex.bayinteacher.module.curriculum.view.adapter.TeacherAdapter;
import com.symerex.bayinteacher.module.school.model.SchoolBannerModel;
import com.symerex.bayinteacher.module.school.model.SchoolCourseListModel;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class CurriculumDetailsFragment extends BaseLazyFragment {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.banner_dots)
    LinearLayout bannerDots;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.rl_address)
    LinearLayout rlAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_school_time)
    TextView tvSchoolTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_teacher)
    RecyclerView rvTeacher;

    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.tag_flow)
    TagFlowLayout tagFlow;
    @BindView(R.id.ll_comment_more)
    LinearLayout llCommentMore;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_price_type)
    TextView tvPriceType;
    @BindView(R.id.ll_other)
    LinearLayout llOther;

    /**
     * This field is null after the system recreates the fragment through the empty constructor
     * until onCreateView restores it; fillData, the click handler and the listeners all read it
     * later.
     */
    private SchoolCourseListModel course;


    /**
     * Used by the system on recreation; course then comes from the saved state.
     */
    public CurriculumDetailsFragment() {
    }

    @SuppressLint("ValidFragment")
    public CurriculumDetailsFragment(SchoolCourseListModel course) {
        this.course = course;
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the key "course" and read back in onCreateView.
        outState.putSerializable("course", course);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The model given at creation is kept across the system recreating this fragment.
        if (course == null && savedInstanceState != null) {
            course = (SchoolCourseListModel) savedInstanceState.getSerializable("course");
        }

        View view = inflater.inflate(R.layout.fragment_curriculum_detail, container, false);

        ButterKnife.bind(this, view);

        // Settings such as JavaScript and DOM storage are applied here, before fillData loads the
        // HTML, so they take effect for that content.
        initWebView();
        fillData();

        return view;
    }

    private void initWebView() {
        webview.setHorizontalScrollBarEnabled(false);//滚动条是否显示;
        webview.setVerticalScrollBarEnabled(false);
        webview.getSettings().setAppCacheEnabled(false); // 是否使用缓存
        webview.getSettings().setDomStorageEnabled(true); // DOM Storage
        webview.getSettings().setJavaScriptEnabled(true); // 是否使用js
        webview.getSettings().setBlockNetworkLoads(false); // 是否阻止网络加载
        webview.getSettings().setAllowFileAccess(true);
        // The banner has no height before layout, so its height is read in a one-shot global
        // layout listener that removes itself. The scroll listener is attached only then, so the
        // fade never uses an unmeasured height.
        banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bannerHeight = banner.getHeight();
                banner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollView.setScrollViewListener(new MyScrollView.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                        // The title bars are fields of the host activity, so this cast requires
                        // the fragment to live in CurriculumDetailsActivity.
                        CurriculumDetailsActivity detailsActivity = (CurriculumDetailsActivity) getActivity();
                        assert detailsActivity != null;
                        if (y <= 0) {
                            detailsActivity.rlScrollOneTitle1.setAlpha(1);
                            detailsActivity.rlScrollOneTitle2.setAlpha(0);
                        } else if (y < bannerHeight) { //滑动过程中渐变
                            // Example: with a 600px banner and y = 150, scale is 0.25, giving the
                            // second title alpha 0.25 and the first 0.75; from y = 600 on, the
                            // second title is fully shown.
                            float scale = (float) y / bannerHeight;
                            detailsActivity.rlScrollOneTitle2.setAlpha(scale);
                            detailsActivity.rlScrollOneTitle1.setAlpha(1 - scale);
                        } else {    //过顶部banner范围后
                            detailsActivity.rlScrollOneTitle2.setAlpha(1);
                            detailsActivity.rlScrollOneTitle1.setAlpha(0);
                        }
                    }
                });
            }
        });

    }

    @OnClick({R.id.iv_phone})
    public void onClicks() {
        // ACTION_DIAL only pre-fills the dialer with the institution's tel, so no call is placed
        // without the user.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + course.institution_id_change.tel));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Banner height in pixels, set once after first layout and read by the scroll listener.
     */
    private int bannerHeight;

    private void fillData() {
        tvName.setText(course.title);
        tvAddress.setText("课程机构: " + course.institution_id_change.title);
        // The institution address is trimmed of surrounding whitespace before display.
        tvPhone.setText(course.institution_id_change.address.trim());
        // A givelessontype_id of "1" shows the fixed text 自主预约. Any other value parses start_time
        // and end_time as longs and shows the range formatted by DateUtils; non-numeric text
        // throws NumberFormatException.
        if (course.givelessontype_id.equals("1")) {
            tvSchoolTime.setText("自主预约");
        } else {
            tvSchoolTime.setText(DateUtils.formatDate(Long.parseLong(course.start_time)) + "~" + DateUtils.formatDate(Long.parseLong(course.end_time)));

        }

        tvTime.setText("单节课时长 " + course.lessonperiod + "分钟");

        // lessontags is split by StringUtils.splitSlashSegments, and each piece becomes one tag
        // view, inflated fresh for each position.
        List<String> tags = StringUtils.splitSlashSegments(course.lessontags);
        tagFlow.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                View convertView = View.inflate(getActivity(), R.layout.school_type, null);
                TextView tvTag = convertView.findViewById(R.id.tv_tag);
                tvTag.setText(o);
                return convertView;
            }
        });

        ViewUtils.setDinBold(tvMoney);

        // Prices are compared as exact strings. Single "0.00" with total "1200.00" shows 1200.00
        // 元, and single "80.00" with total "0.00" shows 80.00 元. If both are non-zero, the single
        // price is shown with 元起. "0" or "0.0" is not equal to "0.00".
        if (course.single_price.equals("0.00") || course.total_price.equals("0.00")) {
            if (!course.single_price.equals("0.00")) {
                tvMoney.setText(course.single_price);
            } else {
                tvMoney.setText(course.total_price);
            }
            tvPriceType.setText(" 元");
        } else {
            tvMoney.setText(course.single_price);
            tvPriceType.setText(" 元起");
        }

        // The description is wrapped in <html> with the shared header from
        // StringUtils.getHtmlHeader, and relative references resolve against about:blank.
        webview.loadDataWithBaseURL("about:blank", "<html>" + StringUtils.getHtmlHeader() + course.lesson_content + "</html>", "text/html", "utf-8", null);

        // The banner receives only image URLs; a click looks the model up again by position in
        // course.banner_imgs_change to read its intro.
        List<String> bannerImgs = new ArrayList<>();
        for (SchoolBannerModel model : course.banner_imgs_change) {
            bannerImgs.add(model.image);
        }
        banner.setImageLoader(new ImageLoader());
        banner.setImages(bannerImgs);
        banner.setBannerStyle(0);
        banner.setIndicatorGravity(6);

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Only a banner with a non-empty intro opens a web page, with an empty title.
                if (StringUtils.isNotEmpty(course.banner_imgs_change.get(position).intro)) {
                    Navigator.launchWebUrlTitle(getActivity(), "", course.banner_imgs_change.get(position).intro);
                }
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // When no dot exists at this position, getChildAt returns null, and the
                    // resulting exception is caught and printed.
                    ImageView imageView = (ImageView) bannerDots.getChildAt(position);
                    imageView.setImageResource(R.drawable.dot_selected);
                    selectDot(position);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });

        // One dot per image is created, with the first one selected to match the banner's first
        // page; slides advance every 4000 ms.
        createDots(bannerImgs.size());
        banner.setDelayTime(4000);
        banner.start();

        // The teacher row is filled, scrolling horizontally, only when the course has teachers.
        if (course.teacher_ids_change != null && course.teacher_ids_change.size() > 0) {
            rvTeacher.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            TeacherAdapter adapter = new TeacherAdapter(getActivity(), course.teacher_ids_change);
            rvTeacher.setAdapter(adapter);

        }

        if (course.lesson_ids_change != null && course.lesson_ids_change.size() > 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            PopularCourseAdapter adapter = new PopularCourseAdapter(getActivity(), course.lesson_ids_change);
            recyclerView.setAdapter(adapter);
        } else {
            // Without related courses, the whole llOther section is hidden.
            llOther.setVisibility(View.GONE);
        }
    }

    //创建小圆点
    private void createDots(int size) {
        // -2 is WRAP_CONTENT for both width and height; dots are spaced 5dp apart, converted to
        // pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.rightMargin = DensityUtils.dp2px(getContext(), 5);
        // Old dots are removed first so that a repeated call does not duplicate them.
        bannerDots.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView view = new ImageView(getContext());
            if (i == 0) {
                view.setImageResource(R.drawable.dot_selected);
            } else {
                view.setImageResource(R.drawable.dot);
            }
            bannerDots.addView(view, params);
        }
    }

    //改变圆点的状态
    private void selectDot(int position) {
        // The dot at position is left untouched because onPageSelected has just set it to
        // selected.
        int childCount = bannerDots.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (i != position) {
                ImageView childView = (ImageView) bannerDots.getChildAt(i);
                childView.setImageResource(R.drawable.dot);
            }
        }
    }


}
