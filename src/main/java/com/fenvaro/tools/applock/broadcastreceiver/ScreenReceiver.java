/*
 * onReceive ignores every intent, and lastState is only ever given null, in the constructor.
 */
package com.fenvaro.tools.applock.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenReceiver extends BroadcastReceiver {
    public String lastState;

    public ScreenReceiver() {
        super();
        this.lastState = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
