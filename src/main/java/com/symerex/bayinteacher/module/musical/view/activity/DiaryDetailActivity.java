/*
 * Shows one diary entry with its related products and a paged comment list, and lets the user
 * like, comment on and share it. onCreate asks the presenter for the article and for comment page
 * 1, and the presenter answers through the ArticleDetailView callbacks below. Article content goes
 * into the WebView, either as a URL or as an HTML fragment. Comment pages are appended to the
 * shared `comments` list that backs the adapter, and that list is cleared after a successful post.
 * Scrolling slides the send bar out or back and asks for the next page at the bottom, but only
 * while `hasMore` is set.
 */
package com.symerex.bayinteacher.module.musical.view.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.FastClickChecker;
import com.symerex.bayinteacher.common.utils.LengthInputFilter;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.recyclerview.base.SpacingItemDecoration;
import com.symerex.bayinteacher.module.index.model.ShareModel;
import com.symerex.bayinteacher.module.index.view.dialog.ShareDialog;
import com.symerex.bayinteacher.module.musical.presenter.ArticleDetailPresenter;
import com.symerex.bayinteacher.module.musical.goods.ArticleDetailModel;
import com.symerex.bayinteacher.module.musical.view.adapter.CommentListAdapter2;
import com.symerex.bayinteacher.module.musical.view.adapter.ProductListAdapter;
import com.symerex.bayinteacher.module.school.model.CommentListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 乐迹详情
 */
public class DiaryDetailActivity extends BaseActivity implements ArticleDetailPresenter.ArticleDetailView {
    @BindView(R.id.rl_send)
    RelativeLayout rlSend;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_visible)
    TextView tvVisible;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.iv_parise)
    ImageView ivParise;
    @BindView(R.id.tv_parise)
    TextView tvParise;
    @BindView(R.id.ll_parise)
    LinearLayout llParise;
    @BindView(R.id.rv_musical)
    RecyclerView rvMusical;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.scollview)
    NestedScrollView scollview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    private ArticleDetailPresenter presenter;
    private String articleId;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    private CommentListAdapter2 commentAdapter;
    /**
     * Tracks whether the send bar is shown, so the slide animation runs only when the scroll
     * direction changes.
     */
    private boolean sendVisible = true;
    /**
     * Comment page index, starting at 1; it rises by one for each page fetched at the bottom and
     * is reset to 1 after a post.
     */
    int page = 1;
    /** Whether the server reported further comment pages; cleared while a page is requested. */
    boolean hasMore;
    /**
     * The adapter is built on this same list instance, so it must be changed in place (addAll,
     * clear) and never reassigned.
     */
    List<CommentListModel.Comment> comments = new ArrayList<>();
    /**
     * Like state from the server, flipped on each onPraised callback.
     */
    private boolean liked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_detail);
        ButterKnife.bind(this);
        // The extra key must match exactly the key used by whoever launches this screen; if it is
        // absent, articleId is null.
        articleId = getIntent().getStringExtra("artcile_id");
        presenter = new ArticleDetailPresenter(this);
        // onCommentsLoaded uses commentAdapter, which initViews creates, so these results must be
        // delivered after initViews has run.
        presenter.loadArticle(articleId);
        presenter.loadComments(articleId, page);
        initViews();
    }

    @OnClick({R.id.iv_back, R.id.iv_more, R.id.iv_parise, R.id.tv_send})
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                presenter.shareArticle(articleId);
                break;
            case R.id.iv_parise:
                // An empty saved region counts as not logged in, so the login screen opens and no
                // praise request is sent.
                if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion())) {
                    Navigator.launchLoginNewTask(this);
                    return;
                }
                presenter.praiseArticle(articleId);
                break;
            case R.id.tv_send:
                // A quick repeat tap is dropped before the login and content checks, so one burst
                // of taps cannot post twice.
                if (FastClickChecker.isFastClick()) return;
                if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion())) {
                    Navigator.launchLoginNewTask(this);
                    return;
                }
                // Input that is blank or only whitespace is ignored. The trimmed text is sent, and
                // the field is cleared as soon as the request is issued, not when it succeeds.
                if (StringUtils.isNotEmpty(etContent.getText().toString().trim())) {
                    presenter.postComment(articleId, etContent.getText().toString().trim());
                    etContent.setText("");
                }
                break;
        }
    }

    private void initViews() {
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        webview.getSettings().setAppCacheEnabled(false);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setJavaScriptEnabled(true);
        //关联商品
        rvMusical.setFocusable(false);
        rvMusical.setFocusableInTouchMode(false);
        rvMusical.addItemDecoration(new SpacingItemDecoration(9, 75));
        LinearLayoutManager managers = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvMusical.setLayoutManager(managers);
        //评论
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        commentAdapter = new CommentListAdapter2(context, comments);
        recyclerView.setAdapter(commentAdapter);

        // Limits comment input through LengthInputFilter set to 200.
        etContent.setFilters(new InputFilter[]{new LengthInputFilter(200)});

        scollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A positive dy means the content moved up under the finger, so the bar slides
                // down by its own height. The flag stops every later scroll event from restarting
                // the animation.
                int dy = scrollY - oldScrollY;
                if (dy > 0 && sendVisible) { //向下滚
                    sendVisible = false;
                    rlSend.animate().translationY(rlSend.getHeight());
                } else if (dy < 0 && !sendVisible) { //向上滚
                    sendVisible = true;
                    rlSend.animate().translationY(0);
                }

                // The bottom is reached when scrollY equals the child height minus the viewport
                // height, for example 3000 - 1800 = 1200. The test is exact equality.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    if (hasMore) {
                        // hasMore is cleared before the request, so later bottom events cannot
                        // fetch the same page again until onCommentsLoaded sets it.
                        hasMore = false;
                        page++;
                        presenter.loadComments(articleId, page);
                    }
                }
            }
        });
    }

    @Override
    public void onArticleLoaded(ArticleDetailModel article) {
        rlContent.setVisibility(View.VISIBLE);
        // Guards against a callback arriving after the view fields have been nulled by unbind.
        if (webview != null) {
            try {
                tvTitle.setText(article.articleInfo.title);
                tvVisible.setText("阅读 " + article.articleInfo.review_count);
                tvTime.setText(article.articleInfo.created_at);
                // Only "1" means liked; any other value shows the unliked frame. A null is_like
                // throws, and the catch below absorbs it.
                if (article.articleInfo.is_like.equals("1")) {
                    ivParise.setImageResource(R.mipmap.thumbs_up_00016);
                    liked = true;
                } else {
                    ivParise.setImageResource(R.mipmap.thumbs_up_00000);
                    liked = false;
                }

                if (article.articleInfo.content.startsWith("http") || article.articleInfo.content.startsWith("www.")) {
                    webview.loadUrl(article.articleInfo.content);
                } else {
                    webview.loadDataWithBaseURL("about:blank", "<html>" + StringUtils.getHtmlHeader() + article.articleInfo.content + "</html>", "text/html", "utf-8", null);
                }
                ProductListAdapter adapter = new ProductListAdapter(context, article.relationProduct);
                rvMusical.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCommentsLoaded(CommentListModel model, int pageIndex) {
        // The presenter passes 1 while further pages remain, 0 on the last page.
        hasMore = pageIndex == 1;
        // A null or empty page leaves the list unchanged, but hasMore has already been updated
        // above.
        if (model.commentList != null && model.commentList.size() > 0) {
            // Pages are appended in the order they arrive, so the list grows page after page.
            comments.addAll(model.commentList);
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCommentPosted() {
        ToastUtils.show("发表成功");
        // Starting again from page 1 on an empty list makes the new comment show up without
        // duplicating pages already loaded.
        page = 1;
        comments.clear();
        commentAdapter.notifyDataSetChanged();
        presenter.loadComments(articleId, page);
    }

    @Override
    public void onPraised() {
        // Swaps in the thumbs_list drawable and plays it once, so that resource must be an
        // animation list for the cast to work. In the unliked branch the same drawable is set but
        // never started.
        if (!liked) {
            ivParise.setImageDrawable(getResources().getDrawable(R.drawable.thumbs_list));
            AnimationDrawable animationDrawable = (AnimationDrawable) ivParise.getDrawable();
            animationDrawable.setOneShot(true);
            animationDrawable.start();
            liked = true;
        } else {
            ivParise.setImageDrawable(getResources().getDrawable(R.drawable.thumbs_list));
            liked = false;
        }
    }

    /**
     * Created on the first share result only, and its share info is set only then, so later shares
     * reuse that first info.
     */
    private ShareDialog shareDialog;

    @Override
    public void onShareLoaded(ShareModel share) {
        try {
            if (shareDialog == null) {
                shareDialog = new ShareDialog(context);
                shareDialog.setShareInfo(0, "0", share.title, share.description, share.cover_image, share.jumplink, false);
            }
            shareDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
