/*
 * Wraps ApkFragment2.isIdSelected as a Function1; invoke casts its argument to Long, so any other
 * type throws ClassCastException.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function1;

public final class ApkLongMapper implements Function1 {
    public ApkLongMapper() {
    }

    @Override
    public final Object invoke(Object input) {
        Long id = (Long) input;
        return ApkFragment2.isIdSelected(id);
    }

    public ApkLongMapper(int i) {
    }
}
