package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.Callback;

import kotlin.Unit;

public final class UnitSupplier6 implements Callback {
    public UnitSupplier6() {
    }

    @Override
    public final Object call() {
        // Does no work; each call hands back the shared Unit singleton.
        return Unit.INSTANCE;
    }

    public UnitSupplier6(int i) {
    }
}
