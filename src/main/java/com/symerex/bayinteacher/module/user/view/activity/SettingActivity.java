/*
 * Builds the settings screen. On creation it hides logout when no region is saved, shows the app
 * version, and starts a background task that measures the cache. A single click handler sends each
 * listed row to navigation, a cache-clearing confirmation, the dialer, a server version check with
 * an optional forced update, or a logout confirmation. The cache task is cancelled in onDestroy,
 * and the measured size is kept for the text of the clearing dialog.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.model.UpdateModel;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.AppUtils;
import com.symerex.bayinteacher.common.utils.FileUtils2;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.BaseDialog;
import com.symerex.bayinteacher.module.user.model.LoginMsgEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Settings screen: pay settings, phone change, feedback, notifications, cache size and clearing, help
 * call, update check, about page and logout.
 */
public class SettingActivity extends BaseActivity {

  @BindView(R.id.tv_setting_logout)
  TextView tv_setting_logout;

  @BindView(R.id.tv_cache)
  TextView tvCache;
  @BindView(R.id.tv_update)
  TextView tvUpdate;
  /**
   * Latest cache-measuring task; each loadCacheSize call replaces it, so onDestroy cancels only
   * the newest one.
   */
  AsyncTask cacheTask;

  /**
   * Text used in the clear-cache confirmation, set whenever a measurement finishes.
   */
  private String cacheSize;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_setting);
    ButterKnife.bind(this);
    initTitleBar(getString(R.string.setting));

    // An empty saved region hides the logout entry, so the logout branch of onViewClicked cannot
    // be reached from the screen.
    if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion()))
      tv_setting_logout.setVisibility(View.GONE);

    tvUpdate.setText("V" + AppUtils.getVersionName(this));
    loadCacheSize();
  }

  private void loadCacheSize() {
    cacheTask = new AsyncTask() {
      @Override
      protected Object doInBackground(Object[] objects) {
        String str;
        try {
          str = FileUtils2.getCacheSize();
        } catch (Exception e) {
          ThrowableExtension.printStackTrace(e);
          str = "0.00M";
        }
        return str;
      }

      @Override
      protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        String cacheSize = (String) o;
        // Runs on the main thread, so it can update both the field and the label here.
        SettingActivity.this.cacheSize = cacheSize;
        tvCache.setText(cacheSize);
      }
    };
    cacheTask.execute();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling stops a pending result from being delivered after the screen is gone, because a
    // cancelled AsyncTask skips onPostExecute.
    cacheTask.cancel(true);
  }

  @OnClick({R.id.ll_help, R.id.ll_cache, R.id.ll_update, R.id.ll_about, R.id.tv_setting_logout, R.id.ll_pay_setting,
      R.id.ll_edit_phone, R.id.ll_feedback, R.id.ll_notification, R.id.ll_address})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_pay_setting:
        Navigator.launchPaySetting(context);
        break;
      case R.id.ll_edit_phone:
        Navigator.launchEditPhone(context);
        break;
      case R.id.ll_feedback:
        startActivity(new Intent(context, FeedbackActivity.class));
        break;
      case R.id.ll_notification:
        startActivity(new Intent(context, NotificationSettingActivity.class));
        break;
      case R.id.ll_address:
        Navigator.launchAddressList(context, false);
        break;
      case R.id.ll_about:
        Navigator.launchAboutUs(context);
        break;
      case R.id.ll_cache:
        new BaseDialog("清理缓存", "确认清理" + cacheSize + "的缓存？", "取消", "确认", new BaseDialog.ButtonListener() {
          @Override
          public void onConfirm() {
            // Clearing runs synchronously on confirm; a fresh task then measures again and updates
            // the label.
            FileUtils2.clearCache();
            loadCacheSize();
            ToastUtils.show("清除成功");
          }

          @Override
          public void onCancel() {

          }
        }).showNow(getSupportFragmentManager(), "");
        break;
      case R.id.ll_help:
        Intent intent = new Intent(Intent.ACTION_DIAL,
            Uri.parse("tel:" + "000-00000000"));
        // Opens the dialer with the number filled in rather than placing the call directly.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        break;
      case R.id.ll_update:
        // The response is delivered through applySchedulers. A network failure and any exception
        // while comparing both end in the same failure toast.
        ApiClient.INSTANCE.getApiService().getAppVersion()
            .compose(ApiClient.INSTANCE.applySchedulers())
            .subscribe(new BaseObserver<UpdateModel>() {
              @Override
              public void onSuccess(final UpdateModel data) {
                try {
                  String versions = data.app_version;
                  // A set value of "1" makes the update mandatory, and a missing field throws here
                  // and ends in the failure toast.
                  final boolean forceUpdate = data.android.set.equals("1");
                  String nowVersion = AppUtils.getVersionName(context);
                  String[] latestParts = versions.split("\\.");
                  String[] currentParts = nowVersion.split("\\.");
                  // The first three dotted parts are compared one by one as numbers, so "1.3.0"
                  // is newer than "1.2.10". Fewer than three parts throws and falls into the catch.
                  int latest = 0;
                  int current = 0;
                  // The loop stops at the first part that differs. Example: latest "2.0.1" against
                  // current "1.9.9" stops at k=0 with 2 > 1, so the dialog appears. A part such as
                  // "3-beta" fails to parse and lands in the catch.
                  for (int k = 0; k < 3 && latest == current; k++) {
                    latest = Integer.parseInt(latestParts[k]);
                    current = Integer.parseInt(currentParts[k]);
                  }
                  if (current >= latest) {
                    ToastUtils.show("已经是最新版本");
                  } else {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);

                    builder.setTitle(data.android.title);
                    builder.setMessage(data.android.content);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {

                        Intent intentchrome = new Intent();
                        intentchrome.setAction(Intent.ACTION_VIEW);
                        intentchrome.setData(Uri.parse(data.android.url));
                        startActivity(intentchrome);

                        // For a forced update the same dialog is shown again after the browser
                        // opens. With no cancel button and setCancelable(false), the user cannot
                        // close it.
                        if (forceUpdate) {
                          builder.show();
                        }
                      }
                    });
                    builder.setCancelable(false);

                    if (!forceUpdate) {
                      builder.setNegativeButton("取消", null);
                    }

                    builder.show();
                  }
                } catch (Exception e) {
                  ThrowableExtension.printStackTrace(e);
                  ToastUtils.show("检查更新失败");
                }

              }

              @Override
              public void onFailure(String errCode, String errMsg) {

                ToastUtils.show("检查更新失败");
              }
            });
        break;
      case R.id.tv_setting_logout:
        //退出提示
        new android.support.v7.app.AlertDialog.Builder(context).setTitle("提示")
            .setMessage("确定退出登录?")
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                // The session is cleared first, then WeChat and QQ authorization is revoked, then
                // LoginMsgEvent is posted on the default bus, and finally the screen finishes.
                UserSession.getInstance().clearUser();
                //退出登录时，清除社交授权信息
                UMShareAPI mShareAPI = UMShareAPI.get(context);
                mShareAPI.deleteOauth(SettingActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                mShareAPI.deleteOauth(SettingActivity.this, SHARE_MEDIA.QQ, authListener);
                EventBus.getDefault().post(new LoginMsgEvent());
                finish();
              }
            }).setNegativeButton("取消", null).show();
        break;
    }
  }

  /**
   * Every revocation callback is empty, so the result of deleteOauth is ignored.
   */
  UMAuthListener authListener = new UMAuthListener() {
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {

    }
  };
}
