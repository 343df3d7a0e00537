// Stand-in for the promotion SDK's toolbar gift switch (the SDK is not available here): a plain
// image view showing the gift placeholder that follows a lifecycle; the gift wall itself is reached
// through GiftHelper.
package net.fenvaro.android.xmlparser.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import net.fenvaro.promotionsdk.R;

public class GiftSwitchView extends ImageView implements LifecycleObserver {
    private Lifecycle lifecycle;

    public GiftSwitchView(Context context) {
        super(context);
        setImageResource(R.drawable.gift_default_icon);
    }

    public GiftSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.gift_default_icon);
    }

    public void bindLifecycle(Lifecycle lifecycle) {
        release();
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    public void release() {
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
            lifecycle = null;
        }
    }
}
