/*
 * Stand-in for com.umeng.socialize (not served; a share and sign-in service): a share thumbnail,
 * from a drawable resource or an image URL.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final Object source;

    public UMImage(Context context, int resourceId) {
        this.source = resourceId;
    }

    public UMImage(Context context, String url) {
        this.source = url;
    }
}
