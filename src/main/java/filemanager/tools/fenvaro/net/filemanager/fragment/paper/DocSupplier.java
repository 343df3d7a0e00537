package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.Callback;

public final class DocSupplier implements Callback {
    public DocSupplier() {
    }

    @Override
    public final Object call() {
        // Stateless; the result comes from DocFragment2.isFalseNoArg on every call.
        return DocFragment2.isFalseNoArg();
    }

    public DocSupplier(int i) {
    }
}
