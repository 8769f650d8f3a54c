/*
 * Loads pages of messages and marks a message as read, reporting both to one MessageView.
 * loadMessages turns the page's paging strings into a 0 or 1 flag that tells the view whether more
 * pages follow. loadMessageStatus sends the read request and then picks a callback based on the id
 * it was given.
 */
package com.symerex.bayinteacher.module.index.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.index.model.NewsMsgModel;

public class MessagePresenter {

    MessageView view;

    public MessagePresenter(MessageView v) {
        this.view = v;
    }

    /**
     * The page number is sent as a decimal string, so 2 becomes "2".
     */
    public void loadMessages(int page) {
        ApiClient.INSTANCE.getService()
                .listSingleMessages(String.valueOf(page))
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<NewsMsgModel>() {
                    @Override
                    public void onSuccess(NewsMsgModel newsMsgModel) {
                        try {
                            // 1 while more pages follow, 0 on the last page
                            int pageCount = 0;

                            // This is a string comparison. current_page "1" with last_page "3"
                            // gives 1, and "3" with "3" gives 0, but "1" compared with "01" also
                            // counts as different. A null current_page throws here and is caught
                            // below, so the view receives neither showMessages nor
                            // onMessagesError.
                            if (!newsMsgModel.current_page.equals(newsMsgModel.last_page)) {
                                pageCount = 1;
                            }

                            view.showMessages(newsMsgModel, pageCount);

                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String disc) {
                        // Unlike loadNewsList, a failure here both notifies the view and shows a
                        // toast.
                        view.onMessagesError();
                        ToastUtils.show(disc);
                    }
                });
    }

    public void loadMessageStatus(String messageId) {
        ApiClient.INSTANCE.getService()
                .setMessageRead(messageId)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // The callback depends only on the messageId argument, not on the
                        // response. An id that StringUtils.isEmpty accepts leads to showRead, and
                        // any other id leads to showUnread.
                        if (StringUtils.isEmpty(messageId)) {
                            view.showRead();
                        } else {
                            view.showUnread();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String disc) {
                        ToastUtils.show(disc);
                    }
                });
    }

    /**
     * showRead and showUnread are called only from loadMessageStatus; the other two are called
     * only from loadMessages.
     */
    public interface MessageView {
        void showMessages(NewsMsgModel msgModel, int pageCount);
        void onMessagesError();
        void showRead();
        void showUnread();
    }

}
