/*
 * Scan-completion callback with an empty body, so a media scan that uses it does nothing when it
 * finishes.
 */
package com.quavitia.tools.locallan;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
