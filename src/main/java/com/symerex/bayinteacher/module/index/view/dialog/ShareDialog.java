/*
 * Bottom dialog that shares one web page to WeChat, WeChat Moments, QQ or Qzone, and toggles a
 * collected mark on an item. A caller constructs it and then calls setShareInfo, which builds the
 * shared web media and sets up the collect row; this must happen before any share button is used.
 * Clicks reach onViewClicked. There it either starts a share action that reports back to
 * shareListener, or sends the collect change through ArticlePresenter. The presenter answers
 * through onLiked and onUnliked, which update the icon, label and collectStatus. A share that
 * finishes reports a share task to the server and raises the count of the matching cached task.
 */
package com.symerex.bayinteacher.module.index.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.index.presenter.ArticlePresenter;
import com.symerex.bayinteacher.module.user.model.TaskModel;

import java.util.List;

/**
 * 分享Dialog
 */
public class ShareDialog extends Dialog implements ArticlePresenter.LikeView {


    /**
     * Used to inflate the layout and load resources, and each share branch casts it to Activity,
     * so share buttons need an Activity here.
     */
    Context context;

    /**
     * Created only in setShareInfo, and every share branch passes it as it stands, so setShareInfo
     * must run before a share click.
     */
    UMWeb webMedia;

    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    //需要传的参数
    String title, description, imageUrl, shareUrl, itemId;
    /**
     * 1 shows the collected state and any other value the uncollected one. A collect click moves 0
     * to 2 and anything else to 1 before the presenter call, and onLiked or onUnliked later sets
     * it to 0 or 1.
     */
    int collectStatus;
    ArticlePresenter presenter;

    /**
     * Views are bound and the presenter is created during construction, so setShareInfo can touch
     * the views right afterwards.
     */
    public ShareDialog(@NonNull Context context) {
        super(context, R.style.ButtomDialog);
        this.context = context;
        initView();
    }


    public void setShareInfo(int collectStatus,String itemId,String title, String description, String imageUrl, String shareUrl, boolean showCollect) {
        this.collectStatus = collectStatus;
        this.itemId = itemId;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.shareUrl = shareUrl;
        // A new UMWeb replaces any earlier one, so calling setShareInfo again points later shares
        // at the new URL.
        webMedia = new UMWeb(shareUrl);
        // Only the local parameters are cut to 50 characters for the share card; the title and
        // description fields assigned above keep the full text. Example: a 70-character title
        // shares only its first 50 characters.
        if (title!=null && title.length()>50){
            title=title.substring(0,50);
        }
        if (description!=null && description.length()>50){
            description=description.substring(0,50);
        }
        //设置分享标题
        webMedia.setTitle(StringUtils.isEmpty(title) ? "八音" : title);
        //设置缩略图
        if (StringUtils.isEmpty(imageUrl)) {
            // An empty image URL falls back to the bundled logo, so the card always has a
            // thumbnail.
            webMedia.setThumb(new UMImage(context, R.mipmap.ic_logo));
        } else {
            webMedia.setThumb(new UMImage(context, imageUrl));
        }
        //设置描述
        if (StringUtils.isEmpty(description)) {
            webMedia.setDescription(context.getString(R.string.slogan));
        } else {
            webMedia.setDescription(description);
        }
        // The collect row is only ever hidden here and never made visible again.
        if (!showCollect) {
            ll_bottom.setVisibility(View.GONE);
        }
        if (collectStatus == 1) {  //已收藏
            ivCollection.setImageResource(R.mipmap.icon_collected);
            tv_collect.setText("已收藏");
        } else {
            ivCollection.setImageResource(R.mipmap.icon_collect);
            tv_collect.setText("未收藏");
        }
    }

    private void initView() {
        // Inflated with no parent; the window layout set below decides the size instead.
        View contentView = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_share, null);
        ButterKnife.bind(this, contentView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setContentView(contentView);
        // A transparent background with MATCH_PARENT width (-1) and WRAP_CONTENT height (-2) makes
        // the content a full-width sheet pinned to the bottom.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(-1, -2);

        // The dialog passes itself as the LikeView, so the presenter's result arrives in onLiked
        // or onUnliked below.
        presenter = new ArticlePresenter(this);
    }

    @OnClick({R.id.ll_wechat, R.id.ll_pyq, R.id.ll_qq, R.id.ll_qzone, R.id.ll_collection, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The four share branches differ only in platform; each one sends the same webMedia
            // and reports to shareListener.
            case R.id.ll_wechat:
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(webMedia).setCallback(shareListener).share();
                break;
            case R.id.ll_pyq:
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(webMedia).setCallback(shareListener).share();
                break;
            case R.id.ll_qq:
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ).withMedia(webMedia).setCallback(shareListener).share();
                break;
            case R.id.ll_qzone:
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE).withMedia(webMedia).setCallback(shareListener).share();
                break;
            case R.id.ll_collection: // 点击收藏
                // With no saved region the user is sent to login, and collectStatus stays
                // unchanged.
                if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion())) {
                    Navigator.launchLoginNewTask(context);
                } else {
                    // Example: 0 becomes 2, while 1 (or an earlier 2) becomes 1; the new value is
                    // what the presenter receives.
                    if (collectStatus == 0) {
                        collectStatus = 2;
                    } else {
                        collectStatus = 1;
                    }
                    presenter.likeArticleWithLikeView(itemId, collectStatus);
                }
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
        }
    }

    /**
     * Shared by all four share branches; the dialog closes as soon as sharing starts, and only a
     * finished share contacts the server.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            ShareDialog.this.dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Reports the share for the saved region. The server reply body is ignored, and only
            // the locally cached task list is updated.
            ApiClient.INSTANCE
                    .getApi()
                    .getShareTask(UserSession.getInstance().getSavedRegion())
                    .compose(ApiClient.INSTANCE.applySchedulers())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            try {
                                if (UserSession.getInstance().getTasks() != null) {
                                    List<TaskModel> taskModels = UserSession.getInstance().getTasks();
                                    // 第一个未完成的分享任务(task_type为3)
                                    for (TaskModel task : taskModels) {
                                        // Only the first share task that still has room is
                                        // counted. Example: a task at 2/3 toasts and becomes 3/3,
                                        // while a task already at 3/3 is skipped.
                                        if (3 == task.task_type && task.status.completed < task.status.total) {
                                            ToastUtils.show(task.name + "任务完成，经验值+" + task.default_experience);
                                            task.status.completed ++;
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception while walking the cached tasks is only printed, so
                                // a bad task entry does not disturb the share flow.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String code, String msg) {

                        }
                    });
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The share SDK's error message is shown as it stands.
            ToastUtils.show(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    public void onUnliked() {
        // Puts the row into the collected state and records 1, so the next click sends 1 again.
        ToastUtils.show("收藏成功");
        tv_collect.setText("已收藏");
        ivCollection.setImageResource(R.mipmap.icon_collected);
        collectStatus=1;
    }

    @Override
    public void onLiked() {
        // Puts the row into the uncollected state and records 0, so the next click sends 2.
        ToastUtils.show("已取消收藏");
        tv_collect.setText("未收藏");
        ivCollection.setImageResource(R.mipmap.icon_collect);
        collectStatus=0;
    }
}
