/*
 * Lists a school's special courses one page at a time, with pull-to-refresh and load-more. The
 * school id comes from the launching intent's "schoolId" extra. Refresh and load-more both call
 * SpecialCoursePresenter, and the shared page counter tells showCourses whether to replace the
 * rows or append to them. A SpecialCourseClockEvent from the bus marks the matching course as
 * status 1 in place.
 */
package com.symerex.bayinteacher.module.community.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.common.views.recyclerview.base.Callback2;
import com.symerex.bayinteacher.module.community.model.SpecialCourseClockEvent;
import com.symerex.bayinteacher.module.community.model.SpecialCourseModel;
import com.symerex.bayinteacher.module.community.presenter.SpecialCoursePresenter;
import com.symerex.bayinteacher.module.community.view.adapter.SpecialCourseListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpecialCourseListActivity extends BaseActivity implements SpecialCoursePresenter.SpecialCourseView {

  @BindView(R.id.recyclerView)
  RefreshRecyclerView mRecyclerView;

  SpecialCoursePresenter presenter;
  SpecialCourseListAdapter adapter;

  String schoolId;
  /**
   * Pages start at 1, and page 1 means the next result replaces the list.
   */
  int page = 1;
  boolean gridShown;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.specail_course_list_act);
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
      StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    EventBus.getDefault().register(this);
    ButterKnife.bind(this);
    initTitleBar("\u7279\u8272\u8bfe\u7a0b");
    // Passed to every presenter call as it is, including null if the extra is absent.
    schoolId = getIntent().getStringExtra("schoolId");
    initView();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(SpecialCourseClockEvent event) {
    // Course ids are compared ignoring case, and the loop stops at the first match, so only one
    // item changes even if ids repeat.
    if (StringUtils.isNotEmpty(event.course_id)) {
      List<SpecialCourseModel> courseModels=adapter.getData();
      for (SpecialCourseModel model :courseModels){
        if (model.course_id.equalsIgnoreCase(event.course_id)){
          // The change is made on the adapter's own model object, so notifying is enough and no
          // reload is needed.
          model.status=1;
          adapter.notifyDataSetChanged();
          break;
        }
      }
    }
  }

  private void initView() {

    mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

    presenter = new SpecialCoursePresenter(this);
    adapter = new SpecialCourseListAdapter(context);
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.setRefreshAction(new Callback2() {
      @Override
      public void execute() {
        // Reset before the request so that showCourses clears the old rows when page 1 returns.
        page = 1;
        presenter.loadSpecialCourses(schoolId, page);
      }
    });

    mRecyclerView.setLoadMoreAction(new Callback2() {
      @Override
      public void execute() {
        // Incremented before the request. For example, after pages 1 and 2 the next load-more asks
        // for page 3, and because page is not 1 the result is appended.
        page++;
        presenter.loadSpecialCourses(schoolId, page);
      }
    });

    presenter.loadSpecialCourses(schoolId, page);

  }

  @Override
  public void showSpecialCourses(List<SpecialCourseModel> courseModels) {
    try {

      if (page == 1) {
        // Only page 1 ends the swipe-refresh state and clears the old rows; later pages add to
        // them.
        mRecyclerView.dismissSwipeRefresh();
        adapter.clear();
      }

      adapter.addAll(courseModels);

      // An empty list is shown as a single column, otherwise courses use a two-column grid
      if (adapter.getData().size() == 0) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        gridShown = false;
        adapter.showEmpty(true);

      } else {
        if (!gridShown) {
          mRecyclerView.setLayoutManager(new GridLayoutManager(context,2));
          gridShown = true;
        }
        adapter.showEmpty(false);
      }

      // Reached on both branches, so loading ends whether or not any rows arrived.
      mRecyclerView.finishLoading();

    } catch (Exception e) {
      // Any failure while updating the list is only printed, and the list keeps whatever state it
      // had reached.
      e.printStackTrace();
    }
  }
}
