/*
 * Keeps a mutable int state that starts at 1 and a list of FileCategory entries that begins empty.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment;

import model.FileCategory;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class FragmentListenerHolder {
    public int state;
    @NotNull
    public final List<FileCategory> listeners;

    public FragmentListenerHolder() {
        this.state = 1;
        this.listeners = new ArrayList<>();
    }

    @NotNull
    public final List<FileCategory> getListeners() {
        // Returns the live list, not a copy, so any caller edit is seen by every other holder of
        // it.
        return this.listeners;
    }

    public final int getState() {
        return this.state;
    }

    public final void setState(int i) {
        this.state = i;
    }
}
