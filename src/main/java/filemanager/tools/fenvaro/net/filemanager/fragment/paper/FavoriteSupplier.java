/*
 * Function0 that returns FavoriteFragment2.isFlagVisible's result on each invoke; the int
 * constructor ignores its argument.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function0;

public final class FavoriteSupplier implements Function0 {
    public FavoriteSupplier() {
    }

    @Override
    public final Object invoke() {
        return FavoriteFragment2.isFlagVisible();
    }

    public FavoriteSupplier(int i) {
    }
}
