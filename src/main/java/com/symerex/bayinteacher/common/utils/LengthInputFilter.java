package com.symerex.bayinteacher.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Caps input at a number of characters and tells the user when the cap is reached.
 */
public class LengthInputFilter extends InputFilter.LengthFilter {

    private final int max;

    public LengthInputFilter(int max) {
        super(max);
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence result = super.filter(source, start, end, dest, dstart, dend);
        if (result != null && end > start) {
            ToastUtils.show("最多输入" + max + "个字");
        }
        return result;
    }
}
