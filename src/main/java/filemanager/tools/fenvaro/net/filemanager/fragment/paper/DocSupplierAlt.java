package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.Callback;

public final class DocSupplierAlt implements Callback {
    public DocSupplierAlt() {
    }

    @Override
    public final Object call() {
        // Differs from DocSupplier only in calling isFalseCheck instead of isFalseNoArg.
        return DocFragment2.isFalseCheck();
    }

    public DocSupplierAlt(int i) {
    }
}
