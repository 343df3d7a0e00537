/*
 * Function0 that returns MusicFragment2.isDisabled's result on every call; the int constructor
 * accepts and ignores its argument.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function0;

public final class MusicUnitSupplier implements Function0 {
    public MusicUnitSupplier() {
    }

    @Override
    public final Object invoke() {
        return MusicFragment2.isDisabled();
    }

    public MusicUnitSupplier(int i) {
    }
}
