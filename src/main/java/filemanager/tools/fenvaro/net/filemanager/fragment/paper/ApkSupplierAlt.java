package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.Callback;

public final class ApkSupplierAlt implements Callback {
    public ApkSupplierAlt() {
    }

    @Override
    public final Object call() {
        // Differs from ApkSupplier only by calling isChecked rather than isEnabled.
        return ApkFragment2.isChecked();
    }

    public ApkSupplierAlt(int i) {
    }
}
