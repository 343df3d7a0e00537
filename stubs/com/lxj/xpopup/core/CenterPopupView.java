// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup, not served here): content centred.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public abstract class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        // The content is inflated straight into this view and only centred, with no inner
        // container or animation, unlike XPopup's CenterPopupView.
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        ((FrameLayout.LayoutParams) getChildAt(0).getLayoutParams()).gravity = Gravity.CENTER;
    }
}
