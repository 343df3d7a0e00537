/*
 * Callback interface with show, hide, enter and exit hooks. Its nested dispatcher has one static
 * method per hook, but each method only takes a StateCallbacks and never calls any of its methods.
 */
package callbacks;

import org.jetbrains.annotations.NotNull;

public interface StateCallbacks {

    void show();

    void hide();

    void enter();

    void exit();

    /** Empty default implementations of the interface methods. */
    final class StateCallbacksDispatcher {

        public static void dispatchShow(@NotNull StateCallbacks callbacks) {}

        public static void dispatchHide(@NotNull StateCallbacks callbacks) {}

        public static void dispatchEnter(@NotNull StateCallbacks callbacks) {}

        public static void dispatchExit(@NotNull StateCallbacks callbacks) {}
    }
}
