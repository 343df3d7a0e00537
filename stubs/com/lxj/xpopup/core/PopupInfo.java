// Stand-in for XPopup's popup settings (com.lxj.xpopup, not served here).
package com.lxj.xpopup.core;

public class PopupInfo {
    public boolean dismissOnOutsideTouch = true;
    public boolean dismissOnBackPressed = true;
    public boolean showShadow = true;
    public boolean destroyOnDismiss = false;
    public boolean isDarkTheme = false;
}
