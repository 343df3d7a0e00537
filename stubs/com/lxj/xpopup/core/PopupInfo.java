// Stand-in for XPopup's popup settings (com.lxj.xpopup, not served here).
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public boolean dismissOnOutsideTouch = true;
    public boolean dismissOnBackPressed = true;
    public boolean showShadow = true;
    public boolean destroyOnDismiss = false;
    public boolean isDarkTheme = false;
    /** The view an attached popup opens from, and its offset from that view in pixels. */
    public View atView;
    public int offsetX;
    public int offsetY;
}
