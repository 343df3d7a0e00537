// Stand-in for XPopup's AttachPopupView (com.lxj.xpopup, not served here): a popup shown by the
// view it belongs to; here its content sits at the bottom, above the bottom bar it opens from.
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class AttachPopupView extends BottomPopupView {
    public AttachPopupView(Context context) {
        super(context);
    }
}
