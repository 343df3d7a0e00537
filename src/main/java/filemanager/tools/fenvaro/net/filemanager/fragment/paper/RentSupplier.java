/*
 * Function0 that returns RentFragment2.isReadOnly's result on each invoke; the int constructor
 * ignores its argument.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function0;

public final class RentSupplier implements Function0 {
    public RentSupplier() {
    }

    @Override
    public final Object invoke() {
        return RentFragment2.isReadOnly();
    }

    public RentSupplier(int i) {
    }
}
