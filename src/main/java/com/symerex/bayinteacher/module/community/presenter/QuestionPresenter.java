/*
 * Serves three question-community screens from one class. Each constructor sets just one of the
 * three view fields, and every success callback checks its target view for null, so a call meant
 * for another screen does nothing on success. Each request goes through ApiClient's service, is
 * composed with the shared transformer and ends in a BaseObserver with success and failure
 * callbacks. List responses are read from a "list" array, turned back into a JSON string and
 * parsed into typed models by fastjson.
 */
package com.symerex.bayinteacher.module.community.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.community.model.QuestionCommentModel;
import com.symerex.bayinteacher.module.community.model.QuestionCommunityModel;
import com.symerex.bayinteacher.module.community.model.QuestionListModel;

import java.util.ArrayList;
import java.util.List;

public class QuestionPresenter {
    QuestionListView listView;
    QuestionCommunityView communityView;
    CommentView commentView;

    public QuestionPresenter(QuestionListView view) {
        this.listView = view;
    }

    public QuestionPresenter(QuestionCommunityView communityView) {
        this.communityView = communityView;
    }

    public QuestionPresenter(CommentView commentView) {
        this.commentView = commentView;
    }

    /**
     * 获取题目
     */
    public void loadQuestions(int page) {
        // Requests the given page with a page size of "10". The response is expected to carry a
        // "list" array.
        ApiClient.INSTANCE.getApiService().getQuestionList(page, "10")
                .compose(ApiClient.INSTANCE.getTransformer())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        if (listView != null) {
                            String json = result.getJSONArray("list").toJSONString();
                            // The count goes into the parameter named page: a full page yields 10,
                            // and a last page of 3 items yields 3.
                            List<QuestionListModel> list = JSON.parseArray(json, QuestionListModel.class);
                            // Passes how many came, so an empty page tells the view there is no
                            // more.
                            listView.showQuestionsPage(list, list.size());
                        }
                    }

                    // On failure the message is shown and the list view gets an empty page with a
                    // non-zero count, so it ends its loading state and load-more stays open.
                    @Override
                    public void onFailure(String code, String message) {
                        // The toast comes before the view check, so the message shows even when no
                        // list view is attached.
                        ToastUtils.show(message);
                        if (listView != null) {
                            listView.showQuestionsPage(new ArrayList<QuestionListModel>(), -1);
                        }
                    }
                });
    }

    /**
     * 获取题目
     */
    public void loadMyQuestions() {
        // Sends the region saved in the user session instead of a page number, and hands the whole
        // parsed list to showQuestions rather than to the paged callback.
        ApiClient.INSTANCE.getApiService().getQuestionUserDetail(UserSession.getInstance().getSavedRegion())
                .compose(ApiClient.INSTANCE.getTransformer())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        if (listView != null) {
                            String json = result.getJSONArray("list").toJSONString();
                            List<QuestionListModel> list = JSON.parseArray(json, QuestionListModel.class);
                            listView.showQuestions(list);
                        }
                    }

                    // Failure is silent here, with no toast and no view callback.
                    @Override
                    public void onFailure(String code, String message) {
                    }
                });
    }

    /**
     * 答题社区
     */
    public void loadCommunity(String id) {
        // The observer is typed to QuestionCommunityModel, so this method does no manual JSON
        // parsing.
        ApiClient.INSTANCE.getApiService().getQuestionUserLog(id)
                .compose(ApiClient.INSTANCE.getTransformer())
                .subscribe(new BaseObserver<QuestionCommunityModel>() {
                    @Override
                    public void onSuccess(QuestionCommunityModel questionCommunityModel) {
                        if (communityView != null) {
                            communityView.showCommunity(questionCommunityModel);
                        }
                    }

                    // On failure the community view receives nothing.
                    @Override
                    public void onFailure(String code, String message) {
                    }
                });
    }

    /**
     * 答题社群提交答案
     */
    public void submitReply(String id, String content, String questionId) {
        // The arguments reach submitQuestion in the same order: id, content, questionId.
        ApiClient.INSTANCE.getApiService().submitQuestion(id, content, questionId)
                .compose(ApiClient.INSTANCE.getTransformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        if (communityView != null) {
                            communityView.onSubmitSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // The server message is shown before the view is told, and the toast
                        // appears even with no community view attached.
                        ToastUtils.show(message);
                        if (communityView != null) {
                            communityView.onSubmitFailure();
                        }
                    }
                });
    }

    /**
     * Fetches hot questions for the saved region and adds them through appendQuestions rather than
     * replacing the list.
     */
    public void loadRecentQuestions() {
        ApiClient.INSTANCE.getApiService().getHotQuestions(UserSession.getInstance().getSavedRegion())
                .compose(ApiClient.INSTANCE.getTransformer())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        if (listView != null) {
                            String json = result.getJSONArray("list").toJSONString();
                            List<QuestionListModel> list = JSON.parseArray(json, QuestionListModel.class);
                            listView.appendQuestions(list);
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // Failure appends an empty list without a toast, so the view still
                        // receives a callback.
                        if (listView != null) {
                            listView.appendQuestions(new ArrayList<QuestionListModel>());
                        }
                    }
                });
    }

    /**
     * 获取评论
     */
    public void loadComments(String id, int page) {
        // Sends the saved region, the question id, the page and a page size of "10". The requested
        // page number is passed back to the view unchanged with the result.
        ApiClient.INSTANCE.getApiService().getQuestionComments(UserSession.getInstance().getSavedRegion(), id, page, "10")
                .compose(ApiClient.INSTANCE.getTransformer())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        if (commentView != null) {
                            String json = result.getJSONArray("list").toJSONString();
                            // An empty JSON array serialises to "[]", which is not empty, so no
                            // comments arrive as an empty list. null is passed only when
                            // serialisation yields an empty string.
                            if (StringUtils.isNotEmpty(json)) {
                                List<QuestionCommentModel> list = JSON.parseArray(json, QuestionCommentModel.class);
                                commentView.showComments(list, page);
                            } else {
                                commentView.showComments(null, page);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // On failure the view gets null with the requested page, and no toast is
                        // shown.
                        commentView.showComments(null, page);
                    }
                });
    }

    /**
     * data may be null, as the failure path shows.
     */
    public interface CommentView {
        void showComments(List<QuestionCommentModel> data, int page);
    }

    /**
     * loadQuestions feeds showQuestionsPage with an item count or -1, loadMyQuestions feeds
     * showQuestions, and loadRecentQuestions feeds appendQuestions.
     */
    public interface QuestionListView {
        void showQuestions(List<QuestionListModel> list);

        void showQuestionsPage(List<QuestionListModel> list, int page);

        void appendQuestions(List<QuestionListModel> list);
    }

    /**
     * Fed by loadCommunity and by both outcomes of submitReply.
     */
    public interface QuestionCommunityView {
        void showCommunity(QuestionCommunityModel data);

        void onSubmitSuccess();

        void onSubmitFailure();
    }
}
