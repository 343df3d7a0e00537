package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.Callback;

import kotlin.Unit;

public final class UnitSupplier2 implements Callback {
    public UnitSupplier2() {
    }

    @Override
    public final Object call() {
        // Returns the shared Unit singleton every time and does nothing else.
        return Unit.INSTANCE;
    }

    public UnitSupplier2(int i) {
    }
}
