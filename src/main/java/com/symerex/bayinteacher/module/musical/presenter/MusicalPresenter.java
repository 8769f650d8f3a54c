/*
 * Loads the store home, its article pages and online course pages, and passes the results to one
 * of two view interfaces. Each constructor sets only its own view and leaves the other field null.
 * A presenter built with a MusicalView may therefore call only loadHome and loadArticles, and one
 * built with a CourseListView only loadCourses and loadCoursesByType. Home data is also written to
 * SharedCache and announced with a MusicalRefreshEvent before the view receives it.
 */
package com.symerex.bayinteacher.module.musical.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.symerex.bayinteacher.App;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.utils.SharedCache;
import com.symerex.bayinteacher.module.course.model.CourserListModel;
import com.symerex.bayinteacher.module.musical.goods.ArticleListModel;
import com.symerex.bayinteacher.module.musical.goods.MusicalRefreshEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class MusicalPresenter {
    MusicalView homeView;
    CourseListView courseView;

    public MusicalPresenter(CourseListView courseView) {
        this.courseView = courseView;
    }

    public MusicalPresenter(MusicalView homeView) {
        this.homeView = homeView;
    }

    public void loadHome() {
        ApiClient.INSTANCE.getService().getStoreIndex().compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject params) {
                // Both cache writes happen before the event is posted, so subscribers to
                // MusicalRefreshEvent can read the tab list under "musicalTab" and the whole
                // response under "musicalIndex".
                SharedCache.getInstance(App.getInstance()).put("musicalTab", params.getJSONArray("categoryArr").toJSONString());
                SharedCache.getInstance(App.getInstance()).put("musicalIndex", params.toJSONString());
                EventBus.getDefault().post(new MusicalRefreshEvent());
                homeView.onHomeLoaded(params);
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    public void loadArticles(int page) {
        ApiClient.INSTANCE.getService().getMusicalArticleList(String.valueOf(page)).compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<ArticleListModel>() {
            @Override
            public void onSuccess(ArticleListModel model) {
                // Example: pageIndex "3" with pageTotal "3" gives 0, which ends load-more; "1"
                // with "3" gives 1.
                int hasMore = !model.pageIndex.equals(model.pageTotal) ? 1 : 0;
                homeView.onArticlesLoaded(model, hasMore);
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    public void loadCourses(int page) {
        ApiClient.INSTANCE.getService().getOnlineCourses(page).compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<CourserListModel>() {
            @Override
            public void onSuccess(CourserListModel model) {
                try {
                    // current_page and last_page are compared with equals, so the last page counts
                    // as reached only when the two hold equal values. A null current_page throws
                    // here and is printed, and onCoursesLoaded is not called.
                    int hasMore = !model.current_page.equals(model.last_page) ? 1 : 0;
                    courseView.onCoursesLoaded(model.data, hasMore);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }


            }

            @Override
            public void onFailure(String code, String msg) {
                // Course failures are passed to the view, unlike home and article failures, which
                // are dropped.
                courseView.onCoursesError();
            }
        });
    }

    /**
     * Works like loadCourses, but filters by lesstype through a different service method; success
     * and failure reach the view in the same way.
     */
    public void loadCoursesByType(int page, String lesstype) {
        ApiClient.INSTANCE.getService().getXuefuOnlineCourses(page, lesstype).compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<CourserListModel>() {
            @Override
            public void onSuccess(CourserListModel model) {
                try {
                    int hasMore = !model.current_page.equals(model.last_page) ? 1 : 0;
                    courseView.onCoursesLoaded(model.data, hasMore);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }


            }

            @Override
            public void onFailure(String code, String msg) {
                courseView.onCoursesError();
            }
        });
    }

    public interface CourseListView {
        void onCoursesLoaded(List<CourserListModel.Model> courses, int hasMore);

        void onCoursesError();
    }

    public interface MusicalView {
        void onHomeLoaded(JSONObject homeModel);

        void onArticlesLoaded(ArticleListModel articleList, int hasMore);
    }
}
