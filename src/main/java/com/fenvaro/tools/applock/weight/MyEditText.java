/*
 * Edit field that draws its own underline: a 2-pixel line one pixel above the bottom edge, white
 * when focused and teal otherwise. The line is shifted by the scroll offset so it stays in view
 * while the text scrolls.
 */
package com.fenvaro.tools.applock.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {
    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0F);
        if (isFocused()) {
            paint.setColor(Color.parseColor("#ffffff"));
        } else {
            paint.setColor(Color.rgb(0, 173, 173));
        }

        int left = getScrollX() + 2;
        int top = getHeight() + getScrollY() - 1;
        int right = getWidth() - 3 + getScrollX();
        int bottom = getHeight() + getScrollY() - 1;
        canvas.drawLine((float)left, (float)top, (float)right, (float)bottom, paint);
        // Runs after the line is drawn so the text paints over it.
        super.onDraw(canvas);
    }
}
