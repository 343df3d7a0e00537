/*
 * Single callback reporting each change of the QR code scan state.
 */
package com.almero.tfiletransporter.transferproto.qrscanconn;

import org.jetbrains.annotations.NotNull;

public interface QrScanStateListener {
    void onScanStateChanged(@NotNull QRCodeScanState state);
}
