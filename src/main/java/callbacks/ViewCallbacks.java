package callbacks;

import yy.k_2;

public interface ViewCallbacks {

    void onStart();

    void onStop();

    void onResume();

    void onDestroyed();

    /** Empty default implementations of the interface methods. */
    final class ViewCallbacksDispatcher {

        /**
         * Each dispatch method ignores its argument, so calling one never reaches the callbacks
         * object.
         */
        public static void dispatchStart(@k_2 ViewCallbacks callbacks) {}

        public static void dispatchStop(@k_2 ViewCallbacks callbacks) {}

        public static void dispatchPause(@k_2 ViewCallbacks callbacks) {}

        public static void dispatchDestroy(@k_2 ViewCallbacks callbacks) {}
    }
}
