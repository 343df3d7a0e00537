package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.Callback;

public final class ApkSupplier implements Callback {
    public ApkSupplier() {
    }

    @Override
    public final Object call() {
        // Stateless; each call returns whatever ApkFragment2.isEnabled gives at that moment.
        return ApkFragment2.isEnabled();
    }

    public ApkSupplier(int i) {
    }
}
