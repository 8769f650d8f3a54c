/*
 * Tracks one image upload: remote url and key, integer progress, and local path.
 */
package com.symerex.bayinteacher.common.model;

public class UploadImageModel {
    public String url;
    public String key;
    public int progress;
    public String path;
}
