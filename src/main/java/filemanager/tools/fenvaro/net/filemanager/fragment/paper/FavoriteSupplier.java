package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.Callback;

public final class FavoriteSupplier implements Callback {
    public FavoriteSupplier() {
    }

    @Override
    public final Object call() {
        // Stateless; each call returns the current result of FavoriteFragment2.isFlagVisible.
        return FavoriteFragment2.isFlagVisible();
    }

    public FavoriteSupplier(int i) {
    }
}
