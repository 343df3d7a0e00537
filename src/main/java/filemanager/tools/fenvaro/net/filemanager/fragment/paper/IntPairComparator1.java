/*
 * Function2 that returns a boxed 0 for any two arguments, nulls included, without reading them;
 * used as a comparison, it ranks every pair equal.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function2;

public final class IntPairComparator1 implements Function2 {
    public IntPairComparator1() {
    }

    @Override
    public final Object invoke(Object a, Object b) {
        return Integer.valueOf(0);
    }

    public IntPairComparator1(int i) {
    }
}
