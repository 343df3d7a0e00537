/*
 * Binds a ServerSocket to port 0 so the operating system picks a free port, then returns that port
 * together with the still-open socket. The caller owns the socket and must close it.
 */
package com.quavitia.tools.file.share.helper;

import java.net.ServerSocket;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class FreePortFinder {
    @NotNull
    public static final Pair<Integer, ServerSocket> openFreeServerSocket() {
        try {
            // Keeping the socket bound holds the port, so it cannot be taken between lookup and
            // use.
            ServerSocket serversocket = new ServerSocket(0);
            return new Pair<>(Integer.valueOf(serversocket.getLocalPort()), serversocket);
        } catch (Throwable throwable) {
            // The helper never returns; the throw only satisfies the compiler.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it, as Kotlin does
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
