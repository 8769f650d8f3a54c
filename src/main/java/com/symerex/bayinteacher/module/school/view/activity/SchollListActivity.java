/*
 * Shows a pull-to-refresh, paged list of schools. The fields page and searchText are shared state:
 * every request passes them to SchoolDataPresenter.loadSchools, and the results come back through
 * onSchoolsLoaded or onLoadFailed. Those callbacks read page to decide whether to replace the list
 * or append to it. Refresh, a new Intent, the first item of either drop-down menu and an OK result
 * from the address picker all reset page to 1 before reloading; load-more adds one to it.
 */
package com.symerex.bayinteacher.module.school.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.model.MenuListModel;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.PopupMenuUtils;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.common.views.recyclerview.base.Callback2;
import com.symerex.bayinteacher.module.school.model.SchoolListModel;
import com.symerex.bayinteacher.module.school.presenter.SchoolDataPresenter;
import com.symerex.bayinteacher.module.school.view.adapter.SchoolListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter's callback, so the presenter built in onCreate reports results straight
 * back to this activity.
 */
public class SchollListActivity extends BaseActivity implements SchoolDataPresenter.SchoolListCallback{
    @BindView(R.id.iv_menu)
    AppCompatImageView ivSearch;
    @BindView(R.id.iv_menu2)
    AppCompatImageView ivLoc;
    @BindView(R.id.recyclerView)
    RefreshRecyclerView mRecyclerView;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.iv_grade)
    ImageView ivGrade;
    @BindView(R.id.iv_area)
    ImageView ivArea;


    SchoolListAdapter schoolAdapter;
    PopupWindow gradePopup;
    PopupWindow areaPopup;

    SchoolDataPresenter presenter;
    List<MenuListModel> gradeMenuItems = new ArrayList<>();
    List<MenuListModel> areaMenuItems = new ArrayList<>();

    /**
     * Starts at 1; each request sets it before calling loadSchools, and 1 means the results
     * replace the list instead of being appended.
     */
    int page =1;
    String areaFilter = "";
    String gradeFilter = "";
    String sortOrder = "";

    /**
     * Null until a new Intent or a reset sets it, so the very first load passes null as the search
     * text.
     */
    String searchText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_list_act);
        // LOLLIPOP_MR1 is API 22, so this call runs only on API 23 and up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }
        ButterKnife.bind(this);

        initTitleBar("看看机构");
        ivSearch.setVisibility(View.VISIBLE);
        ivLoc.setVisibility(View.GONE);

        // The presenter must exist before initList, which starts the first load.
        presenter = new SchoolDataPresenter(this);

        initList();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new Intent carries a fresh search; page goes back to 1 so the results replace the
        // current list.
        searchText = intent.getStringExtra("searchText");
        page = 1;
        presenter.loadSchools(page,searchText);
    }

    private void initList() {
        hideSoftInput();
        // Each menu starts with one entry, marked true, and both menus are reused on every popup.
        gradeMenuItems.add(new MenuListModel("全部",true));


        areaMenuItems.add(new MenuListModel("综合排序",true));

        schoolAdapter = new SchoolListAdapter(context,false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(schoolAdapter);
        mRecyclerView.setRefreshAction(new Callback2() {
            @Override
            public void execute() {
                // A refresh always reloads page 1 with the current search text.
                page = 1;
                presenter.loadSchools(page,searchText);
            }
        });
        mRecyclerView.setLoadMoreAction(new Callback2() {
            @Override
            public void execute() {
                // page is raised before the request, so onSchoolsLoaded sees a value above 1 and
                // appends the results.
                page++;
                presenter.loadSchools(page,searchText);
            }
        });

        presenter.loadSchools(page,searchText);
    }

    @OnClick({R.id.iv_back, R.id.iv_menu, R.id.iv_menu2, R.id.ll_grade, R.id.ll_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_grade:
                ivGrade.setImageResource(R.mipmap.button_global_sel);
                // The popup is built again on each click and kept in gradePopup; the arrow icon
                // shows the selected state until onDismiss3 restores it.
                gradePopup = PopupMenuUtils.createPopupMenu(context,tvGrade,gradeMenuItems,false,new PopupMenuUtils.PopupCallback(){

                    @Override
                    public void onItemSelected(final int position, final String item) {
                        // Only position 0 leads to a reload, and it also clears the search text,
                        // so the full list comes back from page 1.
                        if (position == 0) {
                            page = 1;
                            searchText = "";
                            presenter.loadSchools(page,searchText);
                        }
                    }

                    @Override
                    public void onDismiss3() {
                        ivGrade.setImageResource(R.mipmap.button_global_nor);
                    }
                });
                gradePopup.showAsDropDown(tvGrade);
                break;
            case R.id.ll_area:
                ivArea.setImageResource(R.mipmap.button_global_sel);
                areaPopup = PopupMenuUtils.createPopupMenu(context,tvArea,areaMenuItems,true,new PopupMenuUtils.PopupCallback(){

                    @Override
                    public void onItemSelected(final int position, final String item) {
                        // Same handling as the grade menu: the first entry clears the search and
                        // reloads page 1.
                        if (position == 0) {
                            page = 1;
                            searchText = "";
                            presenter.loadSchools(page,searchText);
                        }
                    }

                    @Override
                    public void onDismiss3() {
                        ivArea.setImageResource(R.mipmap.button_global_nor);
                    }
                });
                areaPopup.showAsDropDown(tvArea);
                break;
            case R.id.iv_menu:
                Navigator.launchSchoolSearch(context,"organiza");
                break;
            case R.id.iv_menu2:
                // The picker's outcome comes back through onActivityResult.
                Navigator.launchAddressSearchForResult(SchollListActivity.this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK clears the search and reloads from page 1; the returned
        // Intent is not read.
        if (resultCode == RESULT_OK) {
            searchText = "";
            page = 1;
            presenter.loadSchools(page,searchText);
        }
    }

    @Override
    public void onSchoolsLoaded(List<SchoolListModel> banners, int lastPage) {
        // On page 1 the refresh spinner stops and the old rows are cleared first. For example, a
        // refresh that returns 10 rows leaves 10 rows, while page 2 with 10 more leaves 20.
        if (page == 1) {
            mRecyclerView.stopRefresh();
            schoolAdapter.clear();
        }
        schoolAdapter.addAll(banners);
        // The empty state depends on the adapter's total data, not this batch, so an empty later
        // page keeps the rows already shown.
        if (schoolAdapter.getData().size() == 0) {
            schoolAdapter.setShowEmpty(true);
        } else {
            schoolAdapter.setShowEmpty(false);
        }
        // lastPage == 0 marks the end and turns paging off; any other value lets the next scroll
        // call the load-more action.
        if (lastPage == 0) {
            mRecyclerView.showNoMore();
        } else {
            mRecyclerView.enableLoadMore();
        }

    }

    @Override
    public void onLoadFailed() {
        // A failure on page 1 stops the refresh and shows the empty state; a failure on a later
        // page leaves the list as it is and steps page back, so the next scroll asks for it again.
        if (page == 1) {
            mRecyclerView.stopRefresh();
            schoolAdapter.clear();
            schoolAdapter.setShowEmpty(true);
        } else {
            page--;
        }
        mRecyclerView.finishLoadMore();
    }
}
