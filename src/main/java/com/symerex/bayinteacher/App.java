package com.symerex.bayinteacher;

import android.app.Application;
import android.util.DisplayMetrics;

import com.symerex.bayinteacher.common.navigation.AppConfig;
import com.symerex.bayinteacher.common.utils.AppConstants;
import com.symerex.bayinteacher.common.utils.StringUtils;

import org.litepal.LitePal;

/**
 * Application class: keeps the process-wide instance and the screen height, and reads the server
 * address from the system property bayin.baseUrl when it is set. Opens the LitePal database that
 * the browse-record caches use. The upload-credential address and the object store's endpoint
 * come from bayin.ossRoleUrl and bayin.ossEndpoint when set.
 */
public class App extends Application {

    private static App instance;

    public static int screenHeight;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        String baseUrl = System.getProperty("bayin.baseUrl");
        if (baseUrl != null && !baseUrl.isEmpty()) {
            AppConfig.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        }
        StringUtils.scriptHost = System.getProperty("bayin.scriptHost", StringUtils.scriptHost);
        AppConstants.ossRoleUrl = System.getProperty("bayin.ossRoleUrl", AppConstants.ossRoleUrl);
        AppConstants.ossEndpoint = System.getProperty("bayin.ossEndpoint", AppConstants.ossEndpoint);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        LitePal.initialize(this);
    }
}
