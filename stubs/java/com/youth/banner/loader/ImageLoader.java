/*
 * Stand-in for com.youth.banner (not served): the app's image loaders extend this and load each
 * banner image into the ImageView the Banner gives them.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /**
     * The view one banner page shows; subclasses may return their own kind of ImageView.
     */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
