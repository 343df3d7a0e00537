/*
 * Function1 that casts its argument to FileInfo and returns MusicDataAdapter.buildItem's result; a
 * non-FileInfo argument throws ClassCastException before that call.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function1;

import io.FileInfo;

public final class DocumentBuildMapper implements Function1 {
    public DocumentBuildMapper() {
    }

    @Override
    public final Object invoke(Object input) {
        FileInfo fileInfo = (FileInfo) input;
        return MusicDataAdapter.buildItem(fileInfo);
    }

    public DocumentBuildMapper(int i) {
    }
}
