package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.Callback;

import kotlin.Unit;

public final class UnitSupplier4 implements Callback {
    public UnitSupplier4() {
    }

    @Override
    public final Object call() {
        // Always yields the shared Unit singleton; callers receive no meaningful value.
        return Unit.INSTANCE;
    }

    public UnitSupplier4(int i) {
    }
}
