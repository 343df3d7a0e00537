/*
 * Function0 that returns ApkFragment2.isChecked's result on every invoke; the int constructor
 * ignores its argument.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function0;

public final class ApkSupplierAlt implements Function0 {
    public ApkSupplierAlt() {
    }

    @Override
    public final Object invoke() {
        return ApkFragment2.isChecked();
    }

    public ApkSupplierAlt(int i) {
    }
}
