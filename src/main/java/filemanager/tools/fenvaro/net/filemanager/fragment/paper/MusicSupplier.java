package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.Callback;

public final class MusicSupplier implements Callback {
    public MusicSupplier() {
    }

    @Override
    public final Object call() {
        // Stateless; every call returns the result of MusicFragment2.isUnchecked at that moment.
        return MusicFragment2.isUnchecked();
    }

    public MusicSupplier(int i) {
    }
}
