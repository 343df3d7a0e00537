package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.Callback;

import kotlin.Unit;

public final class UnitSupplier3 implements Callback {
    public UnitSupplier3() {
    }

    @Override
    public final Object call() {
        // No work is done; the shared Unit singleton is always returned.
        return Unit.INSTANCE;
    }

    public UnitSupplier3(int i) {
    }
}
