/*
 * Shows one shared-house goods item: its size and price text, its HTML description in a WebView,
 * and a paged list of comments fetched from the server. The root view is inflated, bound and
 * registered with EventBus once, then reused on later onCreateView calls; bindGoods fills the
 * views and starts the first comment load. Comment pages collect in one list shared with the
 * adapter: page 1 replaces it, later pages from the more button append to it, and a
 * CommentRefreshEvent restarts from page 1. onDestroy releases the bindings and the EventBus
 * registration together.
 */
package com.symerex.bayinteacher.module.share.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseLazyFragment;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.module.school.model.CommentListModel;
import com.symerex.bayinteacher.module.school.model.CommentRefreshEvent;
import com.symerex.bayinteacher.module.school.view.adapter.CommentListAdapter;
import com.symerex.bayinteacher.module.share.model.ShareHouseGoodsModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareDetailFragment extends BaseLazyFragment {
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.webview)
    WebView tvSchoolContent;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_comment_total)
    TextView tv_comment_total;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_comment_more)
    TextView tvCommentMore;

    Unbinder unbinder;
    View rootView;
    CommentListAdapter commentAdapter;

    /**
     * Page to request next; starts at 1, is raised by the more button and is reset to 1 on
     * refresh.
     */
    int pageNumber = 1;
    /**
     * Backing list handed to commentAdapter, which is told to redraw after each change to it.
     */
    List<CommentListModel.Comment> comments = new ArrayList<>();
    int goodsPosition;
    ShareHouseGoodsModel goods;

    public ShareDetailFragment() {
        //默认的构造方法

    }

    /**
     * The goods come in through fields rather than arguments, so a fragment built with the
     * no-argument constructor keeps goods null, and bindGoods and onMessageEvent then return
     * without doing anything.
     */
    @SuppressLint("ValidFragment")
    public ShareDetailFragment(int goodsPosition,ShareHouseGoodsModel goods) {
        this.goodsPosition = goodsPosition;
        this.goods = goods;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated, bound and registered only on the first call; later calls return
        // the same view, so the goods views and loaded comments are kept.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.share_detail_frag, null);
            //初始化Unbinder
            unbinder = ButterKnife.bind(this, rootView);
            // Needed for onMessageEvent; it happens together with binding, which is why onDestroy
            // unregisters only when unbinder is set.
            EventBus.getDefault().register(this);
            bindGoods();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        //判断是否已有父布局，如果有则要从父布局则移除，否则会报错
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void bindGoods() {
        if (goods == null){
            return;
        }
        tvSchoolContent.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        tvSchoolContent.setVerticalScrollBarEnabled(false);
        tvSchoolContent.getSettings().setAppCacheEnabled(false);//不使用缓存
        tvSchoolContent.getSettings().setDomStorageEnabled(true);//数据存储
        tvSchoolContent.getSettings().setJavaScriptEnabled(true);//启用javaScript执行

        // Example: space A and installation B give "A | B"; an empty space gives a blank text even
        // when installation is set.
        tvSize.setText(StringUtils.isEmpty(goods.share_qinspace)?"":goods.share_qinspace+ " | " + goods.share_qininstallation);
        tvPrice.setText(goods.shop_price);
        // Wraps the goods description after the shared header from StringUtils in an html element
        // before loading it.
        tvSchoolContent.loadDataWithBaseURL("about:blank", "<html>"+StringUtils.getHtmlHeader() +goods.goods_desc +"</html>", "text/html", "utf-8", null);

        // Nested scrolling is turned off so the outer layout scrolls the comment list together
        // with the rest of the page.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        commentAdapter = new CommentListAdapter(getActivity(), comments);
        recyclerView.setAdapter(commentAdapter);
        // The adapter must be attached before this call, since the response handler notifies it.
        loadComments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentRefreshEvent event) {
        if (goods == null) {
            return;
        }
        // Reset so the reload asks for page 1, which clears the list before adding; a later page
        // still in flight is then dropped by the check in loadComments.
        pageNumber = 1;
        loadComments();
    }

    private void loadComments() {
        // Captures the page at request time so the reply can be compared with pageNumber when it
        // arrives.
        final int requestedPage = pageNumber;
        ApiClient.INSTANCE.getApiService().getGoodsComments(goods.goods_id, pageNumber, "10")
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // Drops a reply for a page beyond the current one. Example: page 2 is
                        // requested, a refresh resets pageNumber to 1, and the page 2 reply then
                        // finds 2 > 1 and is ignored instead of appending to the refreshed list.
                        if (requestedPage > pageNumber) {
                            return;
                        }
                        try {
                            // The header shows the server's total count, not the number of comments loaded so far.
                            tv_comment_total.setText("评论(" + (data != null ? data.getString("count") : "0") + "条)");
                            // Shown after every successful reply, even when data is null.
                            tvCommentMore.setVisibility(View.VISIBLE);
                            if (data != null) {

                                // Comment is an inner class, so it is read through its outer model.
                                List<CommentListModel.Comment> page = JSON.parseObject("{\"commentList\":" + data.getJSONArray("list").toJSONString() + "}", CommentListModel.class).commentList;
                                // Page 1 replaces the list; any other page appends to it.
                                if (requestedPage==1){
                                    comments.clear();
                                }
                                comments.addAll(page);
                                commentAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            // Any error in parsing or updating the views is only printed.
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // A null unbinder means onCreateView never bound the view, and so never registered either,
        // so both steps are skipped.
        super.onDestroy();
        // unbind throws if called twice, so this must run exactly once per bind; the view is
        // bound only once, so it is released once when the fragment itself is destroyed.
        if (unbinder != null) {
            unbinder.unbind();
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.tv_comment_more)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comment_more:
                // Raised before the load so the request asks for the next page; after page 1, a
                // tap requests page 2 and its items are appended.
                pageNumber ++;
                loadComments();
                break;
        }
    }
}
