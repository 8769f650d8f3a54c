/*
 * Shows one course's detail screen. onCreate reads the course id from the launching intent, binds
 * the views, prepares the WebView and creates the SchoolDataPresenter. Every onResume then asks
 * the presenter for the course again, and the presenter answers through showCourse. The more
 * button asks for share data, which comes back through showShare and opens one reusable
 * ShareDialog. The activity stays registered on the default EventBus from onCreate until
 * onDestroy, so it can receive CommentRefreshEvent on the main thread.
 */
package com.symerex.bayinteacher.module.school.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.umeng.socialize.UMShareAPI;
import com.youth.banner.Banner;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.module.index.model.ShareModel;
import com.symerex.bayinteacher.module.index.view.dialog.ShareDialog;
import com.symerex.bayinteacher.module.school.model.CommentListModel;
import com.symerex.bayinteacher.module.school.model.CommentRefreshEvent;
import com.symerex.bayinteacher.module.school.model.SchoolBannerModel;
import com.symerex.bayinteacher.module.school.model.SchoolCourseListModel;
import com.symerex.bayinteacher.module.school.presenter.SchoolDataPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CourseShareCallback so the presenter created in initView can push course and share
 * results back to this screen.
 */
public class CourseDetailActivity extends BaseActivity implements
        SchoolDataPresenter.CourseShareCallback {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.webview)
    WebView tvSchoolContent;
    @BindView(R.id.sl_content)
    ScrollView sl_content;
    @BindView(R.id.iv_favorites)
    ImageView iv_favorites;

    /**
     * Created in initView, which onCreate calls, so it is set before the first onResume uses it.
     */
    SchoolDataPresenter presenter;

    /**
     * Taken from the "id" intent extra and passed unchanged to every presenter call; it stays null
     * if the extra is absent.
     */
    String courseId;
    /**
     * Stays null until showCourse stores a model, and the favorites click is ignored until
     * then.
     */
    SchoolCourseListModel course;

    List<CommentListModel> comments = new ArrayList<>();
    int page = 1;
    /**
     * Built lazily by the first showShare call and then reused for every later share tap.
     */
    ShareDialog shareDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_detail_act);
        // The window flags are applied only on API 19 and above.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Binding has to run before initView, because initView dereferences tvSchoolContent.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy. The @Subscribe method onMessageEvent is what lets
        // EventBus accept this registration.
        EventBus.getDefault().register(this);
        courseId = getIntent().getStringExtra("id");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is emptied and the field cleared, and the null check keeps a second pass
        // from failing.
        if (tvSchoolContent != null) {
            tvSchoolContent.removeAllViews();
            tvSchoolContent.destroy();
            tvSchoolContent = null;
        }
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }

    private void initView() {
        tvSchoolContent.setHorizontalScrollBarEnabled(false);
        tvSchoolContent.setVerticalScrollBarEnabled(false);
        tvSchoolContent.getSettings().setAppCacheEnabled(false);//关闭 webview 中缓存
        tvSchoolContent.getSettings().setDomStorageEnabled(true);//设置可以使用本地存储
        tvSchoolContent.getSettings().setJavaScriptEnabled(true);
        presenter = new SchoolDataPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, for example after the login screen closes, so
        // the detail is fetched again each time.
        presenter.loadCourseDetail(courseId);
    }

    @OnClick({R.id.iv_back, R.id.iv_favorites, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                // Share data is requested on every tap, and the answer arrives in showShare.
                presenter.loadShareCourse(courseId);
                break;
            case R.id.iv_favorites:
                if (course == null) return;
                // With no saved region, the login screen opens as a new task. With a region, the
                // tap does nothing further here.
                if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion())) {
                    Navigator.launchLoginNewTask(context);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void showCourse(SchoolCourseListModel model) {
        // Any runtime exception while applying the model is printed rather than allowed to crash
        // the screen.
        try {
            sl_content.setVisibility(View.VISIBLE);
            course = model;
            tvName.setText(model.title);
            tvSchoolContent.loadDataWithBaseURL("about:blank", "<html>" + StringUtils.getHtmlHeader() + model.lesson_content + "</html>", "text/html", "utf-8", null);
            List<String> bannerImgs = new ArrayList<>();
            for (SchoolBannerModel img : model.banner_imgs_change) {
                bannerImgs.add(img.image);
            }
            banner.setImageLoader(new ImageLoader());
            banner.setImages(bannerImgs);
            banner.start();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

    }

    @Override
    public void showShare(ShareModel model) {
        try {
            if (shareDialog == null) {
                shareDialog = new ShareDialog(context);
                // The title, description, cover image and link come from the first model only,
                // because later calls skip this block and just show the existing dialog.
                shareDialog.setShareInfo(0, "0", model.title, model.description
                        , model.cover_image, model.jumplink, false);
            }
            shareDialog.show();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Receives CommentRefreshEvent on the main thread. The body is empty, so the event currently
     * causes no change on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentRefreshEvent event) {

    }

}
