package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.Callback;

public final class MusicUnitSupplier implements Callback {
    public MusicUnitSupplier() {
    }

    @Override
    public final Object call() {
        // Stateless; each call returns the current result of MusicFragment2.isDisabled.
        return MusicFragment2.isDisabled();
    }

    public MusicUnitSupplier(int i) {
    }
}
