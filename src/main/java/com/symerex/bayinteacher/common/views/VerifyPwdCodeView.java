/*
 * Numeric EditText limited to six characters. Its own text and background are made transparent and
 * replaced by drawing in onDraw: an outer border, five dividers splitting the width into six equal
 * boxes, and one mark per entered character. The mark is a filled dot unless plain display is
 * switched on through setArCountry, which redraws the field.
 */
package com.symerex.bayinteacher.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * Six-box code field for a payment password. Each entered character fills a box as a dot, or as
 * the character itself when plain display is turned on with setArCountry(true).
 */
public class VerifyPwdCodeView extends AppCompatEditText {

    private static final int LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint contentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean plain;

    public VerifyPwdCodeView(Context context) {
        this(context, null);
    }

    public VerifyPwdCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerifyPwdCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        // Transparent text hides the real characters, which are still held and returned by
        // getTextToStirng.
        setTextColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(0xFFCCCCCC);
        contentPaint.setColor(0xFF333333);
        contentPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * true shows the entered characters, false shows dots.
     */
    public void setArCountry(boolean plain) {
        this.plain = plain;
        invalidate();
    }

    public String getTextToStirng() {
        return getText() == null ? "" : getText().toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float box = (float) width / LENGTH;
        // Inset by 1 px so the 2 px stroke, which is centred on the line, is not clipped at the
        // view's edges.
        canvas.drawRect(1, 1, width - 1, height - 1, borderPaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(box * i, 0, box * i, height, borderPaint);
        }
        String text = getTextToStirng();
        contentPaint.setTextSize(height * 0.45f);
        for (int i = 0; i < text.length() && i < LENGTH; i++) {
            float cx = box * i + box / 2;
            if (plain) {
                Paint.FontMetrics fm = contentPaint.getFontMetrics();
                // Subtracting half of ascent plus descent centres the glyph vertically. Ascent is
                // negative, so the baseline lands a little below the middle.
                canvas.drawText(String.valueOf(text.charAt(i)), cx, height / 2f - (fm.ascent + fm.descent) / 2, contentPaint);
            } else {
                // The dot radius is an eighth of the smaller of box width and height. For example,
                // 120 px boxes in a 100 px tall view give 12.5 px.
                canvas.drawCircle(cx, height / 2f, Math.min(box, height) / 8, contentPaint);
            }
        }
    }
}
