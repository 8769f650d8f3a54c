/*
 * Shows one article, starting from an IndexCmsModel passed as the "cms" intent extra. It loads the
 * full article through ArticlePresenter and renders the content in a WebView, either by URL or as
 * wrapped HTML. The presenter calls back into showArticle, showShare, onUnliked and onLiked. These
 * callbacks and the like click handler all share cmsModel: showArticle replaces it with the loaded
 * copy, and the like callbacks change its fields in place. The like row appears one second after
 * the article arrives, the share icon builds a single ShareDialog on first use, and onDestroy
 * tears down the WebView and the share API instance.
 */
package com.symerex.bayinteacher.module.index.view.activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.umeng.socialize.UMShareAPI;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.NetworkUtils;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.index.model.IndexCmsModel;
import com.symerex.bayinteacher.module.index.model.ShareModel;
import com.symerex.bayinteacher.module.index.presenter.ArticlePresenter;
import com.symerex.bayinteacher.module.index.view.dialog.ShareDialog;
import com.symerex.bayinteacher.module.user.model.CmsRecordModel;
import com.symerex.bayinteacher.module.user.model.TaskModel;

import java.util.List;

/**
 * Description：文章详情
 */
public class CmsDetailActivity extends BaseActivity implements ArticlePresenter.ArticleView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_visible)
    TextView tvVisible;
    @BindView(R.id.iv_parise)
    ImageView ivParise;
    @BindView(R.id.ll_parise)
    LinearLayout ll_parise;
    @BindView(R.id.tv_parise)
    TextView tv_parise;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * Created in initView, so it stays null when onCreate returns early because the extra is
     * missing.
     */
    ArticlePresenter presenter;
    /**
     * Starts as the intent extra and is replaced by the loaded article in showArticle; the like
     * callbacks then edit its article_like and like_count strings.
     */
    IndexCmsModel cmsModel;
    /**
     * 1 when article_like is "1", otherwise 2; passed to presenter.likeArticle together with the
     * article id.
     */
    int likeType;
    /**
     * Built once, on the first share response, and reused afterwards, so later share data never
     * changes its content.
     */
    ShareDialog shareDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_cms_detail_act);
        // A value above 22 means the status bar call only runs on API 23 and later.
        if (android.os.Build.VERSION.SDK_INT > 22) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }
        ButterKnife.bind(this);

        cmsModel = (IndexCmsModel) getIntent().getSerializableExtra("cms");
        // Without the "cms" extra the screen stays blank: no menu action, no presenter and no
        // article request are set up.
        if (cmsModel == null)
            return;
        // The share icon asks the presenter for share data; the result comes back in showShare.
        initTitleBarWithMenuIcon("", R.mipmap.share_black, v -> {
            presenter.loadShare(cmsModel.article_id);
        });
        initView();
    }

    private void initView() {
        presenter = new ArticlePresenter(this);
        // The request uses the id from the intent extra; the title is shown from the extra at once
        // and overwritten when showArticle runs.
        presenter.loadArticle(cmsModel.article_id);
        tvTitle.setText(cmsModel.title);
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        webview.getSettings().setAppCacheEnabled(false);
        webview.getSettings().setDomStorageEnabled(true);
        // JavaScript and DOM storage are turned on so scripted article pages can run, while the
        // app cache is turned off.
        webview.getSettings().setJavaScriptEnabled(true);
    }

    @OnClick(R.id.ll_parise)
    public void onViewClicked() {
        // An empty saved region sends the user to the login screen instead of sending a like
        // request.
        if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion())) {
            Navigator.launchLoginNewTask(context);
            return;
        }
        if (NetworkUtils.getNetworkState() == NetworkUtils.NetworkState.NETWORK_NO) {
            ToastUtils.show("当前无网络状态");
            return;
        }
        // For example, article_like "1" gives likeType 1 and any other value gives 2; the icon and
        // count only change when the presenter calls onUnliked or onLiked.
        if (cmsModel.article_like.equals("1")) {
            likeType = 1;
        } else {
            likeType = 2;
        }
        presenter.likeArticle(cmsModel.article_id, likeType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the share SDK receives the outcome of screens it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showArticle(IndexCmsModel cms) {
        // Assigned before the null check, so later clicks and shares use the loaded data even when
        // the view is gone.
        cmsModel = cms;
        // webview is null after onDestroy, so a response that arrives after destruction skips all
        // UI work.
        if (null == webview) {
            return;
        }
        try {
            llContent.setVisibility(View.VISIBLE);
            tvTitle.setText(cmsModel.title);
            tvVisible.setText("阅读 " + cms.click_count);
            tv_time.setText(cms.add_time);
            if (cms.content.startsWith("http") || cms.content.startsWith("www.")) {
                webview.loadUrl(cms.content);
            } else {
                String data = "<html>" + StringUtils.getHtmlHeader() + cms.content + "</html>";
                // The about:blank base URL gives relative links in the fragment no site to resolve
                // against.
                webview.loadDataWithBaseURL("about:blank", data, "text/html", "utf-8", null);
            }

            // This Handler uses the current thread's looper; the message sent below fires after
            // 1000 ms and reveals the like row with its count and icon.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    ll_parise.setVisibility(View.VISIBLE);
                    tv_parise.setText("点赞 " + cms.like_count);
                    // Normalises article_like to exactly "1" or "0", the two values onViewClicked
                    // checks.
                    if (cms.article_like.equals("1")) {
                        cmsModel.article_like = "1";
                        ivParise.setImageResource(R.mipmap.thumbs_button_sel);
                    } else {
                        cmsModel.article_like = "0";
                        ivParise.setImageResource(R.mipmap.thumbs_button_nor);
                    }
                }
            };
            handler.sendEmptyMessageDelayed(0, 1000);
            // Passes the cover, title and id to addCmsRecord every time an article is shown.
            CmsRecordModel model = new CmsRecordModel(cmsModel.cover_image, cms.title, cmsModel.article_id);
            addCmsRecord(model);
            // For a logged-in user, the first task with task_type 2 whose completed count is below
            // total gains one completion and shows a toast. For example, completed 2 of 3 becomes
            // 3, and that task is skipped on later views. Only the session's cached list changes
            // here.
            if (UserSession.getInstance().isLoggedIn()) {
                List<TaskModel> list = UserSession.getInstance().getTasks();
                for (TaskModel m : list) {
                    if (2 == m.task_type) {
                        if (m.status.completed < m.status.total) {
                            ToastUtils.show(m.name + "任务完成，经验值+" + m.default_experience);
                            m.status.completed += 1;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void showShare(ShareModel share) {
        if (null == shareDialog) {
            shareDialog = new ShareDialog(context);
            // article_collect is parsed as an int, so a non-numeric value throws while the dialog
            // is being built.
            shareDialog.setShareInfo(Integer.parseInt(cmsModel.article_collect), cmsModel.article_id, share.title, share.description, share.cover_image, share.jumplink, true);
        }
        shareDialog.show();
    }

    @Override
    public void onUnliked() {
        // Marks the article liked and adds one to the count string, so "5" becomes "6".
        cmsModel.article_like = "1";
        cmsModel.like_count = String.valueOf(Integer.parseInt(cmsModel.like_count) + 1);
        tv_parise.setText("点赞 " + cmsModel.like_count);
        ivParise.setImageResource(R.mipmap.thumbs_button_sel);

    }

    @Override
    public void onLiked() {
        // Marks the article not liked and subtracts one, so "6" becomes "5".
        cmsModel.article_like = "0";
        cmsModel.like_count = String.valueOf(Integer.parseInt(cmsModel.like_count) - 1);
        tv_parise.setText("点赞 " + cmsModel.like_count);
        ivParise.setImageResource(R.mipmap.thumbs_button_nor);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check lets this teardown run only once; the null it leaves is also what
        // showArticle checks to ignore late results.
        if (null != webview) {
            webview.removeAllViews();
            webview.destroy();
            webview = null;
        }
        // Releases the share API instance tied to this activity.
        UMShareAPI.get(this).release();
    }
}
