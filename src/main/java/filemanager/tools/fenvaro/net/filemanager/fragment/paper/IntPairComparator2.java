package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.FailureCallback;

public final class IntPairComparator2 implements FailureCallback {
    public IntPairComparator2() {
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // Same as IntPairComparator1: the arguments are never read and the result is always 0.
        return Integer.valueOf(0);
    }

    public IntPairComparator2(int i) {
    }
}
