/*
 * PIN-style entry row: an EditText with no key listener, cursor or background that draws its own
 * frame and one filled dot per entered character. Attributes set the length, colours, dot size,
 * style and corner radius. onSizeChanged divides the width into equal cells, and onDraw paints a
 * bordered grid (style 0) or per-cell underlines (style 1) before drawing the dots. Each text
 * change updates the dot count and requests a redraw, and the caret is pinned to the end.
 */
package com.symerex.bayinteacher.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.symerex.bayinteacher.R;

@SuppressLint("AppCompatCustomView")
public class InputView extends EditText {

    private Context context;
    /**
     * 密码长度
     */
    protected int maxLength = 6;

    private int width, height, cellWidth;
    private int dotRadius = 14;
    private int lineLength;

    /**
     * 实心点的颜色
     */
    private int dotColor = Color.BLACK;
    /**
     * 下划线的颜色
     */
    private int underlineColor = 0xffd2d2d2;
    /**
     * 边框的颜色
     */
    private int borderColor = 0xffd2d2d2;
    /**
     * 边框线宽
     */
    private int borderWidth = 1;
    /**
     * 分割线的颜色
     */
    private int dividerColor = 0xffd2d2d2;
    /**
     * 文字颜色
     */
    private int textColor = 0xffd2d2d2;

    private Paint dotPaint, underlinePaint, borderPaint, dividerPaint;
    private int passwordLength = 0;

    private RectF borderRect = new RectF(), unusedRect = new RectF();
    private float halfCellWidth, centerY, dotCenterX;

    private InputListener listener;

    /**
     * 0 边框 1 底线
     */
    private int style = 0;

    private int radius = 5;

    private String password = null;

    private int textEnd = 0;

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
        initPaints();
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        // Applied after readAttributes so the cap matches the attribute value. With no key
        // listener the text has to be set from code, for example with setText.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        setKeyListener(null);
    }

    /**
     * 读取属性
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InputView);
        // The numeric indices are positions within R.styleable.InputView and must follow its
        // attribute order. Any attribute that is absent keeps the field's default.
        maxLength = a.getInt(5, maxLength);
        dotColor = a.getColor(1, dotColor);
        underlineColor = a.getColor(0, underlineColor);
        dotRadius = a.getDimensionPixelOffset(7, dotRadius);
        borderWidth = a.getDimensionPixelSize(3, borderWidth);
        dividerColor = a.getColor(2, dividerColor);
        style = a.getInt(6, style);
        radius = a.getDimensionPixelOffset(8, radius);
        textColor = a.getColor(4, textColor);
        a.recycle();
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        dotPaint = createPaint(5, Paint.Style.FILL, dotColor);
        underlinePaint = createPaint(1, Paint.Style.FILL, underlineColor);
        // The outer border is stroked at a fixed width of 3, while borderWidth sets only the
        // divider stroke.
        borderPaint = createPaint(3, Paint.Style.STROKE, borderColor);
        dividerPaint = createPaint(borderWidth, Paint.Style.FILL, dividerColor);
    }

    /**
     * 创建画笔
     */
    private Paint createPaint(int width, Paint.Style style, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(width);
        paint.setStyle(style);
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        width = w;
        // Integer division: for width 600 and maxLength 6, cellWidth is 100, halfCellWidth 50 and
        // lineLength 600 / 8 = 75. Any remainder pixels fall into the last cell.
        cellWidth = width / maxLength;
        halfCellWidth = width / maxLength / 2;
        centerY = h / 2;
        lineLength = width / (maxLength + 2);
        borderRect.set(0, 0, width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        switch (style) {
            case 0:
                drawBorder(canvas);
                break;
            case 1:
                drawUnderline(canvas);
                break;
            default:
                break;
        }
        drawDots(canvas);
    }

    /**
     * 绘制边框
     */
    private void drawBorder(Canvas canvas) {
        canvas.drawRoundRect(borderRect, radius, radius, borderPaint);
        // Draws maxLength - 1 dividers on the cell boundaries; with six cells across 600 pixels
        // they sit at x = 100, 200 … 500.
        for (int i = 0; i < maxLength - 1; i++) {
            canvas.drawLine(cellWidth * (i + 1), 0, cellWidth * (i + 1), height, dividerPaint);
        }
    }

    /**
     * 绘制下划线
     */
    private void drawUnderline(Canvas canvas) {
        for (int i = 0; i < maxLength; i++) {
            // Each underline is centred on its cell at y = height. With halfCellWidth 50 and
            // lineLength 75, the first runs from 50 - 37 = 13 to 87.
            dotCenterX = halfCellWidth + i * 2 * halfCellWidth;
            canvas.drawLine(dotCenterX - lineLength / 2, height, dotCenterX + lineLength / 2, height, underlinePaint);
        }
    }

    // 绘制点
    private void drawDots(Canvas canvas) {
        // One dot per current character, centred in cells 0 to passwordLength - 1 at the vertical
        // midpoint. The length filter keeps this count at or below maxLength.
        for (int i = 0; i < passwordLength; i++) {
            canvas.drawCircle(halfCellWidth + i * 2 * halfCellWidth, centerY, dotRadius, dotPaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int count) {
        super.onTextChanged(text, start, before, count);
        this.textEnd = start + count;
        // passwordLength sets how many dots drawDots paints. The listener is called only once the
        // length reaches maxLength and a password is stored, reporting either a match with the
        // trimmed text or a mismatch.
        passwordLength = text.toString().length();
        if (password != null && passwordLength == maxLength) {
            if (TextUtils.equals(password, getPasswordString())) {
                listener.onInputComplete(getPasswordString());
            } else {
                listener.onInputMismatch();
            }
        }
        invalidate();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A collapsed caret anywhere but the end is moved to the end, so input always appends.
        // Ranged selections are left as they are.
        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }

    /**
     * 获得密码字符串
     */
    public String getPasswordString() {
        // Trims surrounding whitespace, so the result can be shorter than passwordLength, which
        // counts the raw text.
        return this.getText().toString().trim();
    }

    /**
     * 输入监听
     */
    public interface InputListener {

        /**
         * 当输入不一致时
         */
        void onInputMismatch();

        /**
         * 当输入完成时
         */
        void onInputComplete(String password);
    }
}
