/*
 * Function0 that returns whatever ApkFragment2.isEnabled yields on each call; the int constructor
 * ignores its argument.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function0;

public final class ApkSupplier implements Function0 {
    public ApkSupplier() {
    }

    @Override
    public final Object invoke() {
        return ApkFragment2.isEnabled();
    }

    public ApkSupplier(int i) {
    }
}
