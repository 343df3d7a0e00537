/*
 * Passes an ad-load result on to a plain callback. A successful load runs the stored function; a
 * failure does nothing, so the callback is not run in that case.
 */
package filemanager.tools.fenvaro.net.filemanager;

import ads.AdCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import id.AdsHolder;

public class AdLoadCallback implements AdCallback {
    public final FileManagerApp app;
    public final Function0<Unit> callback;

    public AdLoadCallback(FileManagerApp app, Function0<Unit> callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(@Nullable AdsHolder adsHolder) {
        callback.invoke();
    }

    @Override
    public void onAdFailed(@NonNull String message) {

    }
}
