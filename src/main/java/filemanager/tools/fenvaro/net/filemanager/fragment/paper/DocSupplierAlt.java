/*
 * Function0 returning DocFragment2.isFalseCheck's result on each call; the int constructor accepts
 * and ignores its argument.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function0;

public final class DocSupplierAlt implements Function0 {
    public DocSupplierAlt() {
    }

    @Override
    public final Object invoke() {
        return DocFragment2.isFalseCheck();
    }

    public DocSupplierAlt(int i) {
    }
}
