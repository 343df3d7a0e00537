/*
 * Function1 that casts its argument to FileInfo and returns ZipDataAdapter.noOpInfoAction's
 * result; a non-FileInfo argument throws ClassCastException before that call.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function1;

import io.FileInfo;

public final class ZipArrayMapper implements Function1 {
    public ZipArrayMapper() {
    }

    @Override
    public final Object invoke(Object input) {
        FileInfo fileInfo = (FileInfo) input;
        return ZipDataAdapter.noOpInfoAction(fileInfo);
    }

    public ZipArrayMapper(int i) {
    }
}
