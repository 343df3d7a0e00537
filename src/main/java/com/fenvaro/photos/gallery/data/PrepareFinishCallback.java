/*
 * Listener with two no-argument hooks, onPrepare and onFinish, for implementers to supply.
 */
package com.fenvaro.photos.gallery.data;

public interface PrepareFinishCallback {
    void onPrepare();

    void onFinish();
}
