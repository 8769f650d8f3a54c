/*
 * Shows the user's note record list as a paged, refreshable list. Its header carries a title, a
 * back button, two animated wave views and the current note total. Pull-to-refresh resets pageNo
 * to 1, load-more increments it, and both call loadRecords. The callback clears the adapter only
 * for page 1 and switches the footer by comparing the page index with the page total. The wave
 * animations started in onCreate are stopped in onDestroy.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.ViewUtils;
import com.symerex.bayinteacher.common.views.WaveViewBySinCos;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.common.views.recyclerview.base.Callback2;
import com.symerex.bayinteacher.module.user.model.YinfuModel;
import com.symerex.bayinteacher.module.user.view.adapter.YinfuRecordAdapter;

public class YinfuRecordActivity extends BaseActivity {

    TextView totalView;
    private WaveViewBySinCos topWaveView;
    private WaveViewBySinCos bottomWaveView;

    @BindView(R.id.recyclerView)
    RefreshRecyclerView recyclerView;

    YinfuRecordAdapter adapter;
    /**
     * A 1-based page number shared by the refresh and load-more actions. loadRecords keeps the
     * page it asked for; the callback drops a reply for a page that is no longer current.
     */
    int pageNo = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_my_yinfu);
        ButterKnife.bind(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new YinfuRecordAdapter(this);

        View headerView = LayoutInflater.from(this).inflate(R.layout.user_my_yinfu_header, null);
        ((TextView) headerView.findViewById(R.id.title)).setText("我的音符");
        ((ImageView) headerView.findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        topWaveView = headerView.findViewById(R.id.wave_sin);
        bottomWaveView = headerView.findViewById(R.id.wave_sin2);

        topWaveView.startWave();
        bottomWaveView.startWave();
        totalView = headerView.findViewById(R.id.tv_total);

        adapter.addHeader(headerView);
        recyclerView.setAdapter(adapter);

        // The total is read once from the cached session user and prefixed with "x"; list loads do
        // not update it.
        totalView.setText("x" + UserSession.getInstance().getUser().customerInfo.musical_note);
        ViewUtils.setDinBold(totalView);

        recyclerView.setRefreshAction(new Callback2() {
            @Override
            public void execute() {
                pageNo = 1;
                loadRecords();
            }
        });
        recyclerView.setLoadMoreAction(new Callback2() {
            @Override
            public void execute() {
                // Incremented before the request, so the callback sees the number of the page
                // being fetched.
                pageNo++;
                loadRecords();
            }
        });

        loadRecords();
    }

    private void loadRecords() {
        final int requestPage = pageNo;
        ApiClient.INSTANCE.getApi().getMusicalNotes(requestPage)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<YinfuModel>() {
                    @Override
                    public void onSuccess(final YinfuModel data) {
                        if (data != null && requestPage == pageNo) {
                            try {
                                // Page 1 means a refresh or the first load, so the refresh
                                // indicator stops and old rows are dropped before appending. E.g.
                                // after pages 1 to 3 are loaded, a refresh sets pageNo to 1 and
                                // the list restarts with only page 1's rows.
                                if (requestPage == 1) {
                                    recyclerView.stopRefresh();
                                    adapter.clear();
                                }
                                // Rows are appended in page order. An exception thrown anywhere in
                                // this block is caught below instead of leaving the callback.
                                adapter.addAll(data.noteList);
                                // last page reached: no further loading
                                if (data.pageIndex.equals(data.pageTotal)) {
                                    adapter.showNoMore();
                                } else {
                                    adapter.showMore();
                                }

                            } catch (Exception e) {
                                ThrowableExtension.printStackTrace(e);
                            }

                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // Failure stops the refresh indicator, keeps the rows already shown and
                        // steps back from a failed load-more page so it is requested again.
                        recyclerView.stopRefresh();
                        if (requestPage > 1 && requestPage == pageNo) {
                            pageNo--;
                        }
                    }

                });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both wave views are set together in onCreate, so checking one covers both. Nulling them
        // makes a repeated call skip the stop calls.
        if (topWaveView != null) {
            topWaveView.stopWave();
            bottomWaveView.stopWave();
            bottomWaveView = null;
            topWaveView = null;
        }
    }
}
