/*
 * Forwards each message to a callback only while its activity is still alive and not finishing.
 * Because the activity is held through a weak reference, a pending message cannot keep it in
 * memory.
 */
package filemanager.tools.fenvaro.net.filemanager.FTP;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakActivityHandler extends Handler {

    public WeakReference<Activity> activityRef;
    public MessageCallback callback;

    public WeakActivityHandler(Activity activity, MessageCallback callback) {
        this.activityRef = new WeakReference<>(activity);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            // Passing null clears every pending message and callback on this handler, so nothing
            // queued reaches a dead screen.
            removeCallbacksAndMessages(null);
            return;
        }
        callback.handleMessage(msg);
    }

    public interface MessageCallback {
        void handleMessage(Message msg);
    }
}
