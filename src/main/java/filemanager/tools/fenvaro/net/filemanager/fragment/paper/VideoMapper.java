/*
 * Function1 that casts its argument to FileInfo and returns
 * PaperDataAdapter.bridgeIgnoreItemUnit's result; a non-FileInfo argument throws
 * ClassCastException before that call.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function1;

import io.FileInfo;

public final class VideoMapper implements Function1 {
    public VideoMapper() {
    }

    @Override
    public final Object invoke(Object input) {
        FileInfo fileInfo = (FileInfo) input;
        return PaperDataAdapter.bridgeIgnoreItemUnit(fileInfo);
    }

    public VideoMapper(int i) {
    }
}
