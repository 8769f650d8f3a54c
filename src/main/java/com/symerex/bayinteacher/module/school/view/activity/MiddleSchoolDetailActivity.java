/*
 * Shows one school's details and a paged list of its courses. onCreate binds the views and reads
 * the school id from the "id" extra. initViews then sets up the WebView, adapter and scroll
 * listener, creates SchoolDetailPresenter, and requests the detail and page 1 of courses. The
 * presenter answers through showSchoolDetail, showCourses and showShare, which fill the views.
 * Scrolling to the bottom requests the next page, and the menu button requests share info that
 * opens a reused dialog.
 */
package com.symerex.bayinteacher.module.school.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.umeng.socialize.UMShareAPI;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.views.BannerImageLoader;
import com.symerex.bayinteacher.module.index.model.ShareModel;
import com.symerex.bayinteacher.module.index.view.dialog.ShareDialog;
import com.symerex.bayinteacher.module.school.model.MiddleSchoolDetailModel;
import com.symerex.bayinteacher.module.school.model.SchoolDetailModel;
import com.symerex.bayinteacher.module.school.presenter.SchoolDetailPresenter;
import com.symerex.bayinteacher.module.school.view.adapter.MiddleUnderLineCourseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MiddleSchoolDetailActivity extends BaseActivity implements SchoolDetailPresenter.SchoolDetailView {
    @BindView(R.id.tv_menu)
    TextView tv_menu;

    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_mi)
    TextView tvMi;

    @BindView(R.id.webview)
    WebView tvSchoolContent;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Wraps the courses list itself, so appending to that list and notifying the adapter is how
     * new pages appear.
     */
    MiddleUnderLineCourseAdapter adapter;
    SchoolDetailPresenter presenter;
    String schoolId;
    /**
     * 1-based page number passed to loadCourses; only the scroll listener advances it.
     */
    int page = 1;
    /**
     * Null until showSchoolDetail runs; the phone and address click cases return early while it is null.
     */
    MiddleSchoolDetailModel detailModel;
    List<MiddleSchoolDetailModel.Course> courses = new ArrayList<>();
    /**
     * Gates further page requests from the scroll listener; it starts false, becomes true with
     * each showCourses call and is cleared while a page is requested.
     */
    boolean hasMore;
    ShareDialog shareDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_middle_detail_act);
        // The StatusBarUtil call runs only on API levels above LOLLIPOP_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            StatusBarUtil.setColor(this, this.getResources().getColor(R.color.white), 0);
        }
        ButterKnife.bind(this);
        // With nested scrolling off, the outer NestedScrollView does all the scrolling, so its
        // bottom check in the scroll listener covers the whole course list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        schoolId = getIntent().getStringExtra("id");
        initViews();
    }

    private void initViews() {
        tv_menu.setText("分享");
        tv_menu.setVisibility(View.VISIBLE);
        tvSchoolContent.setHorizontalScrollBarEnabled(false);
        tvSchoolContent.setVerticalScrollBarEnabled(false);
        tvSchoolContent.getSettings().setAppCacheEnabled(false);
        tvSchoolContent.getSettings().setDomStorageEnabled(true);
        tvSchoolContent.getSettings().setJavaScriptEnabled(true);

        adapter = new MiddleUnderLineCourseAdapter(context, courses);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals content height minus viewport height;
                // for example, a 3000 px child in a 1200 px view matches at scrollY 1800.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    if (hasMore) {
                        hasMore = false;
                        page++;
                        presenter.loadCourses(schoolId, page);
                    }
                }
            }
        });
        // The presenter must exist before the listener can call loadCourses; the detail and first
        // page requests go out at once.
        presenter = new SchoolDetailPresenter(this);
        presenter.loadSchoolDetail(schoolId);
        presenter.loadCourses(schoolId, page);
    }

    @OnClick({R.id.iv_back, R.id.tv_menu, R.id.tv_mi, R.id.rl_address, R.id.iv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_menu:
                // Share info is requested on every tap, and the reply arrives in showShare.
                presenter.loadShareInfo(schoolId);
                break;
            case R.id.rl_address:
                if (detailModel == null) return;
                break;
            case R.id.iv_phone:
                if (detailModel == null) return;
                // ACTION_DIAL opens the dialer with the store phone filled in; it does not place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detailModel.storeInfo.merchants_phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showSchoolDetail(final MiddleSchoolDetailModel detailModel) {
        // An exception while filling views, such as a null storeInfo or bannerList, is caught and
        // printed, and the views after it stay unfilled.
        try {
            ll_content.setVisibility(View.VISIBLE);
            this.detailModel = detailModel;
            tvName.setText(this.detailModel.storeInfo.merchants_name);
            tvAddress.setText(this.detailModel.storeInfo.merchants_address);
            tvMi.setText("距您" + this.detailModel.storeInfo.merchants_distance);
            // The intro HTML is wrapped in an html element after StringUtils' header and loaded
            // with an about:blank base URL as UTF-8 text/html.
            tvSchoolContent.loadDataWithBaseURL("about:blank", "<html>" + StringUtils.getHtmlHeader() + this.detailModel.storeInfo.merchants_intro + "</html>", "text/html", "utf-8", null);

            // Image URLs come from each entry's ad_code in list order, so banner positions match
            // the bannerList indexes used by the click listener.
            List<String> bannerUrls = new ArrayList();
            for (SchoolDetailModel.Banner banner : detailModel.bannerList) {
                bannerUrls.add(banner.ad_code);
            }
            banner.setImageLoader(new BannerImageLoader());
            banner.setImages(bannerUrls);
            banner.setIndicatorGravity(7);
            banner.setDelayTime(4000);
            banner.start();
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Only a banner whose ad_link is non-empty opens a link; the click position
                    // indexes bannerList directly.
                    if (StringUtils.isNotEmpty(detailModel.bannerList.get(position).ad_link)) {
                        Navigator.noOpWithFourStrings(context, detailModel.bannerList.get(position).ad_code, detailModel.bannerList.get(position).ad_link, null, null);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCourses(List<MiddleSchoolDetailModel.Course> courses) {
        // Each page is appended and never replaces earlier items, so the list grows as pages
        // arrive.
        hasMore = true;
        this.courses.addAll(courses);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showShare(ShareModel shareBean) {
        // The dialog is built from the first share info received; later calls reuse it and only
        // show it again.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(context);
            shareDialog.setShareInfo(0, "0", shareBean.title, shareBean.description, shareBean.cover_image, shareBean.jumplink, false);
        }
        shareDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On destroy, the WebView's child views are removed and the reference is dropped before
        // the share API is released.
        if (tvSchoolContent != null) {
            tvSchoolContent.removeAllViews();
            tvSchoolContent.destroy();
            tvSchoolContent = null;
        }
        UMShareAPI.get(this).release();
    }
}
