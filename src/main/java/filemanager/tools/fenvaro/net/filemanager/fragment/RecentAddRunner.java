/*
 * Adapts RecentAddFragment.doNothing to the Action interface: run delegates to it, and the int
 * constructor ignores its argument.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment;

import action.Action;

public final class RecentAddRunner implements Action {
    public RecentAddRunner() {
    }

    @Override
    public final void run() {
        RecentAddFragment.doNothing();
    }

    public RecentAddRunner(int i) {
    }
}
