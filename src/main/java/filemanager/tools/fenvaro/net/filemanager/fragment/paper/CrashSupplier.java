/*
 * Function0 that returns CrashFragment2.isFalseCheck's result on each invoke; the int constructor
 * ignores its argument.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function0;

public final class CrashSupplier implements Function0 {
    public CrashSupplier() {
    }

    @Override
    public final Object invoke() {
        return CrashFragment2.isFalseCheck();
    }

    public CrashSupplier(int i) {
    }
}
