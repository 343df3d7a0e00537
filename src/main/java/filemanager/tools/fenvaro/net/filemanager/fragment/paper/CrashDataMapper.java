/*
 * Function1 that casts its argument to FileInfo and returns CrashDataAdapter.ignoreItemBridge's
 * result; a non-FileInfo argument throws ClassCastException before the call.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function1;

import io.FileInfo;

public final class CrashDataMapper implements Function1 {
    public CrashDataMapper() {
    }

    @Override
    public final Object invoke(Object input) {
        FileInfo fileInfo = (FileInfo) input;
        return CrashDataAdapter.ignoreItemBridge(fileInfo);
    }

    public CrashDataMapper(int i) {
    }
}
