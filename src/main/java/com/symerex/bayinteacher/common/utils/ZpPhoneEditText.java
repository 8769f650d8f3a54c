/*
 * Phone field that keeps its text grouped 3-4-4 by rewriting it after every edit.
 * beforeTextChanged notes when a single backspace removed only a grouping space. afterTextChanged
 * then also drops the digit before that space, strips all spaces, reinserts them after the third
 * and seventh digit, and puts the cursor back behind the same digit. The formatting flag stops
 * that rewrite from re-entering its own watcher.
 */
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
    private int spaceDeletedAt = -1;

    public ZpPhoneEditText(Context context) {
        this(context, null);
    }

    public ZpPhoneEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ZpPhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_PHONE);
        // 13 is eleven digits plus the two grouping spaces.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // A backspace that takes only a grouping space is to take the digit before it.
                spaceDeletedAt = count == 1 && after == 0 && s.charAt(start) == ' ' ? start : -1;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String text = s.toString();
                int cursor = getSelectionEnd();
                if (spaceDeletedAt > 0) {
                    // Removes the character just before where the space was. For example, a
                    // backspace on the space in "138 0" leaves "1380"; this step turns it into
                    // "130" with the cursor at 2.
                    text = text.substring(0, spaceDeletedAt - 1) + text.substring(spaceDeletedAt);
                    cursor = spaceDeletedAt - 1;
                }
                // The cursor stays after the same digit once the spaces are put where they belong.
                int digitsBefore = text.substring(0, Math.max(cursor, 0)).replace(" ", "").length();
                String digits = text.replace(" ", "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i == 3 || i == 7) {
                        sb.append(' ');
                    }
                    sb.append(digits.charAt(i));
                }
                String formatted = sb.toString();
                // Text that is already grouped is left alone, so no replace and no cursor jump
                // happen.
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                    // getSelectionEnd gives -1 when the field has no selection; the cursor is then
                    // left where replace put it.
                    if (cursor >= 0) {
                        // One is added for each space that comes before the cursor. For example,
                        // typing the eighth digit in "138 0013" gives 8 digits before the cursor,
                        // so it moves to 8+1+1 = 10, the end of "138 0013 8".
                        setSelection(Math.min(digitsBefore + (digitsBefore > 3 ? 1 : 0) + (digitsBefore > 7 ? 1 : 0), formatted.length()));
                    }
                }
            }
        });
    }

    public String getNoSpaceText() {
        return getText() == null ? "" : getText().toString().replace(" ", "");
    }
}
