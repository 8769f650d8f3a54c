/*
 * Shows one question, passed in whole as a serialized QuestionListModel, with its images,
 * participant avatars and a paged list of comments. The question body is a header view inflated in
 * code and added to the comment adapter, so it scrolls together with the comments. Comment pages
 * come from QuestionPresenter.loadComments, keyed by the question id and the page field.
 * Pull-to-refresh, load-more and the refresh event all set page before requesting. showComments
 * replaces the list with page 1, appends any other page and drops an answer for a page past the one
 * now asked for. The header's buttons open the question community screen or, for a logged-in user,
 * a comment dialog.
 */
package com.symerex.bayinteacher.module.community.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.views.NoScrollGridView;
import com.symerex.bayinteacher.common.views.PileLayout;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.common.views.recyclerview.base.Callback2;
import com.symerex.bayinteacher.module.community.model.QuestionCommentModel;
import com.symerex.bayinteacher.module.community.model.QuestionListModel;
import com.symerex.bayinteacher.module.community.presenter.QuestionPresenter;
import com.symerex.bayinteacher.module.community.view.adapter.QuestionCommentRvAdapter;
import com.symerex.bayinteacher.module.community.view.adapter.QuestionImageGvAdapter;
import com.symerex.bayinteacher.module.community.view.dialog.CommentDialog;
import com.symerex.bayinteacher.module.school.model.CommentRefreshEvent;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuestionDetailActivity extends BaseActivity implements QuestionPresenter.CommentView {
    RefreshRecyclerView recyclerView;
    QuestionCommentRvAdapter adapter;
    View headerView;
    TextView titleView;
    TextView contentView;
    NoScrollGridView imageGrid;
    PileLayout avatarLayout;
    TextView participantsView;

    TextView askView, commentView;
    TextView commentNumView;
    QuestionPresenter presenter;
    QuestionListModel model;
    int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_detail_act);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT > 22) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }

        EventBus.getDefault().register(this);

        initTitleBar("问题详情");

        // The model extra must be present: every later step reads model.question_id, title,
        // describe and the image and avatar lists.
        model = (QuestionListModel) getIntent().getSerializableExtra("model");

        presenter = new QuestionPresenter(this);
        presenter.loadComments(model.question_id + "", page);

        headerView = LayoutInflater.from(context).inflate(R.layout.question_detail_header, null);
        titleView = headerView.findViewById(R.id.tv_title);
        contentView = headerView.findViewById(R.id.tv_content);
        imageGrid = headerView.findViewById(R.id.gv_image);
        avatarLayout = headerView.findViewById(R.id.pileLayout);
        participantsView = headerView.findViewById(R.id.tv_num);

        askView = headerView.findViewById(R.id.tv_ask);
        commentView = headerView.findViewById(R.id.tv_comment);
        commentNumView = headerView.findViewById(R.id.tv_comment_num);

        imageGrid.setFocusable(false);
        imageGrid.setFocusableInTouchMode(false);

        // The question's id, title and description are forwarded so the community screen can show
        // them right away.
        askView.setOnClickListener(v -> Navigator.launchQuestionCommunity(context, model.question_id, model.title, model.describe));

        commentView.setOnClickListener(v -> {
            // An empty saved region is treated as not logged in, and the user is sent to the login
            // screen instead of getting the comment dialog.
            if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion())) {
                Navigator.launchLoginNewTask(context);
            } else {
                new CommentDialog(context, model.question_id + "").show();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new QuestionCommentRvAdapter(context);
        adapter.addHeaderView(headerView);

        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshAction(new Callback2() {
            @Override
            public void execute() {
                // Refresh resets to page 1 so showComments empties the list first; load-more
                // increments before requesting, so from page 1 it asks for page 2 and that result
                // is appended.
                page = 1;
                presenter.loadComments(model.question_id + "", page);
            }
        });
        recyclerView.setLoadMoreAction(new Callback2() {
            @Override
            public void execute() {
                page++;
                presenter.loadComments(model.question_id + "", page);
            }
        });

        fillData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    // Reloads the comments from the first page after a comment was posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentRefreshEvent messageEvent) {
        page = 1;
        presenter.loadComments(model.question_id + "", page);
    }

    private void fillData() {
        titleView.setText(model.title);
        contentView.setText(model.describe);

        // Only a null image list hides the grid; any non-null list, even an empty one, makes it
        // visible with a QuestionImageGvAdapter.
        if (model.img != null) {
            QuestionImageGvAdapter adapter = new QuestionImageGvAdapter(context, model.img, true);
            imageGrid.setAdapter(adapter);
            imageGrid.setVisibility(View.VISIBLE);
        } else {
            imageGrid.setVisibility(View.GONE);
        }

        if (model.avatar != null && model.avatar.size() > 0) {
            if (model.avatar != null && model.avatar.size() > 0) {
                // The same avatar list is stored in avatar_img and given to the pile layout.
                model.avatar_img = model.avatar;

                avatarLayout.setUrls(model.avatar);
            }
        }

        // The participant count is shown followed by a fixed suffix.
        participantsView.setText(model.participants + "人正在讨论");
    }

    @Override
    public void showComments(List<QuestionCommentModel> list, int requestedPage) {
        // A later page that answers after a reload has reset page to 1 is dropped.
        if (requestedPage > page) {
            return;
        }
        commentNumView.setText("全部评论(12)");

        // Only page 1 ends the refresh spinner and empties the adapter before adding; later pages
        // append to what is already shown, and loadMoreComplete runs in both cases.
        if (requestedPage == 1) {
            recyclerView.dismissRefresh();
            adapter.clear();
        }

        adapter.addAll(list);

        recyclerView.loadMoreComplete();
    }
}
