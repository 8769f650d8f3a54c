/*
 * Lists questions with pull-to-refresh and load-more, shows the user's own open questions in a
 * horizontal strip above the list, and floats a post-question button that slides away while the
 * list scrolls. onCreate builds the views and then creates the presenter and requests page 1, so
 * the presenter exists before onResume's first call; onResume fetches the user's own questions
 * each time the screen returns, so a question just posted appears. The strip lives in a header
 * view added to the main adapter only when the user has questions, and the pinned label
 * tv_mine_question2 jumps back to it once it has scrolled out of view. page is shared by the
 * refresh and load-more actions and read in showQuestions to choose between replacing and
 * appending.
 */
package com.symerex.bayinteacher.module.community.view.activity;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.DensityUtils;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.common.views.recyclerview.base.Callback2;
import com.symerex.bayinteacher.module.community.model.QuestionListModel;
import com.symerex.bayinteacher.module.community.presenter.QuestionPresenter;
import com.symerex.bayinteacher.module.community.view.adapter.QuestionRvListAdapter;
import com.symerex.bayinteacher.module.community.view.adapter.SchoolQuestionRvAdapter;

import java.util.List;

public class QuestionListActivity extends BaseActivity implements QuestionPresenter.QuestionListView {
    @BindView(R.id.recyclerView)
    RefreshRecyclerView recyclerView;
    @BindView(R.id.tv_mine_question2)
    TextView tvMineQuestion2;
    @BindView(R.id.ll_put)
    LinearLayout llPut;

    RecyclerView mineRecyclerView;
    LinearLayoutManager mineLayoutManager;
    View headerView;
    TextView mineQuestionView;
    QuestionPresenter presenter;
    QuestionRvListAdapter adapter;
    SchoolQuestionRvAdapter mineAdapter;

    int page = 1;
    boolean hidden;
    int mineCount = 0;
    ObjectAnimator showAnimator, hideAnimator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_list_act);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT > 22) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }

        initTitleBar("乐问");

        initViews();

        loadData();
    }

    private void initViews() {
        // showAnimator moves llPut down by one eighth of the screen height and hideAnimator moves
        // it back to its resting place, each over 300 ms; on a 1920 px tall screen the offset is
        // 240 px.
        showAnimator = ObjectAnimator.ofFloat(llPut, "translationY", 0f, DensityUtils.getScreenHeight(context) / 8);
        showAnimator.setDuration(300);

        hideAnimator = ObjectAnimator.ofFloat(llPut, "translationY", DensityUtils.getScreenHeight(context) / 8, 0f);
        hideAnimator.setDuration(300);

        headerView = LayoutInflater.from(context).inflate(R.layout.question_list_header, null);
        mineRecyclerView = headerView.findViewById(R.id.rv_mine_question);
        mineQuestionView = headerView.findViewById(R.id.tv_mine_question);

        mineRecyclerView.setFocusable(false);
        mineRecyclerView.setFocusableInTouchMode(false);
        mineLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mineRecyclerView.setLayoutManager(mineLayoutManager);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The scroll listener goes on the RecyclerView inside RefreshRecyclerView, which is the
        // view whose scroll state and layout manager it reads.
        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // When scrolling stops, the button comes back after a one-second delay; any other
                // scroll state moves it away at once. animatePut's hidden flag keeps repeated
                // calls from restarting an animator.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.postDelayed(() -> animatePut(true), 1000);
                } else {
                    animatePut(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The pinned label is toggled only while the user has own questions; with the
                // header added at the top, a first visible position above 0 means the strip has
                // scrolled away.
                if (mineCount > 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager.findFirstVisibleItemPosition() > 0) {
                        tvMineQuestion2.setVisibility(View.VISIBLE);
                    } else {
                        tvMineQuestion2.setVisibility(View.GONE);
                    }
                }
            }
        });

        adapter = new QuestionRvListAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshAction(new Callback2() {
            @Override
            public void execute() {
                // Refresh reloads page 1 and the own-question strip together; load-more only
                // fetches the next page of the main list.
                page = 1;
                presenter.loadQuestions(page);
                presenter.loadMyQuestions();
            }
        });
        recyclerView.setLoadMoreAction(new Callback2() {
            @Override
            public void execute() {
                page++;
                presenter.loadQuestions(page);
            }
        });
    }

    private void loadData() {
        presenter = new QuestionPresenter(this);
        presenter.loadQuestions(page);
    }

    @Override
    protected void onResume() {
        super.onResume();

        presenter.loadMyQuestions();
    }

    /**
     * hidden records whether llPut is currently moved away, so an animator starts only on a real
     * change of state: show=true runs hideAnimator to bring the button back, and show=false runs
     * showAnimator to move it off.
     */
    private void animatePut(boolean show) {
        if (show) {
            if (hidden) {
                hideAnimator.start();
                hidden = false;
            }
        } else {
            if (!hidden) {
                showAnimator.start();
                hidden = true;
            }
        }
    }

    @Override
    public void showQuestionsPage(List<QuestionListModel> list, int error) {
        // Page 1 ends the refresh and clears the adapter before adding; later pages append. The
        // empty view is shown only when the adapter holds no items after the new list is added.
        if (page == 1) {
            recyclerView.dismissRefresh();
            adapter.clear();
        }
        adapter.addAll(list);

        if (adapter.getData().size() == 0) {
            adapter.setEmptyViewVisible(true);
        } else {
            adapter.setEmptyViewVisible(false);
        }

        // An error value of 0 switches the list footer to the no-more state; any other value
        // re-enables load-more.
        if (error == 0) {
            recyclerView.showNoMore();
        } else {
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void appendQuestions(List<QuestionListModel> list) {
    }

    @Override
    public void showQuestions(List<QuestionListModel> list) {
        // Both the header strip and the pinned label show the same count, so three questions give
        // "(3)" in both texts. A null or empty list resets mineCount, removes the header and hides
        // the label, and notifyDataSetChanged then redraws the main list with or without the
        // header.
        if (list != null && list.size() > 0) {
            mineCount = list.size();

            adapter.addHeaderView(headerView);
            mineAdapter = new SchoolQuestionRvAdapter(context, list);
            mineRecyclerView.setAdapter(mineAdapter);
            mineQuestionView.setText("我正在提问的(" + list.size() + ")");

            tvMineQuestion2.setText("我正在提问的(" + list.size() + ")");
        } else {
            mineCount = 0;

            adapter.removeHeaderView();
            tvMineQuestion2.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ll_put, R.id.tv_mine_question2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_put:
                Navigator.launchPutQuestion(context);
                break;
            case R.id.tv_mine_question2:
                // Scrolling the inner list to position 0 brings the own-question header back into
                // view.
                recyclerView.getRecyclerView().scrollToPosition(0);
                break;
        }
    }
}
