/*
 * Runnable that calls RecentDetailFragment.triggerNoOpSecond each time it runs; it keeps no state,
 * so one instance can be posted repeatedly.
 */
package com.fenvaro.videolibrary.ui.recent;

public final class RecentDetailRunnableA implements Runnable {
    public RecentDetailRunnableA() {}

    @Override
    public final void run() {
        RecentDetailFragment.triggerNoOpSecond();
    }

    /**
     * The int argument is ignored.
     */
    public RecentDetailRunnableA(int i) {}
}
