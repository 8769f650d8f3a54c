/*
 * Shows a searchable list of schools with a banner, major tags, a grade filter and recommended
 * schools. On creation it asks the presenter for the home data, which fills the banner, tags and
 * recommendations and supplies the grade menu, and for the first page of schools. Refresh,
 * load-more, the tag and grade filters, the "all" reset and a new search intent all share
 * pageIndex, majorId, gradeId and searchText, and each of them calls loadSchools. When a page
 * arrives, pageIndex decides whether it replaces the list (page 1) or is appended.
 */
package com.symerex.bayinteacher.module.learnsound.view.activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.youth.banner.Banner;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.model.MenuListModel;
import com.symerex.bayinteacher.common.model.PositionEntity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.DensityUtils;
import com.symerex.bayinteacher.common.utils.PopupMenuUtils;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.views.ADTextView;
import com.symerex.bayinteacher.common.views.BannerImageLoader;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.common.views.recyclerview.base.Callback2;
import com.symerex.bayinteacher.module.index.model.IndexListCmsModel;
import com.symerex.bayinteacher.module.learnsound.model.LearnSoundModel;
import com.symerex.bayinteacher.module.learnsound.presenter.LearnSoundPresenter;
import com.symerex.bayinteacher.module.learnsound.view.adapter.LabelAdapter;
import com.symerex.bayinteacher.module.learnsound.view.adapter.LearnSoundSchoolAdapter;
import com.symerex.bayinteacher.module.learnsound.view.adapter.SchoolAroundAdapter;
import com.symerex.bayinteacher.module.school.model.SchoolBannerModel;

import java.util.ArrayList;
import java.util.List;

public class LearnSoundListActivity extends BaseActivity implements LearnSoundPresenter.ListCallback {
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    LearnSoundPresenter presenter;
    @BindView(R.id.ll_class)
    LinearLayout llClass;
    @BindView(R.id.iv_menu)
    AppCompatImageView ivSearch;
    LearnSoundSchoolAdapter schoolAdapter;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.iv_grade)
    ImageView ivGrade;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.ll_header)
    RelativeLayout llHeader;
    @BindView(R.id.title)
    AppCompatTextView title;
    PopupWindow popupWindow;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.iv_area)
    ImageView ivArea;
    @BindView(R.id.switch_view)
    ADTextView switchView;
    @BindView(R.id.rv_tag)
    RecyclerView rvTag;
    @BindView(R.id.rv_around)
    RecyclerView rvAround;
    @BindView(R.id.rv_class)
    RecyclerView rvClass;
    @BindView(R.id.banner_dots)
    LinearLayout bannerDots;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_around)
    LinearLayout llAround;
    @BindView(R.id.ll_table)
    LinearLayout llTable;
    @BindView(R.id.tv_around)
    TextView tvAround;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.rv_data)
    RefreshRecyclerView rvData;
    private String keyword;
    IndexListCmsModel indexListModel;
    /**
     * Set to 0 whenever the major or grade filter changes.
     */
    int filterChanged = 1;
    @BindView(R.id.rv_labels)
    RecyclerView rvLabels;
    /**
     * Stays null until the home data arrives. The grade and "all" handlers check it because a
     * click can come before that response.
     */
    LearnSoundModel learnSoundModel;
    @BindView(R.id.tv_city)
    TextView tvCity;
    /**
     * Comes from the intent extra and may be null when the extra is absent; the "all" handler
     * resets it to an empty string.
     */
    String searchText;
    /**
     * A page counter shared by every loading path: refresh, filter changes and a new intent set it
     * to 1, and load-more increments it. onSchoolsLoaded drops a response whose current_page is past
     * this value, such as a later page asked for before the filter changed.
     */
    int pageIndex = 1;
     /**
      * An empty string means no major filter. The tag listener sets it, and the "all" handler
      * clears it.
      */
     private String majorId = "";
     /**
      * An empty string means no grade filter. The grade menu sets it, and the "all" handler clears
      * it.
      */
     private String gradeId="";

    private PositionEntity position;
    /**
     * Created only when the home data has major tags, so it stays null otherwise.
     */
    private LabelAdapter tagAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the layout is inflated with it.
        setTheme(R.style.CustomTheme);
        setContentView(R.layout.learn_sound_list_act);
        // The status bar call runs only on API level 23 and above.
        if (Build.VERSION.SDK_INT > 22) {
            StatusBarUtil.setColor(this, this.getResources().getColor(R.color.white), 0);
        }
        // Binding must come after setContentView, because the bound views exist only once the
        // layout has been inflated.
        ButterKnife.bind(this);

        searchText = getIntent().getStringExtra("searchText");
        presenter = new LearnSoundPresenter(this);
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the search text is replaced; the major and grade filters set earlier remain in
        // effect for the reload.
        searchText = intent.getStringExtra("searchText");
        pageIndex = 1;
        // Greys the "all" label, because a search result is no longer the unfiltered list.
        tvAll.setTextColor(context.getResources().getColor(R.color.blackD5));
        presenter.loadSchools(pageIndex, majorId, gradeId, searchText);
    }

    /**
     * Issues the home request and the first schools request back to back. Their responses can
     * arrive in either order, and each callback updates only its own views.
     */
    private void initViews() {
        initTitleBar("学府正声");
        presenter.loadLearnSound();
        position = UserSession.getInstance().getPosition();

         presenter.loadSchools(pageIndex, majorId, gradeId, searchText);
         ivSearch.setVisibility(View.VISIBLE);
        // Gives the table focus so that the horizontal lists, which are made non-focusable below,
        // do not take the initial focus.
        llTable.setFocusable(true);
        llTable.setFocusableInTouchMode(true);
        llTable.requestFocus();

        rvAround.setFocusable(false);
        rvAround.setFocusableInTouchMode(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        rvAround.setLayoutManager(layoutManager);

        rvTag.setFocusable(false);
        rvTag.setFocusableInTouchMode(false);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        rvTag.setLayoutManager(layoutManager1);

        rvClass.setFocusable(false);
        rvClass.setFocusableInTouchMode(false);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        rvClass.setLayoutManager(layoutManager2);

        rvData.setLayoutManager(new LinearLayoutManager(this));
        schoolAdapter = new LearnSoundSchoolAdapter(context);
        rvData.setAdapter(schoolAdapter);
        // A pull-to-refresh returns to page 1, which makes onSchoolsLoaded clear the adapter
        // before adding the new page.
        rvData.setRefreshAction(new Callback2() {
            @Override
            public void execute() {
                pageIndex = 1;
                presenter.loadSchools(pageIndex, majorId, gradeId, searchText);
            }
        });
        // pageIndex is incremented before the request, so the response is treated as an appended
        // page.
        rvData.setLoadMoreAction(() -> {
            pageIndex++;
            presenter.loadSchools(pageIndex, majorId, gradeId, searchText);
        });
        rvLabels.setFocusable(false);
        rvLabels.setFocusableInTouchMode(false);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        rvLabels.setLayoutManager(layoutManager3);
    }

    /**
     * Only the search icon, "all" and grade have cases; clicks on the other bound ids fall through
     * the switch.
     */
    @OnClick({R.id.iv_menu, R.id.tv_grade, R.id.tv_area, R.id.tv_around, R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_menu:
                Navigator.launchSchoolSearch(context, "institution");
                break;
            // Resets every filter and the search text, reloads page 1 and highlights only the
            // "all" label.
            case R.id.tv_all:
                tvAll.setTextColor(context.getResources().getColor(R.color.c_FF9F00));
                tvGrade.setTextColor(context.getResources().getColor(R.color.blackD5));
                tvArea.setTextColor(context.getResources().getColor(R.color.blackD5));
                // tagAdapter exists only when major_ids was non-empty in onHomeLoaded, so this
                // check keeps the calls below away from a null adapter.
                if (learnSoundModel != null && learnSoundModel.major_ids != null && learnSoundModel.major_ids.size() > 0) {
                        tagAdapter.clearFlags();
                    tagAdapter.notifyDataSetChanged();
                }
                pageIndex = 1;
                majorId = "";
                gradeId = "";
                searchText = "";
                presenter.loadSchools(pageIndex, majorId, gradeId, searchText);

                // Restores the default grade label, because the grade filter has just been
                // cleared.
                tvGrade.setText("年级");
                break;

            case R.id.tv_grade:
                // The menu opens only once the home data has supplied grade stages; before that,
                // the click does nothing.
                if (learnSoundModel != null && learnSoundModel.edustage_ids != null &&
                        learnSoundModel.edustage_ids.size() > 0) {
                    ivGrade.setImageDrawable(getResources().getDrawable(R.mipmap.school_button_up));
                    tvAll.setTextColor(context.getResources().getColor(R.color.blackD5));
                    tvGrade.setTextColor(context.getResources().getColor(R.color.c_FF9F00));
                    tvArea.setTextColor(context.getResources().getColor(R.color.blackD5));
                    List<MenuListModel> list = new ArrayList<>();
                    // Menu items keep the order of edustage_ids, so the position of the selected
                    // item indexes straight back into that list.
                    for (LearnSoundModel.Cat cat : learnSoundModel.edustage_ids) {
                        list.add(new MenuListModel(cat.title, false));
                    }
                    popupWindow = PopupMenuUtils.createPopupMenu(context, tvGrade, list, true, new PopupMenuUtils.PopupCallback() {
                        @Override
                        public void onItemSelected(int position, String description) {
                            // For example, choosing the third menu item sets gradeId to
                            // edustage_ids.get(2).id; majorId and searchText keep their current
                            // values.
                            gradeId = learnSoundModel.edustage_ids.get(position).id;
                            pageIndex = 1;
                            filterChanged = 0;
                            presenter.loadSchools(pageIndex, majorId, gradeId, searchText);
                        }

                        @Override
                        public void onDismiss3() {
                            tvGrade.setTextColor(context.getResources().getColor(R.color.blackD5));
                            ivGrade.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_down));
                        }
                    });
                    popupWindow.showAsDropDown(tvGrade);
                }
                break;
        }
    }

    /**
     * Sets every dot except index id back to the plain image; the caller marks dot id as selected
     * first. With three dots and id 1, dot 1 stays selected and dots 0 and 2 become plain.
     */
    private void selectDot(int id) {
        int count = bannerDots.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i != id) {
                ((ImageView) bannerDots.getChildAt(i)).setImageResource(R.drawable.dot);
            }
        }
    }

    /**
     * Rebuilds the indicator row from scratch, with the first dot selected and a 5 dp gap to the
     * right of each dot converted to pixels.
     */
    private void createDots(int count) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = DensityUtils.dp2px(this, 5.0F);
        // Removing the old dots first keeps a repeated home load from adding a second set of dots.
        bannerDots.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(this);
            if (i == 0) {
                iv.setImageResource(R.drawable.dot_selected);
            } else {
                iv.setImageResource(R.drawable.dot);
            }
            bannerDots.addView(iv, lp);
        }
    }

    @Override
    public void onHomeLoaded(LearnSoundModel homeModel) {
        // The layout is made visible even when homeModel is null, so the screen is shown whatever
        // the response holds.
        coordinatorLayout.setVisibility(View.VISIBLE);

        if (homeModel != null) {
            this.learnSoundModel = homeModel;
            if (homeModel.banners != null) {
                List<String> list = new ArrayList<>();
                // One image URL is collected per banner entry, and their order matches the indices
                // used by the click listener.
                for (SchoolBannerModel bannerModel : homeModel.banners.banner_imgs_change) {
                    list.add(bannerModel.image);
                }
                banner.setImageLoader(new BannerImageLoader());
                createDots(list.size());
                banner.setImages(list);
                banner.setBannerStyle(0);
                banner.setIndicatorGravity(6);

                // The lambda's position parameter is the banner index and hides the position
                // field. A banner opens its intro as a web page only when that text is non-empty.
                banner.setOnBannerListener(position -> {
                    if (StringUtils.isNotEmpty(homeModel.banners.banner_imgs_change.get(position).intro)) {
                        Navigator.launchWebUrlTitle(context, "", homeModel.banners.banner_imgs_change.get(position).intro);
                    }
                });
                banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public void onPageSelected(int i) {
                        // The page index is used directly as a dot index. If it has no matching
                        // dot, getChildAt returns null and the exception from setImageResource is
                        // caught.
                        try {
                            ImageView imageView = (ImageView) bannerDots.getChildAt(i);
                            imageView.setImageResource(R.drawable.dot_selected);
                            selectDot(i);

                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);

                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {
                    }
                });
                // The banner turns to the next page every 4000 ms.
                banner.setDelayTime(4000);
                banner.start();
            }

            if (homeModel.major_ids != null && homeModel.major_ids.size() > 0) {
                rvTag.setVisibility(View.VISIBLE);
                // A new adapter replaces any earlier one, and the "all" handler clears flags on
                // whichever adapter was created last.
                tagAdapter = new LabelAdapter(context, homeModel.major_ids);
                rvTag.setAdapter(tagAdapter);
                // info becomes majorId; the list goes back to page 1 with the current grade and
                // search text kept.
                tagAdapter.setListener((view, info) -> {
                    tvAll.setTextColor(context.getResources().getColor(R.color.blackD5));
                    pageIndex = 1;
                    filterChanged = 0;
                    majorId = info;
                    presenter.loadSchools(pageIndex, majorId, gradeId, searchText);
                });
            } else {
                rvTag.setVisibility(View.GONE);
            }
            // The recommended row is shown only when the list has entries and is hidden otherwise.
            if (homeModel.institutions_recomment != null && homeModel.institutions_recomment.size() > 0) {
                llAround.setVisibility(View.VISIBLE);
                SchoolAroundAdapter adapter = new SchoolAroundAdapter(context, homeModel.institutions_recomment);
                rvAround.setAdapter(adapter);
            }
            else {
                llAround.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onSchoolsLoaded(IndexListCmsModel indexListModel, int hasMore) {
        // A later page asked for before the list went back to page 1 is dropped.
        if (indexListModel != null && Integer.parseInt(indexListModel.current_page) > pageIndex) {
            return;
        }
        // When the response or its data is null, only a pending refresh indicator is dismissed.
        this.indexListModel = indexListModel;

        if (indexListModel != null && indexListModel.data != null) {
            // Page 1 replaces the list and stops the refresh indicator. Later pages append to it.
            // For example, a page-1 response with ten items clears the adapter and then adds those
            // ten.
            if ("1".equals(indexListModel.current_page)) {
                rvData.dismissRefresh();
                schoolAdapter.clear();
            }
            schoolAdapter.addAll(indexListModel.data);

            // The empty state depends on the whole adapter, not on this page, so an empty later
            // page keeps the rows already loaded.
            if (schoolAdapter.getData().size() == 0)
                schoolAdapter.setEmpty(true);
            else
                schoolAdapter.setEmpty(false);

            // hasMore comes from the presenter: 0 on the last server page shows the no-more
            // footer, and any other value allows another load-more.
            if (hasMore == 0) {
                rvData.showNoMore();
            } else {
                if(pageIndex == 1 && keyword != null){
                    rvData.moveToPosition(0);
                    return;
                }
                rvData.showLoadMore();
            }
        } else {
            rvData.dismissRefresh();
        }
    }
}
