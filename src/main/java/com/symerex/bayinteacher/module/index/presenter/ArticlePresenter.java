/*
 * Sends article requests through the shared ApiClient service and reports the results to one of
 * two callback interfaces. Each constructor sets only one of the two view fields. A presenter
 * built with a LikeView can therefore use only likeArticleWithLikeView, and one built with an
 * ArticleView can use the other three methods. Every request goes through applySchedulers and ends
 * in a BaseObserver, whose onSuccess or onFailure either drives the view or shows a toast.
 */
package com.symerex.bayinteacher.module.index.presenter;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.index.model.IndexCmsModel;
import com.symerex.bayinteacher.module.index.model.ShareModel;

public class ArticlePresenter {

    /**
     * Set only by the LikeView constructor; it stays null otherwise.
     */
    LikeView likeView;
    /**
     * Set only by the ArticleView constructor; it stays null otherwise.
     */
    ArticleView articleView;

    public ArticlePresenter(LikeView likeView) {
        this.likeView = likeView;
    }

    public ArticlePresenter(ArticleView articleView) {
        this.articleView = articleView;
    }

    /**
     * Fetches one article by id and passes it to showArticle. If article_id is null or not a
     * decimal int, for example "12a", Integer.parseInt throws NumberFormatException before any
     * request is made.
     */
    public void loadArticle(String article_id) {
        ApiClient.INSTANCE.getService()
                .getArticleDetailPage(Integer.parseInt(article_id))
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<IndexCmsModel>() {
                    @Override
                    public void onSuccess(IndexCmsModel response) {
                        // Any exception thrown by showArticle is caught and printed here, so it
                        // does not propagate out of onSuccess.
                        try {
                            articleView.showArticle(response);
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String disc) {
                        // disc is the failure text that BaseObserver supplies; it is shown to the
                        // user as a toast.
                        ToastUtils.show(disc);
                    }
                });
    }

    /**
     * Requests share data for the article and passes it to showShare. The id is parsed the same
     * way as in loadArticle.
     */
    public void loadShare(String article_id) {
        ApiClient.INSTANCE.getService()
                .shareArticle(Integer.parseInt(article_id))
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<ShareModel>() {
                    @Override
                    public void onSuccess(ShareModel response) {
                        try {
                            articleView.showShare(response);
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String disc) {

                    }
                });
    }

    //like = 1 点赞；like = 0 取消点赞
    public void likeArticle(String article_id, int status) {
        // Sends the region saved in UserSession, the parsed id and the status to the fabulous
        // toggle endpoint.
        ApiClient.INSTANCE.getService()
                .toggleArticleFabulous(UserSession.getInstance().getSavedRegion(),
                        Integer.parseInt(article_id),
                        status)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // status comes from the method's own argument, not from the response. A
                        // value of 1 leads to onLiked, and any other value, such as 0 or 2, leads
                        // to onUnliked.
                        if (status == 1) {
                            articleView.onLiked();
                        } else {
                            articleView.onUnliked();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String disc) {
                        ToastUtils.show(disc);
                    }
                });
    }

    //like = 1 点赞；like = 0 取消点赞
    public void likeArticleWithLikeView(String article_id, int status) {
        // This is the same flow as likeArticle, but it calls the collect endpoint (collectArticle,
        // "cms/article/collect") and reports to likeView.
        ApiClient.INSTANCE.getService()
                .collectArticle(UserSession.getInstance().getSavedRegion(),
                        Integer.parseInt(article_id),
                        status)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Uses the same mapping as likeArticle but reports to likeView: status 1
                        // calls onLiked and every other value calls onUnliked. This runs only
                        // after the collect request succeeds.
                        if (status == 1) {
                            likeView.onLiked();
                        } else {
                            likeView.onUnliked();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String disc) {
                        ToastUtils.show(disc);
                    }
                });
    }

    /**
     * Callbacks for the article screen. Each of them is called from one of the success handlers
     * above.
     */
    public interface ArticleView {
        void showArticle(IndexCmsModel cmsModel);
        void showShare(ShareModel shareModel);
        void onLiked();
        void onUnliked();
    }

    /**
     * A narrower set of callbacks, used only by likeArticleWithLikeView.
     */
    public interface LikeView {
        void onLiked();
        void onUnliked();
    }

}
