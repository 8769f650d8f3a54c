/*
 * Shows the online course list in a refreshable, pageable list backed by MusicalPresenter. The
 * page field is shared state: pull to refresh resets it to 1, load more increments it, and each
 * request passes it to loadCourses. Results come back through onCoursesLoaded, which reads the
 * same page value to decide whether to replace or append the adapter contents. So page must still
 * match the request when the callback runs.
 */
package com.symerex.bayinteacher.module.course.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.common.views.recyclerview.base.Callback2;
import com.symerex.bayinteacher.module.course.model.CourserListModel;
import com.symerex.bayinteacher.module.course.view.adapter.CourseListAdapter;
import com.symerex.bayinteacher.module.musical.presenter.MusicalPresenter;

import java.util.List;

public class CourseNewListActivity extends BaseActivity implements MusicalPresenter.CourseListView {
    @BindView(R.id.recyclerView)
    RefreshRecyclerView recyclerView;
    private CourseListAdapter adapter;
    /**
     * Page of the most recent request, starting at 1.
     */
    int page = 1;
    private MusicalPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_musical_video);
        ButterKnife.bind(this);
        initTitleBar("在线课程");
        presenter = new MusicalPresenter(this);
        presenter.loadCourses(page);
        setupList();
    }

    private void setupList() {
        adapter = new CourseListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshAction(new Callback2() {
            @Override
            public void execute() {
                page = 1;
                presenter.loadCourses(page);
            }
        });
        recyclerView.setLoadMoreAction(new Callback2() {
            @Override
            public void execute() {
                page += 1;
                presenter.loadCourses(page);
            }
        });
    }

    @Override
    public void onCoursesLoaded(List<CourserListModel.Model> list, int hasMore) {
        // Page 1 means a fresh load or a refresh, so the spinner stops and old rows are dropped
        // before appending; later pages just append.
        if (page == 1) {
            recyclerView.stopRefresh();
            adapter.clear();
        }
        adapter.addAll(list);
        if (adapter.getAllData().size() == 0) {
            adapter.setEmpty(true);
        } else {
            adapter.setEmpty(false);
        }
        // A hasMore of 0 ends paging with a no-more footer; any other value, e.g. 1, keeps the
        // load-more trigger active.
        if (hasMore == 0) {
            recyclerView.showNoMore();
        } else {
            recyclerView.showLoadMore();
        }
    }

    @Override
    public void onCoursesError() {
        if (page == 1) {
            recyclerView.stopRefresh();
        } else {
            page -= 1;
            recyclerView.finishLoadMore();
        }
    }
}
