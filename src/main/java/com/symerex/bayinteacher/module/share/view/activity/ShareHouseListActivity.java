/*
 * Shows a paged list of shared piano rooms and lets the user re-query it by search text, sort
 * order, and a date and price range. Every query goes through
 * ShareHouseListPresenter.loadHouseList and always passes all seven values held in fields: page,
 * searchText, sortType and the four filter bounds. Each trigger changes some of those fields
 * first: refresh, load-more, a new intent, a returned result, the sort popup or the filter dialog.
 * The presenter answers through onHouseListLoaded or onLoadError. Both read page to decide whether
 * the list is replaced or appended to, so page must be set before the request is made.
 */
package com.symerex.bayinteacher.module.share.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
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
import com.symerex.bayinteacher.module.share.model.ShareHouseListModel;
import com.symerex.bayinteacher.module.share.presenter.ShareHouseListPresenter;
import com.symerex.bayinteacher.module.share.view.adapter.ShareHouseListAdapter;
import com.symerex.bayinteacher.module.share.view.dialog.DatePriceDialog;

import java.util.ArrayList;
import java.util.List;

/** 共享琴房 */
public class ShareHouseListActivity extends BaseActivity implements ShareHouseListPresenter.ShareHouseListView {

  @BindView(R.id.iv_menu)
  AppCompatImageView ivSearch;
  @BindView(R.id.iv_menu2)
  AppCompatImageView ivLoc;
  @BindView(R.id.tv_school)
  TextView tvSchool;
  @BindView(R.id.tv_sort)
  TextView tvSort;
  @BindView(R.id.tv_price)
  TextView tvPrice;
  @BindView(R.id.recyclerView)
  RefreshRecyclerView mRecyclerView;

  /**
   * In both menu lists exactly one entry is built with true: this screen's own entry in the school
   * menu, and the default entry in the sort menu.
   */
  List<MenuListModel> schoolMenuList = new ArrayList<>();
  ShareHouseListAdapter adapter;
  ShareHouseListPresenter presenter;

  String searchText;
  /**
   * page starts at 1. Every new query (refresh, new intent, sort, filter, returned result) resets
   * it to 1, and only load-more increments it.
   */
  int page = 1;
  PopupWindow schoolPopup;
  PopupWindow sortPopup;

  String sortType = ""; //1离我最近2销量最高3价格最低
  /**
   * The date and price bounds stay empty strings until the filter dialog confirms values. They are
   * passed to the presenter exactly as they are.
   */
  String dateStart = "";
  String dateEnd = "";
  String priceStart = "";
  String priceEnd = "";
  DatePriceDialog datePriceDialog;
  List<MenuListModel> sortMenuList = new ArrayList<>();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.share_list_act);

    // SDK_INT > 22 limits the status-bar call to API level 23 and higher.
    if (Build.VERSION.SDK_INT > 22) {
      StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    // Binding must come before the setVisibility calls below, because ivSearch and ivLoc stay null
    // until it runs.
    ButterKnife.bind(this);

    initTitleBar("共享琴房");
    ivSearch.setVisibility(View.VISIBLE);
    ivLoc.setVisibility(View.VISIBLE);

    initData();
  }

  private void initData() {
    schoolMenuList.add(new MenuListModel("机构导览", false));
    schoolMenuList.add(new MenuListModel("在线课程", false));
    schoolMenuList.add(new MenuListModel("共享乐器", false));
    schoolMenuList.add(new MenuListModel("共享琴房", true));
    schoolMenuList.add(new MenuListModel("乐器商城", false));

    sortMenuList.add(new MenuListModel("综合排序", true));
    sortMenuList.add(new MenuListModel("离我最近", false));
    sortMenuList.add(new MenuListModel("销量最高", false));
    sortMenuList.add(new MenuListModel("价格最低", false));

    adapter = new ShareHouseListAdapter(context);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    mRecyclerView.setAdapter(adapter);

    mRecyclerView.setRefreshAction(
        new Callback2() {
          @Override
          public void execute() {
            // Refresh clears searchText, so pulling down drops a search that arrived through
            // onNewIntent. The sort and filter values are kept.
            searchText = "";
            page =1;
            presenter.loadHouseList(
                page, searchText, sortType, dateStart, dateEnd, priceStart, priceEnd);
          }
        });
    mRecyclerView.setLoadMoreAction(
        new Callback2() {
          @Override
          public void execute() {
            // page is incremented before the query. For example, two load-mores after a refresh
            // request page 3 with the same search, sort and filters.
            page++;
            presenter.loadHouseList(
                page, searchText, sortType, dateStart, dateEnd, priceStart, priceEnd);
          }
        });

    // The callbacks above read presenter only when they run, so creating it after wiring them
    // works, provided no refresh or load-more fires before this line.
    presenter = new ShareHouseListPresenter(this);
    presenter.loadHouseList(page, searchText, sortType, dateStart, dateEnd, priceStart, priceEnd);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // getStringExtra returns null when the extra is absent, so searchText may be null here rather
    // than empty. Sort and filters are kept, and page is reset so the result replaces the list.
    searchText = intent.getStringExtra("searchText");
    page = 1;
    presenter.loadHouseList(page, searchText, sortType, dateStart, dateEnd, priceStart, priceEnd);
  }

  @OnClick({R.id.iv_back, R.id.iv_menu2, R.id.iv_menu, R.id.tv_school, R.id.tv_sort, R.id.tv_price})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.iv_menu2:
        Navigator.launchAddressSearchForResult(this);
        break;
      case R.id.iv_menu:
        Navigator.launchSchoolSearch(context, "organiza");
        break;
      case R.id.tv_school:
        // A new popup is built from schoolMenuList on every click.
        schoolPopup =
            PopupMenuUtils.createPopupMenu(
                context,
                tvSchool,
                schoolMenuList,
                false,
                new PopupMenuUtils.PopupCallback() {
                  @Override
                  public void onItemSelected(int position, String text) {
                    // Position 3 is this screen's own entry and falls to default, so choosing it
                    // does nothing. The other positions open their own lists with an empty
                    // argument.
                    switch (position) {
                      case 0:
                        Navigator.launchSchoolList(context, "");
                        break;
                      case 1:
                        Navigator.launchCourseNewList(context, "");
                        break;
                      case 2:
                        Navigator.launchShareInstrumentList(context, "");
                        break;
                      case 4:
                        Navigator.launchShopList(context, "");
                        break;
                      default:
                        break;
                    }
                  }

                  @Override
                  public void onDismiss() {}
                });
        schoolPopup.showAsDropDown(tvSchool);
        break;
      case R.id.tv_sort:
        sortPopup =
            PopupMenuUtils.createPopupMenu(
                context,
                tvSort,
                sortMenuList,
                true,
                new PopupMenuUtils.PopupCallback() {
                  @Override
                  public void onItemSelected(int position, String text) {
                    // The menu position maps directly to sortType. For example, picking "销量最高" at
                    // position 2 sets "2", while position 0 or any unknown position sets "".
                    switch (position) {
                      case 1:
                        sortType = "1";
                        break;
                      case 2:
                        sortType = "2";
                        break;
                      case 3:
                        sortType = "3";
                        break;
                      default:
                        sortType = "";
                        break;
                    }
                    // A new sort restarts from page 1 and keeps searchText and the date and price
                    // filters.
                    page = 1;
                    presenter.loadHouseList(
                        page, searchText, sortType, dateStart, dateEnd, priceStart, priceEnd);
                  }

                  @Override
                  public void onDismiss() {}
                });
        sortPopup.showAsDropDown(tvSort);
        break;
      case R.id.tv_price:
        // The dialog is created once and reused. The listener is set again on each click, and
        // setDefaultValues pre-fills the dialog with the filters currently applied.
        if (datePriceDialog == null) {
          datePriceDialog = new DatePriceDialog();
        }
        datePriceDialog.setOnFilterListener(
            new DatePriceDialog.OnPriceFilterListener() {
              @Override
              public void onFilterConfirmed(
                  String date1, String date2, String price1, String price2) {
                // Confirming replaces all four bounds at once and reloads page 1, keeping
                // searchText and sortType.
                dateStart = date1;
                dateEnd = date2;
                priceStart = price1;
                priceEnd = price2;
                page = 1;
                presenter.loadHouseList(
                    page, searchText, sortType, dateStart, dateEnd, priceStart, priceEnd);
              }
            });
        datePriceDialog.setDefaultValues(dateStart, dateEnd, priceStart, priceEnd);
        datePriceDialog.show(getSupportFragmentManager(), "price");
        break;
      default:
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // requestCode is not checked, so any result returned with RESULT_OK clears the search and
    // reloads page 1.
    if (resultCode == RESULT_OK) {
      searchText = "";
      page = 1;
      presenter.loadHouseList(page, searchText, sortType, dateStart, dateEnd, priceStart, priceEnd);
    }
  }

  @Override
  public void onHouseListLoaded(List<ShareHouseListModel> list) {
    // On page 1 the list is cleared before the new items are added; later pages are appended.
    if (page == 1) {
      // 第一页
      mRecyclerView.stopRefresh();
      adapter.clear();
    }

    adapter.addAll(list);

    // The empty view depends on the total item count after merging, not on this batch. An empty
    // later page therefore keeps the items already shown.
    if (adapter.getData().size() == 0) {
      adapter.setShowEmpty(true);
    } else {
      adapter.setShowEmpty(false);
    }

    mRecyclerView.finishLoadMore();
  }

  @Override
  public void onLoadError() {
    // Only a first-page failure clears the list and shows the empty view. A failure on a later
    // page leaves the loaded items untouched.
    if (page == 1) {
      mRecyclerView.stopRefresh();
      adapter.clear();
      adapter.setShowEmpty(true);
    } else {
      page--;
    }
    mRecyclerView.finishLoadMore();
  }
}
