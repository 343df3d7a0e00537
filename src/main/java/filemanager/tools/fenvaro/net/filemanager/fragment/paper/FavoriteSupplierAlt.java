package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.Callback;

public final class FavoriteSupplierAlt implements Callback {
    public FavoriteSupplierAlt() {
    }

    @Override
    public final Object call() {
        // Differs from FavoriteSupplier only by calling isEnabledState instead of isFlagVisible.
        return FavoriteFragment2.isEnabledState();
    }

    public FavoriteSupplierAlt(int i) {
    }
}
