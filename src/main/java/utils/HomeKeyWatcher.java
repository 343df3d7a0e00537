/*
 * Listens for the system's close-dialogs broadcast and turns its reason extra into home-key
 * callbacks on a single listener. setHomeKeyListener registers the receiver when the first
 * listener arrives and unregisters it when the listener is set back to null. As a result, the
 * receiver is registered at most once at a time.
 */
package utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Reports presses of the home key (the system closes its dialogs with reason "homekey", or
 * "recentapps" for a long press).
 */
public class HomeKeyWatcher {
    public interface HomeKeyListener {
        void onHomePressed();

        void onHomeLongPressed();
    }

    private final Context context;
    private HomeKeyListener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            // Broadcasts without a reason, or arriving after the listener was cleared, are
            // ignored.
            if (listener == null || reason == null) {
                return;
            }
            if (reason.equals("homekey")) {
                listener.onHomePressed();
            } else if (reason.equals("recentapps") || reason.equals("assist")) {
                // An "assist" reason is reported as a long press as well.
                listener.onHomeLongPressed();
            }
        }
    };

    public HomeKeyWatcher(Context context) {
        this.context = context;
    }

    public void setHomeKeyListener(HomeKeyListener listener) {
        boolean first = this.listener == null;
        this.listener = listener;
        // Swapping one listener for another keeps the existing registration, and setting null when
        // none was set does nothing.
        if (!first && listener == null) {
            context.unregisterReceiver(receiver);
        } else if (first && listener != null) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From Android 13 the call takes an export flag; this broadcast comes from the
                // system, so the receiver is exported.
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }
    }
}
