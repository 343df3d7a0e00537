package callbacks;

import yy.k_2;

public interface StateCallbacks {

    void show();

    void hide();

    void enter();

    void exit();

    /** Empty default implementations of the interface methods. */
    final class StateCallbacksDispatcher {

        /**
         * These bodies are empty, so dispatching here never invokes show, hide, enter or exit.
         */
        public static void dispatchShow(@k_2 StateCallbacks callbacks) {}

        public static void dispatchHide(@k_2 StateCallbacks callbacks) {}

        public static void dispatchEnter(@k_2 StateCallbacks callbacks) {}

        public static void dispatchExit(@k_2 StateCallbacks callbacks) {}
    }
}
