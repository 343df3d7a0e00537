/*
 * Implements UpdateListener by calling StorageFragment.Companion.clearProgress on each onUpdate;
 * both constructors do nothing, and the int argument is ignored.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment;

import listener.UpdateListener;

public final class StorageCleanupCallback implements UpdateListener {
    public StorageCleanupCallback() {
    }

    @Override
    public final void onUpdate() {
        StorageFragment.Companion.clearProgress();
    }

    public StorageCleanupCallback(int i) {
    }
}
