/*
 * Immutable pair of a session id and a port. The constructor takes sessionId first and then port,
 * so callers must keep that order.
 */
package com.quavitia.tools.file.share.core.udp;

public final class UdpSessionInfo {
    public final int port;
    public final long sessionId;

    public UdpSessionInfo(long sessionId, int port) {
        this.sessionId = sessionId;
        this.port = port;
    }

    public final int getPort() {
        return this.port;
    }

    public final long getSessionId() {
        return this.sessionId;
    }
}
