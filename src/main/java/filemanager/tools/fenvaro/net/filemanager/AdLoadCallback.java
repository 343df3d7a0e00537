package filemanager.tools.fenvaro.net.filemanager;

import listener.AdLoadListener;

import e.n0_2;
import e.p0_2;

import holder.AdsHolder;

/**
 * Runs the callback once an ad has loaded; onFailure does nothing, so the callback is never run
 * after a failure.
 */
public class AdLoadCallback implements AdLoadListener {
    public final FileManagerApp app;
    public final cu.a_2 callback;

    public AdLoadCallback(FileManagerApp app, cu.a_2 callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public void onLoaded(@p0_2 AdsHolder adsHolder) {
        callback.l();
    }

    @Override
    public void onFailure(@n0_2 String message) {

    }
}
