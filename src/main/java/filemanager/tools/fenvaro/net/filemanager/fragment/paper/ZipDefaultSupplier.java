package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.Callback;

public final class ZipDefaultSupplier implements Callback {
    public ZipDefaultSupplier() {
    }

    @Override
    public final Object call() {
        // Holds no state; each call re-reads ZipFragment2.isNeverChecked.
        return ZipFragment2.isNeverChecked();
    }

    public ZipDefaultSupplier(int i) {
    }
}
