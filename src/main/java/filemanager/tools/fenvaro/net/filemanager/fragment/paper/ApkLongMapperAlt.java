/*
 * Wraps ApkFragment2.isIdEnabled as a Function1; invoke casts its argument to Long first, so a
 * non-Long argument throws ClassCastException.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function1;

public final class ApkLongMapperAlt implements Function1 {
    public ApkLongMapperAlt() {
    }

    @Override
    public final Object invoke(Object input) {
        Long id = (Long) input;
        return ApkFragment2.isIdEnabled(id);
    }

    public ApkLongMapperAlt(int i) {
    }
}
