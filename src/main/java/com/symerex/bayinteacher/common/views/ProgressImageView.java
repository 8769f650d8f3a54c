/*
 * Draws a percentage overlay on top of the normal image. After the image is drawn, one rectangle
 * in progressColor covers the unfinished share and a second in backgroundColor covers the finished
 * share. The number with a percent sign is then written near the centre. Colours, text size and
 * fill direction come from styled attributes at construction. setProgress stores a new percentage
 * and requests a redraw, and setType changes the direction that the next draw uses.
 */
package com.symerex.bayinteacher.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.symerex.bayinteacher.R;

/**
 * 带进度条的ImageView
 */
public class ProgressImageView extends AppCompatImageView {

    /**
     * The drawing arithmetic treats this as a percentage from 0 to 100, and setProgress stores
     * whatever value it is given.
     */
    private int progress = 0;//进度
    private boolean drawProgress = true;//是否绘制进度
    private Paint paint;
    private int   backgroundColor; //进度覆盖颜色
    private int   progressColor;  //进度条颜色
    /**
     * 0 fills from the left, 1 from the top, 2 from the right and 3 from the bottom; any other
     * value draws like 3, because both switches then keep their initial rectangles.
     */
    private int   direction;     //进度条方向
    private int   textSize;          //字体大小
    private int   textColor;          //字体颜色
    private Context context;


    public ProgressImageView(Context context) {
        this(context, null);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attributes are read by position within the ProgressImageView styleable, so the indices
        // below have to follow that declaration order.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressImageView);

        //按ProgressImageView属性的索引读取
        textSize = a.getDimensionPixelSize(3,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        textColor = a.getColor(2, 0xFFFFFFFF);
        progressColor = a.getColor(1, Color.parseColor("#70000000"));
        backgroundColor = a.getColor(0, Color.parseColor("#00000000"));
        // The default of 3 fills from the bottom.
        direction = a.getInt(4, 3);

        a.recycle();

        this.paint = new Paint();
        this.paint.setAntiAlias(true);//设置抗锯齿
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);//此处为绘制普通的src以及背景

        if (drawProgress) {//若drawProgress为true则绘制进度
            //进度变色效果
            this.paint.setColor(progressColor);

            // The initial values are the direction-3 rectangle, which is also what an unknown
            // direction draws. With height 200 and progress 30, bottombg is 200 - 6000 / 100 =
            // 140, so the top 140 px keep progressColor. Multiplying before dividing stops the
            // integer result from collapsing to 0.
            int leftbg = 0, topbg = 0, rightbg = getWidth(), bottombg = getHeight() - getHeight() * progress / 100;
            switch (direction) {
                case 0:
                    // The unfinished share sits to the right of the filled width: for width 300
                    // and progress 50 it spans 150 to 300.
                    leftbg = getWidth() * progress / 100;
                    rightbg = getWidth();
                    bottombg = getHeight();
                    break;
                case 1:
                    topbg = getHeight() * progress / 100;
                    rightbg = getWidth();
                    bottombg = getHeight();
                    break;
                case 2:
                    rightbg = getWidth() - getWidth() * progress / 100;
                    bottombg = getHeight();
                    break;
                case 3:
                    rightbg = getWidth();
                    bottombg = getHeight() - getHeight() * progress / 100;
                    break;
                default:
                    break;
            }
            canvas.drawRect(leftbg, topbg, rightbg, bottombg, paint);


            //透明背景
            this.paint.setColor(backgroundColor);

            // This rectangle is the complement for the finished share and again defaults to the
            // direction-3 layout; together the two rectangles cover the whole view.
            int left = 0, top = getHeight() - getHeight() * progress / 100, right = getWidth(), bottom = getHeight();
            switch (direction) {
                case 0:
                    left = 0;
                    top = 0;
                    right = getWidth() * progress / 100;
                    bottom = getHeight();
                    break;
                case 1:
                    left = 0;
                    top = 0;
                    right = getWidth();
                    bottom = getHeight() * progress / 100;
                    break;
                case 2:
                    left = getWidth() - getWidth() * progress / 100;
                    top = 0;
                    right = getWidth();
                    bottom = getHeight();
                    break;
                case 3:
                    left = 0;
                    top = getHeight() - getHeight() * progress / 100;
                    right = getWidth();
                    bottom = getHeight();
                    break;
                default:
                    break;
            }
            canvas.drawRect(left, top, right, bottom, paint);


            this.paint.setTextSize(textSize);         //设置字体大小
            this.paint.setColor(textColor);            //设置字体颜色
            this.paint.setStrokeWidth(2);             //设置字体的粗细程度

            // The bounds of a fixed three-character sample are measured instead of the real label,
            // so the label's start position does not move as the digit count changes.
            String dsc = "99%";
            Rect rect = new Rect();
            this.paint.getTextBounds(dsc, 0, dsc.length(), rect);

            //使百分比数字居中显示
            canvas.drawText(progress + "%", getWidth() / 2 - rect.width() / 2, getHeight() / 2 + rect.height(), paint);

        }


    }

    //更新进度
    public void setProgress(int progress) {
        //重画进度
        this.progress = progress;
        postInvalidate();//请求重绘(子线程可用)
    }

    //设置进度方向
    public void setType(int type) {
        // No redraw is requested here, so the new direction appears only on the next draw, for
        // example after the following setProgress call.
        this.direction = type;
    }

}
