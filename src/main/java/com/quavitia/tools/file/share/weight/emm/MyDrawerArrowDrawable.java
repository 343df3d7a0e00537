/*
 * Draws a menu icon stretched over the drawable's bounds and, when the badge flag is set, a filled
 * circle on top of it in the top-right corner. The constructor loads the icon and prepares a red
 * anti-aliased badge paint. setBadgeColor and setBadgeVisible change what draw paints next, and
 * each calls invalidateSelf only under the condition it checks.
 */
package com.quavitia.tools.file.share.weight.emm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

import com.quavitia.tools.file.share.R;
import com.quavitia.tools.file.share.helper.FileShareUtilKtKt;

import androidx.core.content.ContextCompat;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

public class MyDrawerArrowDrawable extends DrawerArrowDrawable {
    /**
     * Fraction of the bounds that draw uses both for the badge's vertical centre and for its
     * radius.
     */
    public static final float SCALE_FACTOR_LARGE = 0.15F;
    public static final float SCALE_FACTOR_SMALL = 0.3F;
    public boolean badgeVisible;
    public Paint badgePaint;
    public final Path arrowPath;
    public final Paint strokePaint;
    public float currentOffset;
    public float endOffset;
    public float paddingPx;
    public float startOffset;

    public Drawable menuIcon;

    public MyDrawerArrowDrawable(Context context) {
        super(context);
        // The badge starts visible, so a new drawable shows the dot until setBadgeVisible(false)
        // is called.
        this.badgeVisible = true;
        this.arrowPath = new Path();
        this.strokePaint = new Paint();
        this.startOffset = -1.0F;
        this.endOffset = -1.0F;
        this.currentOffset = -1.0F;

        this.badgePaint = new Paint();
        this.badgePaint.setColor(Color.RED);
        this.badgePaint.setAntiAlias(true);

        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeJoin(Paint.Join.MITER);
        this.strokePaint.setStrokeCap(Paint.Cap.BUTT);
        this.strokePaint.setStrokeWidth(4.2F);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setColor(ContextCompat.getColor(context, R.color.emm_em_sm));
        this.paddingPx = FileShareUtilKtKt.dpToPx(1.3F);
        this.menuIcon = AppCompatResources.getDrawable(context, R.mipmap.home_ic_menu);
    }


    public int getBadgeColor() {
        return this.badgePaint.getColor();
    }

    public boolean getBadgeVisible() {
        return this.badgeVisible;
    }

    public void setBadgeColor(int color) {
        // Comparing first means that setting the same colour again causes no redraw.
        if (this.badgePaint.getColor() != color) {
            this.badgePaint.setColor(color);
            this.invalidateSelf();
        }
    }

    public void setBadgeVisible(boolean visible) {
        this.badgeVisible = visible;
        // The flag is always stored, but a redraw is requested only when the badge becomes visible
        // and the application's getMode() returns 0. Hiding the badge, or any other mode, leaves
        // the current frame as it is until something else redraws the drawable.
        if (this.badgeVisible && ((AbstractApplication) AbstractApplication.getApplication()).getMode() == 0) {
            this.invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // For 100x100 bounds the badge centre is (85, 15) and its radius is 15. Positions use only
        // the bounds' width and height, measured from the canvas origin.
        Rect bounds = this.getBounds();
        menuIcon.setBounds(bounds);
        menuIcon.draw(canvas);
        if (!this.badgeVisible) {
            return;
        }
        // badge dot in the top-right corner of the menu icon
        canvas.drawCircle(bounds.width() * 0.85F, bounds.height() * SCALE_FACTOR_LARGE,
                bounds.width() * SCALE_FACTOR_LARGE, badgePaint);
    }
}
