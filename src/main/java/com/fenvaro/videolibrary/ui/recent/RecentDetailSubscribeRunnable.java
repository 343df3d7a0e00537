/*
 * Runnable that calls RecentDetailFragment$subscribeUI$2.triggerNoOp each time it runs; it keeps
 * no state, so one instance can be reused for several posts.
 */
package com.fenvaro.videolibrary.ui.recent;

public final class RecentDetailSubscribeRunnable implements Runnable {
    public RecentDetailSubscribeRunnable() {}

    @Override
    public final void run() {
        RecentDetailFragment$subscribeUI$2.triggerNoOp();
    }

    /**
     * The int argument is ignored.
     */
    public RecentDetailSubscribeRunnable(int i) {}
}
