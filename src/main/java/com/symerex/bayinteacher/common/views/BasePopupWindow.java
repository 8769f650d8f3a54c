package com.symerex.bayinteacher.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

/**
 * PopupWindow with a transparent background, so a touch outside it closes it once it is set
 * outside-touchable.
 */
public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow() {
        super();
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public BasePopupWindow(Context context) {
        super(context);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
