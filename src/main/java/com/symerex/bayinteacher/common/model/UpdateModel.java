/*
 * Update info made of a version string plus Android details. The Android object is created
 * eagerly, so it is non-null.
 */
package com.symerex.bayinteacher.common.model;

public class UpdateModel {
    public static class Android {
        public String title;
        public String content;
        public String url;
        public String set;
        public String hot_fix_ver;
    }

    public String app_version;
    public Android android = new Android();
}
