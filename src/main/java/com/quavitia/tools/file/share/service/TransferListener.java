/*
 * Declares the callbacks a transfer session reports to: peer connection, refresh, ready, the
 * start, progress and finish of each transfer, updates to the list of transfer rows, and stop.
 */
package com.quavitia.tools.file.share.service;

import com.quavitia.tools.file.share.core.transfer.TransferStats;
import com.quavitia.tools.file.share.data.TransferData;
import com.quavitia.tools.file.share.data.User;
import com.quavitia.tools.file.share.ui.transfer.TransferRvData;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TransferListener{
    void onPeerConnected(@NotNull User user);

    void onRefresh();

    void onReady();

    void onTransferStarted(@NotNull TransferData transferData);

    /**
     * transferData is nullable here, unlike in the other transfer callbacks, while stats is
     * declared non-null.
     */
    void onTransferProgress(@Nullable TransferData transferData,@NotNull TransferStats stats);

    void onTransferFinished(@NotNull TransferData transferData);

    void onTransferListUpdated(@NotNull Collection<TransferRvData> transferRvDataList);

    void onStopped();
}
