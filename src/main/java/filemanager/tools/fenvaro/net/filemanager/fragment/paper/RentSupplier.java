package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.Callback;

public final class RentSupplier implements Callback {
    public RentSupplier() {
    }

    @Override
    public final Object call() {
        // No cached value; each call returns the current result of RentFragment2.isReadOnly.
        return RentFragment2.isReadOnly();
    }

    public RentSupplier(int i) {
    }
}
