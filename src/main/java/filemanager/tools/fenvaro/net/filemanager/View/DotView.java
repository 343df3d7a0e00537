/*
 * Fills a circle centred in the view with a solid paint, green until setColor changes it.
 */
package filemanager.tools.fenvaro.net.filemanager.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

public class DotView extends View {
    public Paint paint = new Paint();
    public DotView(Context context) {
        super(context);
        initPaint();
    }

    public DotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public DotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is half the width, so the whole circle shows only when height is at least
        // width; a view wider than tall clips it at top and bottom.
        canvas.drawCircle(getWidth()/2f,getHeight()/2f,getWidth()/2f,paint);
    }

    /**
     * invalidate makes the new colour appear on the next draw.
     */
    public void setColor(@ColorInt int color){
        paint.setColor(color);
        invalidate();
    }
}
