/*
 * Spinner view that draws a full outer ring and a rotating inner arc. Colors, stroke widths and
 * rotation speed come from the Loading styleable in the constructor. The bounds and paints are
 * built in onSizeChanged, so drawing relies on that having run first. Each onDraw advances the
 * arc's start angle and calls invalidate again, which keeps the animation going until stop sets
 * the flag and hides the view.
 */
package com.obroria.swipecomm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.obroria.swipecomm.R;

public class LoadingView extends View {

    public final String tag = "LoadingView";
    /**
     * 外圈宽度
     */
    public int outerWidth;
    /**
     * 内圈宽度
     */
    public int innerWidth;
    /**
     * 外圈颜色
     */
    public int outerColor;
    /**
     * 内圈颜色
     */
    public int innerColor;
    /**
     * 外圈矩形
     */
    public RectF outerBounds;
    /**
     * 内圈矩形
     */
    public RectF innerBounds;
    /**
     * 起始点为0度
     */
    public int startAngle = 0;
    /**
     * 内圈弧长
     */
    public int sweepAngle = 90;
    /**
     * 尾部角度
     */
    public int trailAngle = 60;
    /**
     * 外圈画笔
     */
    public Paint outerPaint;
    /**
     * 内圈弧长画笔
     */
    public Paint innerPaint;
    public Paint backgroundPaint;
    /**
     * 旋转速度
     */
    public int rotationSpeed = 1;
    /**
     * 动画开始偏移
     */
    public int startOffset = 0;
    /**
     * 动画播放次数
     */
    public int repeatCount = 1;

    public int frameCount;
    public boolean stopped;
    /**
     * 进度值
     */
    public int progressValue = 0;
    /**
     * 总共分隔分线条
     */
    public int lineCount;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Missing attributes fall back to zero widths, a gray outer ring, a black inner arc and a
     * speed of 1 degree per frame. The TypedArray is recycled after reading.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Loading);
        this.outerWidth = array.getDimensionPixelOffset(R.styleable.Loading_outer_width, 0);
        this.outerColor = array.getColor(R.styleable.Loading_outer_color, Color.GRAY);
        // If inner_width is absent, the fallback is 0, as for outer_width.
        this.innerWidth = array.getDimensionPixelOffset(R.styleable.Loading_inner_width, 0);
        this.innerColor = array.getColor(R.styleable.Loading_inner_color, Color.BLACK);
        this.rotationSpeed = array.getInt(R.styleable.Loading_inner_rotating_speed, 1);
        array.recycle();
    }

    /**
     * Runs again on every size change, using the widths and colors read in readAttributes.
     * backgroundPaint gets no stroke width, so it keeps the Paint default.
     */
    public final void initPaints() {
        outerPaint = new Paint();
        outerPaint.setAntiAlias(true);
        outerPaint.setColor(outerColor);
        outerPaint.setStyle(Paint.Style.STROKE);
        outerPaint.setStrokeWidth(outerWidth);

        innerPaint = new Paint();
        innerPaint.setAntiAlias(true);
        innerPaint.setColor(innerColor);
        innerPaint.setStyle(Paint.Style.STROKE);
        innerPaint.setStrokeWidth(innerWidth);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.BLACK);
        backgroundPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Both arcs use one rectangle inset by the padding. For example, a width of 100 with 10
     * padding on each side gives left 10 and right 90. innerBounds is a separate copy of it.
     */
    public final void initBounds() {
        outerBounds = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        innerBounds = new RectF(outerBounds);
    }

    /**
     * 停止动画并隐藏视图
     */
    public void stop() {
        this.stopped = true;
        setVisibility(GONE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A 360 degree sweep draws the whole ring, so the start value of 360 makes no visible
        // difference.
        canvas.drawArc(outerBounds, 360, 360, false, outerPaint);
        // The arc is drawn 2 degrees wider than sweepAngle, which gives 92 degrees with the
        // default.
        canvas.drawArc(innerBounds, startAngle, sweepAngle + 2, false, innerPaint);
        startAngle += rotationSpeed;
        // After the first wrap this keeps the angle in 1 to 360. At speed 5, for example, 358
        // becomes 363 and wraps to 3. Only one subtraction is done per frame.
        if (startAngle > 360) {
            startAngle = startAngle - 360;
        }
        // Scheduling the next frame from inside onDraw drives the animation. Once stopped is set,
        // drawing ends after the current frame.
        if (!stopped) {
            invalidate();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bounds depend on the new width and height, so they are rebuilt here rather than in
        // the constructor, where the size is still zero.
        initBounds();
        initPaints();
    }
}
