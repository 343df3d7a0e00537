/*
 * Runnable that calls RecentDetailFragment.triggerNoOpFirst each time it runs; it keeps no state,
 * so one instance can be posted repeatedly.
 */
package com.fenvaro.videolibrary.ui.recent;

public final class RecentDetailRunnableZ implements Runnable {
    public RecentDetailRunnableZ() {}

    @Override
    public final void run() {
        RecentDetailFragment.triggerNoOpFirst();
    }

    /**
     * The int argument is ignored.
     */
    public RecentDetailRunnableZ(int i) {}
}
