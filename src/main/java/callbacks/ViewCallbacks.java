/*
 * Callback interface with stop, cancel, open and close hooks. Its nested dispatcher has static
 * methods named start, stop, pause and destroy; each takes a ViewCallbacks and calls none of its
 * methods.
 */
package callbacks;

import org.jetbrains.annotations.NotNull;

public interface ViewCallbacks {

    void stop();

    void cancel();

    void open();

    void close();

    /** Empty default implementations of the interface methods. */
    final class ViewCallbacksDispatcher {

        public static void dispatchStart(@NotNull ViewCallbacks callbacks) {}

        public static void dispatchStop(@NotNull ViewCallbacks callbacks) {}

        public static void dispatchPause(@NotNull ViewCallbacks callbacks) {}

        public static void dispatchDestroy(@NotNull ViewCallbacks callbacks) {}
    }
}
