/*
 * Shows a paged, pull-to-refresh list of school courses of one type. initViews wires the
 * RecyclerView to a SchoolAdapter and registers refresh and load-more actions that ask
 * SchoolDataPresenter for a page. It then requests the first page. The presenter answers through
 * onCoursesLoaded, which merges the rows and updates the empty state and the list footer. page is
 * shared between the actions and the callback and decides whether a response replaces or extends
 * the list.
 */
package com.symerex.bayinteacher.module.school.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseLazyFragment;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.common.views.recyclerview.base.Callback2;
import com.symerex.bayinteacher.module.school.model.SchoolCourseListModel;
import com.symerex.bayinteacher.module.school.presenter.SchoolDataPresenter;
import com.symerex.bayinteacher.module.school.view.adapter.SchoolAdapter;

import java.util.List;

public class SchoolCurriculumFragment extends BaseLazyFragment implements SchoolDataPresenter.CourseListCallback {

    /**
     * Page number of the latest request; 1 means the next response replaces the list instead of
     * appending to it.
     */
    int page = 1;
    private SchoolDataPresenter presenter;
    private SchoolAdapter adapter;
    /**
     * Course type sent with every request; 0 when the fragment was made through the no-arg
     * constructor and has no saved state.
     */
    private int type;

    public SchoolCurriculumFragment() {
    }

    /**
     * The type is given through this constructor; a fragment the system recreates through the
     * no-arg constructor takes it back from its saved state.
     */
    @SuppressLint("ValidFragment")
    public SchoolCurriculumFragment(int type) {
        this.type = type;
    }

    @BindView(R.id.recyclerView)
    RefreshRecyclerView recyclerView;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The type given at creation is kept across the system recreating this fragment.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
        }
        View view = inflater.inflate(R.layout.fragment_school_curriculum, container, false);
        ButterKnife.bind(this, view);
        initViews();
        initExtra();
        return view;
    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SchoolAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        recyclerView.setRefreshAction(new Callback2() {
            @Override
            public void execute() {
                // Going back to page 1 makes onCoursesLoaded clear the old rows before adding new
                // ones.
                page = 1;
                presenter.loadSchoolCourses(type, page);

            }
        });

        recyclerView.setLoadMoreAction(new Callback2() {
            @Override
            public void execute() {
                // The counter advances before the request, for example from 2 to 3, and
                // onCoursesLoaded then appends page 3's rows to those already shown.
                page++;
                presenter.loadSchoolCourses(type, page);
            }
        });
        // The presenter is created after both actions are registered but before the first request;
        // the actions read the field only when they run.
        presenter = new SchoolDataPresenter(this);
        presenter.loadSchoolCourses(type, page);
    }

    /**
     * 展示课程
     */
    @Override
    public void onCoursesLoaded(List<SchoolCourseListModel> models, int hasNextPage) {
        if (page == 1) {
            recyclerView.dismissSwipeRefresh();
            adapter.clear();
        }
        adapter.addAll(models);
        // Empty mode is judged on the whole adapter after adding, so an empty later page keeps
        // earlier rows visible; only a first page with no rows shows the empty view.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyMode(true);
        } else {
            adapter.setEmptyMode(false);
        }
        // Any value other than 0 is taken to mean another page exists.
        if (hasNextPage == 0) {
            recyclerView.showNoMore();
        } else {
            recyclerView.showLoadMore();
        }
    }

    private void initExtra() {

    }
}
