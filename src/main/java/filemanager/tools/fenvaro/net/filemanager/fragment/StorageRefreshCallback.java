/*
 * Implements UpdateListener by calling StorageFragment.Companion.clearPending on each onUpdate;
 * both constructors do nothing, and the int argument is ignored.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment;

import listener.UpdateListener;

public final class StorageRefreshCallback implements UpdateListener {
    public StorageRefreshCallback() {
    }

    @Override
    public final void onUpdate() {
        StorageFragment.Companion.clearPending();
    }

    public StorageRefreshCallback(int i) {
    }
}
