/*
 * Makes the network calls behind an article page: loading the article, paging its comments,
 * posting a comment, liking it and fetching share data. Each call goes through ApiClient with its
 * shared scheduler transform. Results go to the ArticleDetailView given to the constructor. Each
 * success callback wraps the view call in a try block, so an exception thrown by the view is
 * printed rather than escaping the observer. Failures of posting, liking and loading the article
 * show the message as a toast. Share and comment-page failures are ignored, and the view receives
 * nothing.
 */
package com.symerex.bayinteacher.module.musical.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.symerex.bayinteacher.App;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.index.model.ShareModel;
import com.symerex.bayinteacher.module.musical.goods.ArticleDetailModel;
import com.symerex.bayinteacher.module.school.model.CommentListModel;

public class ArticleDetailPresenter {
    /**
     * Receives every result; set once by the constructor.
     */
    ArticleDetailView view;

    public ArticleDetailPresenter(ArticleDetailView view) {
        this.view = view;
    }

    /**
     * Posts the given text as a comment on the article, sent as a review with a fixed star value
     * of "5" and type "article".
     */
    public void postComment(String articleId, String content) {
        ApiClient.INSTANCE.getService().addProductReview(articleId, "5", content, "article")
                .compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject model) {
                try {
                    view.onCommentPosted();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }

            }

            @Override
            public void onFailure(String code, String msg) {
                // Only the backend's not-logged-in code sends the user to login; every failure shows
                // its message.
                if ("1000000".equals(code)) {
                    Navigator.launchLoginNewTask(App.getInstance());
                }
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Requests share data under the type "goodArticle" for the given id; if the request fails, the
     * view gets no callback.
     */
    public void shareArticle(String article_id) {
        ApiClient.INSTANCE.getService().getShare("goodArticle", article_id).compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<ShareModel>() {
            @Override
            public void onSuccess(ShareModel model) {
                try {
                    view.onShareLoaded(model);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }

            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    /**
     * On success the view is told only that the like went through; no server data is passed on.
     */
    public void praiseArticle(String article_id) {
        ApiClient.INSTANCE.getService().likeArticle(article_id).compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject model) {
                try {

                    view.onPraised();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }

            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * On failure only the message is toasted, and onArticleLoaded is not called.
     */
    public void loadArticle(String article_id) {
        ApiClient.INSTANCE.getService().getArticleDetail(article_id).compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<ArticleDetailModel>() {
            @Override
            public void onSuccess(ArticleDetailModel model) {
                try {
                    view.onArticleLoaded(model);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }

            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Fetches one page of reviews of type "article", sending the page number as a string; a failed
     * request produces no callback.
     */
    public void loadComments(String article_id, int currentPage) {
        ApiClient.INSTANCE.getService().getReviewLists(article_id, "article", String.valueOf(currentPage)).compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<CommentListModel>() {
            @Override
            public void onSuccess(CommentListModel model) {
                if (model != null) {
                    // Example: pageIndex "2" with pageTotal "5" gives 1, and "5" with "5" gives 0.
                    // A null pageIndex throws inside this try block, so the view gets no callback
                    // for that page.
                    try {
                        // 1 while further pages remain, otherwise 0
                        int hasMore = !model.pageIndex.equals(model.pageTotal) ? 1 : 0;
                        view.onCommentsLoaded(model, hasMore);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }

                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    /**
     * Implemented by the article screen; hasMore is 1 while more comment pages remain and 0
     * otherwise.
     */
    public interface ArticleDetailView {
        void onShareLoaded(ShareModel model);

        void onCommentPosted();

        void onArticleLoaded(ArticleDetailModel articleDetailModel);

        void onCommentsLoaded(CommentListModel model, int hasMore);

        void onPraised();
    }
}
