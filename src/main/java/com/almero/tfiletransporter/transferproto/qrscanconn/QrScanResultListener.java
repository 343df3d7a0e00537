/*
 * Adds a callback for a scan result on top of the inherited scan-state callback.
 */
package com.almero.tfiletransporter.transferproto.qrscanconn;

import org.jetbrains.annotations.NotNull;
import model.QrScanResult;

public interface QrScanResultListener extends QrScanStateListener {
    void onScanResult(@NotNull QrScanResult qrScanResult);
}
