package com.symerex.bayinteacher.common.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Phone number field that shows the number grouped as "138 0013 8000"; getNoSpaceText returns the
 * digits without the spaces.
 */
public class ZpPhoneEditText extends AppCompatEditText {

    private boolean formatting;

    public ZpPhoneEditText(Context context) {
        this(context, null);
    }

    public ZpPhoneEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ZpPhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_PHONE);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String digits = s.toString().replace(" ", "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i == 3 || i == 7) {
                        sb.append(' ');
                    }
                    sb.append(digits.charAt(i));
                }
                String formatted = sb.toString();
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
        });
    }

    public String getNoSpaceText() {
        return getText() == null ? "" : getText().toString().replace(" ", "");
    }
}
