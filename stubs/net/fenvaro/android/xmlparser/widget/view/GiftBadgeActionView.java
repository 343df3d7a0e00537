// Stand-in for the promotion SDK's gift menu action view (the SDK is not available here): a gift
// icon in the given colour with a badge that shows GiftHelper's count of unseen gifts.
package net.fenvaro.android.xmlparser.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.billing.GiftHelper;

public class GiftBadgeActionView extends FrameLayout {
    private final ImageView icon;
    private final TextView badge;

    public GiftBadgeActionView(Context context) {
        this(context, null);
    }

    public GiftBadgeActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.star_big_on);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        badge = new TextView(context);
        addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        reset();
    }

    public void setGiftColor(int color) {
        icon.setColorFilter(color);
    }

    /** Shows the number of unseen gifts, or hides the badge when there are none. */
    public void reset() {
        int count = GiftHelper.getGiftCount();
        badge.setText(String.valueOf(count));
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void refreshBadge() {
        reset();
    }
}
