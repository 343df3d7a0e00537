/*
 * Draws one dot bitmap in the view's corner, choosing the left or right drawable from the position
 * flag inherited from PositionStateView. setDotDrawables swaps the resource ids, and useGreenColor
 * or useWarningColor sets the paint color. Each of these calls invalidate, so onDraw runs again
 * with the new values. onDraw decodes the chosen resource on every pass, and onMeasure only caches
 * the measured size.
 */
package com.obroria.swipecomm.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.obroria.swipecomm.R;

public class CornerThemeView extends PositionStateView {

    public Paint paint;
    public Context context;
    public int measuredWidth;
    public int measuredHeight;
    public int logoSize;
    /**
     * Field initializers run after the View super constructor, so getResources is already usable
     * here.
     */
    public int greenColor = getResources().getColor(R.color.GreenColor);
    public int warningColor = getResources().getColor(R.color.warning_color);
    public int leftDrawable, rightDrawable;
    public BitmapShader bitmapShader;
    public Bitmap bitmap;

    public CornerThemeView(Context context) {
        this(context, null);
    }

    public CornerThemeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerThemeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        logoSize = context.getResources().getDimensionPixelSize(R.dimen.anglelogo_size);
        paint = new Paint();
        // These are the defaults until setDotDrawables supplies other resource ids.
        leftDrawable = R.drawable.theme_dot_left;
        rightDrawable = R.drawable.theme_dot_right;
        this.context = context;
    }

    public void setDotDrawables(int resIdLeft, int resIdRight) {
        this.leftDrawable = resIdLeft;
        this.rightDrawable = resIdRight;
        invalidate();
    }

    public void useGreenColor() {
        this.paint.setColor(greenColor);
        invalidate();
    }

    public void useWarningColor() {
        this.paint.setColor(warningColor);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any state other than 1 decodes the right drawable, but only states 1 and 2 draw anything
        // below.
        if (isPositionLeft()) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), leftDrawable);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), rightDrawable);
        }
        if (isPositionLeft()) {
            // Both sides draw at the same point, 5 pixels left of the view's origin, using the
            // paint whose color the two color methods set.
            canvas.drawBitmap(bitmap, -5, 0, paint);
        } else if (isPositionRight()) {
            canvas.drawBitmap(bitmap, -5, 0, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }
}
