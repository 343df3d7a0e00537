/*
 * Function0 whose invoke reads no state and always returns Unit.INSTANCE; the int constructor
 * ignores its argument.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class UnitSupplier6 implements Function0 {
    public UnitSupplier6() {
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public UnitSupplier6(int i) {
    }
}
