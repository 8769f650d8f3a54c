/*
 * Wraps Glide behind static helpers: plain load, load with a placeholder, centre-cropped cover,
 * thumbnail-first and circular avatar. Each helper checks canLoad first, so a null view, or a view
 * whose Activity is finishing or destroyed, gets no request. loadImage, display and loadHeadImage
 * forward to the other helpers. displayImage lets the same class serve as the banner's page
 * loader.
 */
package com.symerex.bayinteacher.common.views;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into views with Glide. Also serves as the banner's image loader.
 */
public class ImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        load(path, imageView);
    }

    private static boolean canLoad(ImageView imageView) {
        if (imageView == null) {
            return false;
        }
        Context context = imageView.getContext();
        // A context that is not an Activity is allowed. An Activity context is allowed only while
        // it is neither finishing nor destroyed, since Glide.with rejects a destroyed Activity.
        return !(context instanceof Activity) || !(((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    public static void load(Object path, ImageView imageView) {
        if (!canLoad(imageView)) {
            return;
        }
        Glide.with(imageView).load(path).into(imageView);
    }

    /**
     * Shows the placeholder while loading and when the load fails; 0 means none.
     */
    public static void load(Object path, ImageView imageView, int placeholder) {
        if (!canLoad(imageView)) {
            return;
        }
        RequestOptions options = new RequestOptions();
        // With 0 the options stay empty, so the call behaves like the two-argument load.
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        Glide.with(imageView).load(path).apply(options).into(imageView);
    }

    public static void loadImage(Object path, ImageView imageView) {
        load(path, imageView);
    }

    public static void loadImage(Object path, ImageView imageView, int placeholder) {
        load(path, imageView, placeholder);
    }

    public static void display(Object path, ImageView imageView) {
        load(path, imageView);
    }

    public static void display(Object path, ImageView imageView, int placeholder) {
        load(path, imageView, placeholder);
    }

    /**
     * Fills the view, cropping the picture at its centre.
     */
    public static void loadCover(Object path, ImageView imageView) {
        if (!canLoad(imageView)) {
            return;
        }
        Glide.with(imageView).load(path).apply(RequestOptions.centerCropTransform()).into(imageView);
    }

    public static void loadThumbnail(Object path, ImageView imageView) {
        if (!canLoad(imageView)) {
            return;
        }
        // 0.3f first shows a copy loaded at 30% of the target size, and the full image replaces it
        // once it arrives.
        Glide.with(imageView).load(path).thumbnail(0.3f).into(imageView);
    }

    /**
     * Round avatar.
     */
    public static void loadAvatar(Object path, ImageView imageView) {
        if (!canLoad(imageView)) {
            return;
        }
        Glide.with(imageView).load(path).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadHeadImage(Object path, ImageView imageView) {
        loadAvatar(path, imageView);
    }
}
