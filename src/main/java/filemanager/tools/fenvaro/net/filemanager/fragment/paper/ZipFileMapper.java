/*
 * Wraps ZipFragment2.rejectSize as a Function1; invoke casts its argument to Long, so any other
 * type throws ClassCastException.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function1;

public final class ZipFileMapper implements Function1 {
    public ZipFileMapper() {
    }

    @Override
    public final Object invoke(Object input) {
        Long size = (Long) input;
        return ZipFragment2.rejectSize(size);
    }

    public ZipFileMapper(int i) {
    }
}
