/*
 * Loads the home screen, a page of CMS news and a page of limited-time goods, and each one reports
 * to its own view interface. Each constructor sets exactly one view field, so a presenter may call
 * only the load method that matches the view it was built with. A successful home load first posts
 * a RefreshTabEvent to the default EventBus and only then hands the model to IndexView.
 */
package com.symerex.bayinteacher.module.index.presenter;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.module.index.model.IndexCmsModel;
import com.symerex.bayinteacher.module.index.model.IndexLimitModel;
import com.symerex.bayinteacher.module.index.model.IndexListCmsModel;
import com.symerex.bayinteacher.module.index.model.IndexModel;
import com.symerex.bayinteacher.module.index.model.RefreshTabEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class IndexPresenter {

    /**
     * Each of these three fields is set by exactly one constructor and stays null otherwise.
     */
    NewsListView listView;
    IndexView indexView;
    LimitView limitView;

    public IndexPresenter(IndexView indexView) {
        this.indexView = indexView;
    }

    public IndexPresenter(NewsListView listView) {
        this.listView = listView;
    }

    public IndexPresenter(LimitView limitView) {
        this.limitView = limitView;
    }

    public void loadIndex() {
        ApiClient.INSTANCE.getService()
                .getIndex()
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<IndexModel>() {
                    @Override
                    public void onSuccess(IndexModel response) {
                        //首页请求完成后刷新底部Tab
                        EventBus.getDefault().post(new RefreshTabEvent());
                        // This runs after the event is posted. Subscribers that use EventBus's
                        // default posting mode therefore run before showIndex is called.
                        indexView.showIndex(response);
                    }

                    @Override
                    public void onFailure(String errorCode, String disc) {

                    }
                });
    }

    /**
     * Passes catId first and pageIndex second to getArticleList.
     */
    public void loadNewsList(int pageIndex, String catId) {
        ApiClient.INSTANCE.getService()
                .getArticleList(catId, pageIndex)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<IndexListCmsModel>() {
                    @Override
                    public void onSuccess(IndexListCmsModel response) {
                        try {
                            // Always passes 1 as pageCount, whatever the response's paging fields
                            // say. MessagePresenter, by contrast, works out this value from
                            // current_page and last_page.
                            listView.showNewsList(response.newsList, 1);
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String disc) {
                        // The view is told about the failure, but no toast is shown.
                        listView.onNewsError();
                    }
                });
    }

    public void loadLimitGoods(int pageIndex, String goods_name, int goods_cate) {
        // The last argument is the fixed string "10", which is sent with every request.
        ApiClient.INSTANCE.getService()
                .getActivityBuyList(pageIndex, goods_name, goods_cate, "10")
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<List<IndexLimitModel>>() {
                    @Override
                    public void onSuccess(List<IndexLimitModel> response) {
                        try {
                            // The list reaches the view exactly as returned. Any exception thrown
                            // by showLimitGoods is caught and printed.
                            limitView.showLimitGoods(response);
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String disc) {
                        limitView.onLimitError();
                    }
                });
    }

    /**
     * Called only after a successful loadIndex.
     */
    public interface IndexView {
        void showIndex(IndexModel IndexModel);
    }

    public interface NewsListView {
        /**
         * pageCount always receives 1 from loadNewsList.
         */
        void showNewsList(List<IndexCmsModel> indexModels, int pageCount);
        void onNewsError();
    }

    /**
     * onLimitError fires on any request failure in loadLimitGoods.
     */
    public interface LimitView {
        void showLimitGoods(List<IndexLimitModel> limitModels);
        void onLimitError();
    }

}
