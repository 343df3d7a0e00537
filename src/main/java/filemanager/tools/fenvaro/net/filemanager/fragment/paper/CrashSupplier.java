package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.Callback;

public final class CrashSupplier implements Callback {
    public CrashSupplier() {
    }

    @Override
    public final Object call() {
        // Nothing is cached; every call delegates to CrashFragment2.isFalseCheck.
        return CrashFragment2.isFalseCheck();
    }

    public CrashSupplier(int i) {
    }
}
