package com.symerex.bayinteacher.common.navigation;

import android.net.Uri;

public class AppConfig {

    /**
     * Base address that relative API paths are built on. It keeps its trailing slash.
     */
    public static String baseUrl = "http://api.example/";

    /**
     * Whether the page at this address comes from the backend's host, the only pages that the
     * web screens give their "android" bridge.
     */
    public static boolean isBackendPage(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equals(Uri.parse(baseUrl).getHost());
    }

    public static String imageUrl = "http://img.example/imgs/";

    /**
     * Name of a JSON file.
     */
    public static String teacherPathFile = "teacherpath.json";

}
