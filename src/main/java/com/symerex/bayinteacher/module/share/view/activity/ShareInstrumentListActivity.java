/*
 * Paged list of shared instruments (共享乐器), opened by Navigator.launchShareInstrumentList with a
 * "searchText" extra. Like ShareHouseListActivity, every query passes the fields page, searchText,
 * sortType, grade and the price bounds to InstrumentListPresenter.loadInstrumentList; refresh, a
 * new intent, the sort and grade menus and the price dialog reset page to 1, load-more adds one.
 * The title bar's menu icon loads the share card and opens a ShareDialog.
 */
package com.symerex.bayinteacher.module.share.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.model.MenuListModel;
import com.symerex.bayinteacher.common.utils.PopupMenuUtils;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.common.views.recyclerview.base.Callback2;
import com.symerex.bayinteacher.module.index.view.dialog.ShareDialog;
import com.symerex.bayinteacher.module.school.view.dialog.PriceDialog;
import com.symerex.bayinteacher.module.share.model.ShareInstrumentListModel;
import com.symerex.bayinteacher.module.share.presenter.InstrumentListPresenter;
import com.symerex.bayinteacher.module.share.view.adapter.ShareInstrumentListAdapter;

import java.util.ArrayList;
import java.util.List;

/** 共享乐器 */
public class ShareInstrumentListActivity extends BaseActivity implements InstrumentListPresenter.InstrumentListView {

    /**
     * Found in onCreate before initData, which needs mRecyclerView.
     */
    TextView tvSort;
    TextView tvGrade;
    TextView tvPrice;
    RefreshRecyclerView mRecyclerView;

    ShareInstrumentListAdapter adapter;
    InstrumentListPresenter presenter;
    /**
     * Built on the first onShareInfoLoaded, with its share data set only at that moment; later
     * replies just show it again.
     */
    ShareDialog shareDialog;
    /**
     * Created on first use and reused, so it keeps its own state between openings.
     */
    PriceDialog priceDialog;
    /**
     * List order is the menu position that the selection handlers turn into sortType and grade
     * codes.
     */
    List<MenuListModel> sortMenuList = new ArrayList<>();
    List<MenuListModel> gradeMenuList = new ArrayList<>();

    /**
     * Shared between each request and its answer; the callbacks use it to choose between replacing
     * and appending.
     */
    int page = 1;
    /** True while a load-more request is on its way; a failed share request also reports onLoadError. */
    boolean loadingMore;
    String searchText;
    /**
     * "" is 综合排序, the first menu item.
     */
    String sortType = ""; //2销量最高3价格最低
    /**
     * "" is 全部, the first grade item.
     */
    String grade = ""; //1入门级2进阶级3大师级
    /**
     * Both bounds stay "" until the price dialog confirms, and are sent as they are.
     */
    String priceStart = "";
    String priceEnd = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_instrument_list_act);
        initTitleBarWithMenuIcon("共享乐器", R.mipmap.share_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer comes back through onShareInfoLoaded or, on failure, onLoadError.
                presenter.loadShareInfo();
            }
        });
        tvSort = findViewById(R.id.tv_sort);
        tvGrade = findViewById(R.id.tv_grade);
        tvPrice = findViewById(R.id.tv_price);
        mRecyclerView = findViewById(R.id.recyclerView);
        tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortMenu();
            }
        });
        tvGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGradeMenu();
            }
        });
        tvPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPriceDialog();
            }
        });
        // May be null if the intent carries no "searchText"; it is passed to the presenter as it
        // is.
        searchText = getIntent().getStringExtra("searchText");
        initData();
    }

    private void initData() {
        // The first item starts selected, matching the "" default of sortType; 全部 does the same
        // for grade.
        sortMenuList.add(new MenuListModel("综合排序", true));
        sortMenuList.add(new MenuListModel("销量最高", false));
        sortMenuList.add(new MenuListModel("价格最低", false));

        gradeMenuList.add(new MenuListModel("全部", true));
        gradeMenuList.add(new MenuListModel("入门级", false));
        gradeMenuList.add(new MenuListModel("进阶级", false));
        gradeMenuList.add(new MenuListModel("大师级", false));

        adapter = new ShareInstrumentListAdapter(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setRefreshAction(new Callback2() {
            @Override
            public void execute() {
                // A refresh leaves loadingMore unset, so its failure takes the page-1 branch of
                // onLoadError.
                page = 1;
                load();
            }
        });
        mRecyclerView.setLoadMoreAction(new Callback2() {
            @Override
            public void execute() {
                page++;
                // Marks this request as a load-more, so a failure can undo the page increment
                // above.
                loadingMore = true;
                load();
            }
        });
        // Created before the first load() call below.
        presenter = new InstrumentListPresenter(this);
        load();
    }

    private void load() {
        // Every request sends all six current filters, so changing one keeps the others.
        presenter.loadInstrumentList(page, searchText, sortType, grade, priceStart, priceEnd);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        searchText = intent.getStringExtra("searchText");
        // A new search keeps the chosen sort, grade and price filters; only the text and the page
        // reset.
        page = 1;
        load();
    }

    private void showSortMenu() {
        PopupMenuUtils.createPopupMenu(context, tvSort, sortMenuList, true, new PopupMenuUtils.PopupCallback() {
            @Override
            public void onItemSelected(int position, String text) {
                // Position 1 is "销量最高" (2) and 2 is "价格最低" (3), the codes the house list uses.
                sortType = position == 0 ? "" : String.valueOf(position + 1);
                page = 1;
                load();
            }
        }).showAsDropDown(tvSort);
    }

    private void showGradeMenu() {
        PopupMenuUtils.createPopupMenu(context, tvGrade, gradeMenuList, true, new PopupMenuUtils.PopupCallback() {
            @Override
            public void onItemSelected(int position, String text) {
                // The position is the grade code itself: 进阶级 at position 2 sends "2"; 全部 at 0
                // sends "".
                grade = position == 0 ? "" : String.valueOf(position);
                page = 1;
                load();
            }
        }).showAsDropDown(tvGrade);
    }

    private void showPriceDialog() {
        if (priceDialog == null) {
            priceDialog = new PriceDialog();
        }
        // The listener is set again on each opening, so confirming always writes to this
        // activity's fields.
        priceDialog.setListener(new PriceDialog.PriceSelectListener() {
            @Override
            public void onConfirm(String priceLow, String priceHigh) {
                priceStart = priceLow;
                priceEnd = priceHigh;
                page = 1;
                load();
            }
        });
        // The dialog opens showing the bounds currently applied.
        priceDialog.setPrices(priceStart, priceEnd);
        priceDialog.show(getSupportFragmentManager(), "price");
    }

    @Override
    public void onInstrumentListLoaded(List<ShareInstrumentListModel> list) {
        loadingMore = false;
        // A first-page answer stops refresh and replaces the list; later pages append.
        if (page == 1) {
            mRecyclerView.stopRefresh();
            adapter.clear();
        }
        adapter.addAll(list);
        // The empty view shows only when no items remain after the merge.
        adapter.setShowEmpty(adapter.getItems().size() == 0);
        mRecyclerView.finishLoadMore();
    }

    @Override
    public void onShareInfoLoaded(String imageUrl, String title, String desc) {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(context);
            shareDialog.setShareInfo(0, "0", title, desc, imageUrl, "", false);
        }
        shareDialog.show();
    }

    @Override
    public void onLoadError() {
        // A first-page failure clears the list and shows the empty view.
        if (page == 1) {
            mRecyclerView.stopRefresh();
            adapter.clear();
            adapter.setShowEmpty(true);
        } else if (loadingMore) {
            // Example: page 3 fails and becomes 2, so the next load-more asks for 3 again.
            page--;
        }
        loadingMore = false;
        // Ends the load-more state whichever request failed.
        mRecyclerView.finishLoadMore();
    }
}
