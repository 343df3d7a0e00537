/*
 * Function0 that returns DocFragment2.isFalseNoArg's result on each invoke; the int constructor
 * ignores its argument.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function0;

public final class DocSupplier implements Function0 {
    public DocSupplier() {
    }

    @Override
    public final Object invoke() {
        return DocFragment2.isFalseNoArg();
    }

    public DocSupplier(int i) {
    }
}
