/*
 * LoadingDialog with setLoadingText as another name for setMessage; it adds no behaviour of its
 * own.
 */
package com.symerex.bayinteacher.common.views;

import android.content.Context;

/**
 * Loading dialog of the payment screens.
 */
public class LoadingDialog2 extends LoadingDialog {

    public LoadingDialog2(Context context) {
        super(context);
    }

    public void setLoadingText(String text) {
        setMessage(text);
    }
}
