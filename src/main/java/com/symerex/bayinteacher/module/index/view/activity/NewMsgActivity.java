/*
 * Shows a paged, pull-to-refresh list of messages and marks them read through MessagePresenter,
 * which answers through the MessageView callbacks implemented here. pageIndex is the shared page
 * cursor: refresh and onResume reset it to 1, load-more increments it, and showMessages and
 * onMessagesError read it to choose between replacing and appending and, on failure, to roll it
 * back. Tapping a message stores it in selectedMessage before the status request goes out, so
 * showUnread can open that same message when the presenter answers.
 */
package com.symerex.bayinteacher.module.index.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.AppConfig;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.views.BaseDialog;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.module.index.presenter.MessagePresenter;
import com.symerex.bayinteacher.module.index.model.NewsMsgModel;
import com.symerex.bayinteacher.module.index.view.adapter.NewMsgListAdapter;

/**
 * 消息列表
 */
public class NewMsgActivity extends BaseActivity implements MessagePresenter.MessageView {
    /**
     * Page last requested from the presenter; starts at 1 and is read by both result callbacks to
     * tell a first-page load from a load-more.
     */
    int pageIndex = 1;
    private MessagePresenter presenter;
    private NewMsgListAdapter adapter;
    @BindView(R.id.recyclerView)
    RefreshRecyclerView recyclerView;
    /**
     * Set on each tap before loadMessageStatus is called, because showUnread navigates from this
     * field rather than from a parameter.
     */
    private NewsMsgModel.DataBean selectedMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_msg);
        ButterKnife.bind(this);
        // The title-bar action asks for confirmation first; confirming calls loadMessageStatus
        // with an empty id, whereas a tap on a row passes that row's id.
        initTitleBarWithMenuColor("消息", "全部已读", getResources().getColor(R.color.black80), view -> {
            BaseDialog dialog = new BaseDialog("全部已读", "是否设置为全部已读？", "取消", "确认", new BaseDialog.ButtonListener() {
                @Override
                public void onConfirm() {
                    presenter.loadMessageStatus("");
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.showNow(getSupportFragmentManager(), "");
        });
        // Created before the click, refresh and load-more actions are registered, since each of
        // them calls the presenter.
        presenter = new MessagePresenter(this);
        adapter = new NewMsgListAdapter(context);
        adapter.setOnMessageClickListener(item -> {
            selectedMessage = item;
            presenter.loadMessageStatus(item.id);  // 点击标记消息为已读
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshAction(() -> {
            pageIndex = 1;
            presenter.loadMessages(pageIndex);
        });
        // Each load-more asks for the next page; if it fails, onMessagesError subtracts one so the
        // next attempt asks for the same page again.
        recyclerView.setLoadMoreAction(() -> {
            pageIndex++;
            presenter.loadMessages(pageIndex);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, so returning from a detail or web screen
        // shows current read states.
        pageIndex = 1;
        presenter.loadMessages(pageIndex);
    }

    @Override
    public void showMessages(NewsMsgModel model, int total) {
        // Page 1 replaces the list: the refresh spinner stops and the old rows are cleared before
        // adding; later pages only append.
        if (pageIndex == 1) {
            recyclerView.dismissSwipeRefresh();
            adapter.clear();
        }
        adapter.addAll(model.data);
        if (adapter.getData().size() == 0) {
            adapter.setEmpty(true);
        } else {
            adapter.setEmpty(false);
        }
        // A total of 0 switches the footer to the no-more state; any other value keeps load-more
        // available.
        if (total == 0) {
            recyclerView.showNoMore();
        } else {
            recyclerView.showLoadMore();
        }
    }

    @Override
    public void onMessagesError() {
        // A failed refresh only stops the spinner; a failed load-more undoes its increment, e.g.
        // failing page 3 sets pageIndex back to 2.
        if (pageIndex == 1) {
            recyclerView.dismissSwipeRefresh();
        } else {
            pageIndex--;
            recyclerView.finishLoadMore();
        }
    }

    @Override
    public void showRead() {
        // Updates the rows in the adapter directly, without reloading from the presenter.
        adapter.markAllRead();
    }

    @Override
    public void showUnread() {
        // 跳转到详情页面或web url
        if (selectedMessage.messagestype_id.equals("21")) {
            // Messages whose type id is "21" open the in-app detail screen with the whole message
            // object.
            Navigator.launchMsgDetail(this,selectedMessage);
        } else {
            // Every other type opens the web screen at gourl appended to AppConfig.baseUrl.
            Navigator.launchWebUrl(this,AppConfig.baseUrl +  selectedMessage.gourl);
        }
    }
}
