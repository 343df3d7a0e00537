/*
 * Loads a gift's icon. A cached file named after the gift's package in cacheDir is decoded
 * synchronously and returned; otherwise the call returns null at once, and a single background
 * thread downloads the icon, saves it, decodes it and posts the bitmap to the callback on the main
 * thread. release stops that thread.
 */
package app.util.billing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Gift icons: a cached icon file is returned at once; otherwise the icon is downloaded into the
 * cache directory and handed to the callback on the main thread.
 */
public class AdImageLoader {
    public interface IconCallback {
        void onIconLoaded(String url, Bitmap bitmap);
    }

    /**
     * One thread, so downloads run one at a time in the order requested.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Bitmap loadIcon(String cacheDir, GiftItem gift, IconCallback callback) {
        String url = gift.getIconUrl();
        // Without an address or directory nothing is loaded and the callback is never called.
        if (url == null || url.isEmpty() || cacheDir == null) return null;
        File file = new File(cacheDir, gift.getPackageName() + ".png");
        // A cached hit returns directly and never calls the callback; the bitmap may be null if
        // the file cannot be decoded.
        if (file.exists()) return BitmapFactory.decodeFile(file.getPath());
        executor.execute(() -> {
            Bitmap bitmap = null;
            // One attempt, no extra headers; null means the download failed.
            InputStream in = GiftDownloader.openStream(url, null, 1);
            if (in != null) {
                try (InputStream stream = in) {
                    // The icon directory may not exist yet on the first download.
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
                    }
                    in.close();
                    bitmap = BitmapFactory.decodeFile(file.getPath());
                } catch (Exception e) {
                    // Removes a partly written file so a later call does not treat it as cached.
                    file.delete();
                    e.printStackTrace();
                }
            }
            // A final copy of the bitmap, so the posted lambda can capture it.
            Bitmap result = bitmap;
            // The callback also runs on failure, with a null bitmap.
            if (callback != null) mainHandler.post(() -> callback.onIconLoaded(url, result));
        });
        return null;
    }

    public void release() {
        executor.shutdownNow();
    }
}
