/*
 * Function1 that casts its argument to FileInfo and returns PaperDataAdapter.bridgeIgnoreItem's
 * result; a non-FileInfo argument throws ClassCastException before that call.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function1;

import io.FileInfo;

public final class SyncMapper implements Function1 {
    public SyncMapper() {
    }

    @Override
    public final Object invoke(Object input) {
        FileInfo fileInfo = (FileInfo) input;
        return PaperDataAdapter.bridgeIgnoreItem(fileInfo);
    }

    public SyncMapper(int i) {
    }
}
