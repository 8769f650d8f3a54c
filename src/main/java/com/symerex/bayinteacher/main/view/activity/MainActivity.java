/*
 * Hosts the app's two main pages, an index page and a "mine" page, in a pager tied to a bottom
 * bar. Creation sets up the window, binds views, subscribes to EventBus, asks for location, builds
 * the pages, checks for a newer version, and starts the location helper and the push service.
 * Login events restart or stop push, and task events jump back to the first page. Permission and
 * crop results for the camera, gallery and avatar are routed to the mine page, and two back
 * presses within a second close the app.
 */
package com.symerex.bayinteacher.main.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.taobao.sophix.SophixManager;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.location.LocationCallback;
import com.symerex.bayinteacher.common.location.LocationHelper;
import com.symerex.bayinteacher.common.model.PositionEntity;
import com.symerex.bayinteacher.common.model.UpdateModel;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.AppManager;
import com.symerex.bayinteacher.common.utils.AppUtils;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.bottom.BottomBar;
import com.symerex.bayinteacher.common.views.bottom.BottomBarLayout;
import com.symerex.bayinteacher.common.views.NoScrollViewPager;
import com.symerex.bayinteacher.main.receiver.GeTuiIntentService;
import com.symerex.bayinteacher.main.receiver.GeTuiPushService;
import com.symerex.bayinteacher.module.index.view.fragment.IndexMainFragment;
import com.symerex.bayinteacher.module.user.model.LoginMsgEvent;
import com.symerex.bayinteacher.module.user.model.TaskActionEvent;
import com.symerex.bayinteacher.module.user.view.fragment.MineFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.vp_content)
    NoScrollViewPager mVpContent;
    @BindView(R.id.bbl)
    BottomBarLayout mBottomBarLayout;

    /**
     * Pages in pager order: index at 0 and mine at 1. The adapter reads this same list.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    MainPagerAdapter pagerAdapter;
    FragmentManager fragmentManager;

    LocationHelper locationHelper;
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long lastBackPressedTime = 0;

    /**
     * Kept so that permission and activity results can reach the mine page directly.
     */
    private MineFragment mineFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 透明状态栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.act_main);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // Views must be bound before initFragments, which hands mVpContent and mBottomBarLayout to
        // the pager setup.
        ButterKnife.bind(this);
        // This registration is matched by the unregister call in onDestroy; the two onMessageEvent
        // methods only receive events while the activity is registered.
        EventBus.getDefault().register(this);
        // The answer comes back through onRequestPermissionsResult with request code 2.
        MainPermissions.requestLocationPermission(this);
        initFragments();
        startLocation();

        // The push service is initialised first, so initPush can then register the intent service
        // and set tags.
        PushManager.getInstance().initialize(this.getApplicationContext(), GeTuiPushService.class);
        initPush();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginMsgEvent event) {
        // After a login event, an empty saved region stops the push service; any other value runs
        // initPush again, so the tags follow the current session.
        if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion())){
            PushManager.getInstance().stopService(this.getApplicationContext());
        }else {
            initPush();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskActionEvent event) {
        // Any event type except 1 returns the pager to the index page.
        if (1 != event.type)
            mVpContent.setCurrentItem(0);
    }

    /**
     * Registers the intent service and, when a placeholder is stored, tags this device with the
     * placeholder and, if present, the user's nickname.
     */
    private void initPush() {
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), GeTuiIntentService.class);
        //设置个推标签
        if (StringUtils.isNotEmpty(UserSession.getInstance().getPlaceholder())){
            String[] tagArray;
            if (StringUtils.isNotEmpty(UserSession.getInstance().getUser().nickname)){
                tagArray = new String[]{UserSession.getInstance().getPlaceholder(),UserSession.getInstance().getUser().nickname};
            }else {
                tagArray = new String[]{UserSession.getInstance().getPlaceholder()};
            }
            // Example: placeholder "p" and nickname "n" give two tags, "p" then "n". With an empty
            // nickname, only "p" is sent.
            Tag[] tags = new Tag[tagArray.length];
            for (int i = 0; i < tagArray.length; i++){
                Tag t=new Tag();
                t.setName(tagArray[i]);
                tags[i]=t;
            }
            // The current time in milliseconds, as a string, goes with the tag call, so each call
            // carries a different value.
            PushManager.getInstance().setTag(this.getApplicationContext(),tags,System.currentTimeMillis()+"");
        }
        if (StringUtils.isNotEmpty(UserSession.getInstance().getSavedRegion())){

            if (StringUtils.isNotEmpty(PushManager.getInstance().getClientid(this.getApplicationContext()))){
            }
        }
    }

    /**
     * Order matters here: the list must be filled before initViewPager, because the adapter and
     * the offscreen limit both read it.
     */
    private void initFragments() {
        fragments.add(new IndexMainFragment());
        mineFragment = new MineFragment();
        fragments.add(mineFragment);
        initViewPager();
        checkUpdate();
        checkLogin();
        initExtras();
    }

    private void checkLogin() {
        if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion())){
        }
    }

    private void initViewPager() {
        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new MainPagerAdapter(fragmentManager, fragments);
        mVpContent.setAdapter(pagerAdapter);
        // A limit equal to the page count (2) keeps both pages alive while the other one is shown.
        mVpContent.setOffscreenPageLimit(fragments.size());
        mVpContent.setNoScroll(true);
        // The bottom bar is given the pager to drive; the selection listener below adds nothing to
        // that.
        mBottomBarLayout.setViewPager(mVpContent);
        mBottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
                                                       @Override
                                                       public void onItemSelected(BottomBar bottomBar, int currentPosition, int lastPosition) {
                                                       }
                                                   }
                );
    }

    public void startLocation() {
        // Each call replaces the helper, and onDestroy stops whichever helper is held at that
        // point.
        locationHelper = LocationHelper.create(getApplicationContext(), false);
        locationHelper.setCallback(new LocationCallback() {
            @Override
            public void onLocationFound(PositionEntity locationResult) {
                // Each position that is found is stored in the UserSession singleton.
                UserSession.getInstance().setPosition(locationResult);
            }

            @Override
            public void onAddressResolved(PositionEntity locationResult) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (locationHelper != null) locationHelper.stopLocating();
    }

    /**
     * Serves pages straight from the list it is given, which is the activity's own fragments list.
     */
    class MainPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = null;

        public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page count as changed when notifyDataSetChanged is called,
            // so the pager removes and re-adds them all.
            return POSITION_NONE;
        }

        @Override
        public Parcelable saveState() {
            // No adapter state is kept across saves.
            return null;
        }

    }

    @Override
    public void onBackPressed() {
        // Example: after a long gap, a press at 5000 ms gives a span over 1000, so the hint shows
        // and 5000 is stored. A press at 5600 gives 600, so AppManager finishes its activities and
        // the process is ended. A span of exactly 1000 also exits.
        long current = System.currentTimeMillis();
        long span = current - lastBackPressedTime;
        boolean shouldExit = span > 1000L;
        if (shouldExit) {
            ToastUtils.show("再按一次退出八音");
            lastBackPressedTime = current;
        } else {
            AppManager.getInstance().finishAll();
            SophixManager.getInstance().killProcessSafely();
        }
    }

    @Override
    @SuppressWarnings("all")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every result goes to MainPermissions first, which only acts on code 2. Codes 160 and 161
        // are then handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainPermissions.handlePermissionResult(this, requestCode, grantResults);
        switch (requestCode) {
            case 160:
                // Only the first result is checked, and an empty array, as from an interrupted
                // request, counts as denied. The dialog argument is 1 for the camera request and 2
                // for the gallery request.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mineFragment.openCamera();
                } else {
                    mineFragment.showPermissionDialog(1);
                }
                break;
            case 161:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mineFragment.openGallery();
                } else {
                    mineFragment.showPermissionDialog(2);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case UCrop.REQUEST_CROP:
                Log.v("MainActivity", "onActivityResult:Crop ");
                try {
                    // Only a finished crop is uploaded; errors during the upload are caught and
                    // logged.
                    if (resultCode == RESULT_OK) mineFragment.uploadAvatar();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void checkUpdate() {
        // Asks the server for the latest version through ApiClient's schedulers and, if it is
        // newer than the installed one, shows an update dialog.
        ApiClient.INSTANCE.getService().getAppVersion().compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<UpdateModel>() {
                    @Override
                    public void onSuccess(UpdateModel data) {
                        dismissLoading();
                        try {
                            String versionResponse = data.app_version;
                            // A value of "1" makes the update mandatory: there is no cancel
                            // button, and the dialog comes back after the link is opened.
                            boolean isMustUpdate = data.android.set.equals("1");
                            String versionLocal = AppUtils.getVersionName(context);
                            String[] versionResponseArr = versionResponse.split("\\."), versionLocalArr = versionLocal.split("\\.");
                            // The first three parts are compared one by one as numbers, so
                            // "1.3.0" is newer than "1.2.10". Fewer than three parts throws, and
                            // the catch below skips the dialog.
                            int versionResponseCode = 0, versionLocalCode = 0;
                            for (int k = 0; k < 3 && versionResponseCode == versionLocalCode; k++) {
                                versionResponseCode = Integer.parseInt(versionResponseArr[k]);
                                versionLocalCode = Integer.parseInt(versionLocalArr[k]);
                            }
                            if (versionLocalCode < versionResponseCode) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle(data.android.title);
                                builder.setMessage(data.android.content);
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        Uri content_url = Uri.parse(data.android.url);
                                        intent.setData(content_url);
                                        startActivity(intent);
                                        // For a forced update the same builder is shown again, so
                                        // the user cannot get past the dialog.
                                        if (isMustUpdate) {
                                            builder.show();
                                        }
                                    }
                                });
                                // Back and outside taps cannot dismiss the dialog; only its
                                // buttons close it.
                                builder.setCancelable(false);
                                if (!isMustUpdate) {
                                    builder.setNegativeButton("取消", null);
                                }
                                builder.show();
                            }
                        } catch (Exception e) {
                            // Any parse error or missing field ends the check without a dialog.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msgCode, String message) {
                    }
                });
    }

    private void initExtras() {

    }

    public void onLocationGranted() {

    }

    public void onLocationDenied() {

    }

    public void onLocationNeverAskAgain() {

    }
}
