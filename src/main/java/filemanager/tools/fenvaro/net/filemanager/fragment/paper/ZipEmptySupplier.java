/*
 * Function0 that returns ZipFragment2.rejectAll's result on each invoke; the int constructor
 * accepts and ignores its argument.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function0;

public final class ZipEmptySupplier implements Function0 {
    public ZipEmptySupplier() {
    }

    @Override
    public final Object invoke() {
        return ZipFragment2.rejectAll();
    }

    public ZipEmptySupplier(int i) {
    }
}
