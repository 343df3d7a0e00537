/*
 * Function0 that returns ZipFragment2.isNeverChecked's result on each invoke; the int constructor
 * accepts and ignores its argument.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function0;

public final class ZipDefaultSupplier implements Function0 {
    public ZipDefaultSupplier() {
    }

    @Override
    public final Object invoke() {
        return ZipFragment2.isNeverChecked();
    }

    public ZipDefaultSupplier(int i) {
    }
}
