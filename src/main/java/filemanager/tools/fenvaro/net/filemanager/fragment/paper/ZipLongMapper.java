/*
 * Wraps ZipFragment2.rejectSizeBound as a Function1; invoke casts its argument to Long first, so a
 * non-Long argument throws ClassCastException.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function1;

public final class ZipLongMapper implements Function1 {
    public ZipLongMapper() {
    }

    @Override
    public final Object invoke(Object input) {
        Long id = (Long) input;
        return ZipFragment2.rejectSizeBound(id);
    }

    public ZipLongMapper(int i) {
    }
}
