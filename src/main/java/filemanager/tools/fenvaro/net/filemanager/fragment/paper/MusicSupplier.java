/*
 * Function0 that returns MusicFragment2.isUnchecked's result on each invoke; the int constructor
 * ignores its argument.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function0;

public final class MusicSupplier implements Function0 {
    public MusicSupplier() {
    }

    @Override
    public final Object invoke() {
        return MusicFragment2.isUnchecked();
    }

    public MusicSupplier(int i) {
    }
}
