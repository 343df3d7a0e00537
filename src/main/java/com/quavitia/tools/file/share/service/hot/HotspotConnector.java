/*
 * Defines connect and disconnect for a hotspot connection. It also has a progress hook that does
 * nothing by default, and two helpers that only reject a null connector.
 */
package com.quavitia.tools.file.share.service.hot;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public interface HotspotConnector {

    void connect();

    void disconnect();

    default void progress() {

    }

    final class ConnectorCompat {

        @Deprecated
        public static void validateConnector(@NotNull HotspotConnector connector) {

            Objects.requireNonNull(connector);
        }
    }

    static void requireNonNullConnector(HotspotConnector connector){
        Objects.requireNonNull(connector);
    }
}
