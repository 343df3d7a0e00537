package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.Callback;

import kotlin.Unit;

public final class UnitSupplier5 implements Callback {
    public UnitSupplier5() {
    }

    @Override
    public final Object call() {
        // Returns the shared Unit singleton; nothing else happens on a call.
        return Unit.INSTANCE;
    }

    public UnitSupplier5(int i) {
    }
}
