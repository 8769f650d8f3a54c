package com.symerex.bayinteacher.common.navigation;

public class AppConfig {

    /**
     * Base address that relative API paths are built on. It keeps its trailing slash.
     */
    public static String baseUrl = "http://api.example/";

    public static String imageUrl = "http://img.example/imgs/";

    /**
     * Name of a JSON file.
     */
    public static String teacherPathFile = "teacherpath.json";

}
