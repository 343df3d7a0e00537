/*
 * Callbacks for a newly connected peer and its later state changes, with a sender flag.
 */
package com.almero.tfiletransporter.transferproto.p2pconn;

import org.jetbrains.annotations.NotNull;

public interface P2pConnectionListener {
    void onPeerConnected(@NotNull P2pPeer peer);
    void onPeerStateChanged(@NotNull P2pPeer.PeerState state, boolean isSender);
}
