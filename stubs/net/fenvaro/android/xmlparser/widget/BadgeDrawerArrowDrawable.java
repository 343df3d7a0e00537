// Stand-in for the promotion SDK's drawer toggle icon with a badge (the SDK is not available
// here): the plain hamburger arrow, with a red dot in its top corner while the badge is enabled.
package net.fenvaro.android.xmlparser.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

public class BadgeDrawerArrowDrawable extends DrawerArrowDrawable {
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean badgeEnabled;

    public BadgeDrawerArrowDrawable(Context context) {
        super(context);
        badgePaint.setColor(Color.RED);
    }

    public void setBadgeEnabled(boolean enabled) {
        if (badgeEnabled != enabled) {
            badgeEnabled = enabled;
            invalidateSelf();
        }
    }

    public boolean isBadgeEnabled() {
        return badgeEnabled;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (badgeEnabled) {
            Rect bounds = getBounds();
            float radius = bounds.width() / 8f;
            canvas.drawCircle(bounds.right - radius, bounds.top + radius, radius, badgePaint);
        }
    }
}
