/*
 * Function0 that returns FavoriteFragment2.isEnabledState's result on every call; the int
 * constructor accepts and ignores its argument.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function0;

public final class FavoriteSupplierAlt implements Function0 {
    public FavoriteSupplierAlt() {
    }

    @Override
    public final Object invoke() {
        return FavoriteFragment2.isEnabledState();
    }

    public FavoriteSupplierAlt(int i) {
    }
}
