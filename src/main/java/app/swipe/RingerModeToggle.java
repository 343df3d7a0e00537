/*
 * Singleton toggle over the system ringer mode that maps normal, silent and vibrate to an icon and
 * a string resource and cycles normal to silent to vibrate to normal. Every method reads the live
 * mode from AudioManager at call time, so the toggle keeps no copy of the mode and reflects
 * changes made elsewhere.
 */
package app.swipe;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;

import com.obroria.swipecomm.R;

public class RingerModeToggle extends QuickToggle {

    public static volatile RingerModeToggle instance;

    public AudioManager audioManager;

    /**
     * System-stream volume sampled once, when the singleton is first built.
     */
    public int savedVolume;

    /**
     * Only the first context passed to getInstance is used to fetch the AudioManager.
     */
    public RingerModeToggle(Context context) {
        audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
    }

    public static RingerModeToggle getInstance(Context context) {
        if (instance == null) {
            synchronized (RingerModeToggle.class) {
                if (instance == null) {
                    instance = new RingerModeToggle(context);
                }
            }
        }
        return instance;
    }

    @Override
    public BitmapDrawable getIcon(Context context) {
        switch (getRingerMode()) {
            case AudioManager.RINGER_MODE_NORMAL:
                return (BitmapDrawable) context.getResources().getDrawable(
                        R.drawable.ic_ringer_normal);
            case AudioManager.RINGER_MODE_SILENT:
                return (BitmapDrawable) context.getResources().getDrawable(
                        R.drawable.ic_ringer_silent);

            case AudioManager.RINGER_MODE_VIBRATE:

                return (BitmapDrawable) context.getResources().getDrawable(
                        R.drawable.ic_client_vibrate_setting);

            // An unrecognized mode shows the normal icon, while getLabel returns an empty label
            // for it.
            default:
                return (BitmapDrawable) context.getResources().getDrawable(
                        R.drawable.ic_ringer_normal);

        }
    }

    @Override
    public String getLabel(Context context) {
        switch (getRingerMode()) {
            case AudioManager.RINGER_MODE_NORMAL:
                // Label resources run in reverse order: vibrate uses scene_mode_0, silent
                // scene_mode_1 and normal scene_mode_2.
                return context.getResources().getString(R.string.scene_mode_2);
            case AudioManager.RINGER_MODE_SILENT:
                return context.getResources().getString(R.string.scene_mode_1);
            case AudioManager.RINGER_MODE_VIBRATE:
                return context.getResources().getString(R.string.scene_mode_0);
            default:
                return "";
        }
    }


    /**
     * Picks the next mode from the current one; an unrecognized mode matches no case and the mode
     * stays unchanged.
     */
    public void cycleRingerMode() {

        switch (getRingerMode()) {
            case AudioManager.RINGER_MODE_NORMAL:
                audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                break;
            case AudioManager.RINGER_MODE_SILENT:
                audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                break;

        }
    }

    /**
     * Queried fresh by the icon, label and cycle methods rather than cached.
     */
    public int getRingerMode() {
        return audioManager.getRingerMode();
    }
}
