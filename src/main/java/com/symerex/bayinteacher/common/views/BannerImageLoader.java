package com.symerex.bayinteacher.common.views;

import android.content.Context;
import android.widget.ImageView;

/**
 * Banner image loader that fills each page, cropping the picture at its centre.
 */
public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        load(path, imageView);
    }

    public static void load(Object path, ImageView imageView) {
        ImageLoader.loadCover(path, imageView);
    }
}
