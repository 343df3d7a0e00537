/*
 * Forwards every touch on the attached View to SettingsDialog.handleTouch and returns its result,
 * which tells Android whether the event was consumed.
 */
package com.quavitia.tools.file.share.filetransport.commomdialog;

import android.view.MotionEvent;
import android.view.View;

public final class SettingsTouchListener implements View.OnTouchListener {
    public SettingsTouchListener() {}

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return SettingsDialog.handleTouch(view, motionEvent);
    }

    public SettingsTouchListener(int i) {}
}
