package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.Callback;

public final class ZipEmptySupplier implements Callback {
    public ZipEmptySupplier() {
    }

    @Override
    public final Object call() {
        // Stateless; every call invokes ZipFragment2.rejectAll again and returns its result.
        return ZipFragment2.rejectAll();
    }

    public ZipEmptySupplier(int i) {
    }
}
