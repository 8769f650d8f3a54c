/*
 * Shows a paged course list for one school in a RefreshRecyclerView, with MusicalPresenter as the
 * data source and this fragment as its CourseListView callback. The page field is shared state:
 * pull-to-refresh resets it to 1 and load-more increments it. The presenter's replies then read it
 * to decide whether to replace or append rows and which indicator to settle. The school model is
 * saved in the instance state so that a recreated fragment can still query by its id.
 */
package com.symerex.bayinteacher.module.learnsound.view.fragment;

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
import com.symerex.bayinteacher.module.course.model.CourserListModel;
import com.symerex.bayinteacher.module.learnsound.view.adapter.LearnCourseListAdapter;
import com.symerex.bayinteacher.module.musical.presenter.MusicalPresenter;
import com.symerex.bayinteacher.module.school.model.SchoolListModel;

import java.util.List;

public class LearnVideoListFragment extends BaseLazyFragment implements MusicalPresenter.CourseListView {
    @BindView(R.id.recyclerView)
    RefreshRecyclerView recyclerView;
    /**
     * 1-based page of the latest request; both callbacks assume a reply belongs to the page
     * currently held here.
     */
    int page = 1;
    private LearnCourseListAdapter adapter;
    private SchoolListModel school;
    private MusicalPresenter coursePresenter;

    public LearnVideoListFragment(){

    }
    @SuppressLint("ValidFragment")
    public LearnVideoListFragment(SchoolListModel school){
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
        View view = inflater.inflate(R.layout.fragment_learn_video_list, container,false);
        ButterKnife.bind(this,view);
        // The presenter must exist before setupList, which issues the first load.
        coursePresenter = new MusicalPresenter(this);
        setupList();
        return view ;
    }

    private void setupList() {
        adapter = new LearnCourseListAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshAction(new Callback2() {
            @Override
            public void execute() {
                page = 1;
                coursePresenter.loadCoursesByType(page,school.id);
            }
        });
        recyclerView.setLoadMoreAction(new Callback2() {
            @Override
            public void execute() {
                page++;
                coursePresenter.loadCoursesByType(page,school.id);
            }
        });
        // The first load uses the current page, which is 1 on a new instance; school must be
        // non-null here because its id is read.
        coursePresenter.loadCoursesByType(page,school.id);
    }

    @Override
    public void onCoursesLoaded(List<CourserListModel.Model> list, int status) {
        // Page 1 stops the refresh spinner and clears the adapter before appending, so a refresh
        // replaces rows; later pages only append. For example, page 1 returning zero items leaves
        // the adapter empty and turns on its empty state.
        if (page == 1) {
            recyclerView.dismissRefresh();
            adapter.clear();
        }
        adapter.addAll(list);
        if (adapter.getData().size() == 0) {
            adapter.setEmpty(true);
        } else {
            adapter.setEmpty(false);
        }
        // A status of 0 switches the footer to the no-more state; any other value keeps load-more
        // available.
        if (status == 0) {
            recyclerView.showNoMore();
        } else {
            recyclerView.showLoadMore();
        }
    }

    @Override
    public void onCoursesError() {
        // After an error, only the first page clears the refresh indicator; a failed later page
        // stops the load-more footer and is stepped back so the next load-more requests it again.
        if (page == 1) {
            recyclerView.dismissRefresh();
        } else {
            page--;
            recyclerView.finishLoadMore();
        }
    }
}
