package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.Callback;

import kotlin.Unit;

public final class UnitSupplier1 implements Callback {
    public UnitSupplier1() {
    }

    @Override
    public final Object call() {
        // Always returns the shared Unit singleton; no work is done.
        return Unit.INSTANCE;
    }

    public UnitSupplier1(int i) {
    }
}
