package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.Callback;

import kotlin.Unit;

public final class UnitSupplier7 implements Callback {
    public UnitSupplier7() {
    }

    @Override
    public final Object call() {
        // Always returns the shared Unit singleton; the call has no side effects.
        return Unit.INSTANCE;
    }

    public UnitSupplier7(int i) {
    }
}
