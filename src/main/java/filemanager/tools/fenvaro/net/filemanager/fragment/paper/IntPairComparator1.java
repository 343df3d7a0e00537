package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.FailureCallback;

public final class IntPairComparator1 implements FailureCallback {
    public IntPairComparator1() {
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // Both arguments are ignored; every call returns the cached Integer zero.
        return Integer.valueOf(0);
    }

    public IntPairComparator1(int i) {
    }
}
