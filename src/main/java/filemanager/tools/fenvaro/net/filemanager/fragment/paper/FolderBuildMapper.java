/*
 * Function1 that casts its argument to FileInfo and returns
 * FavoriteDataAdapter.ignoreItemAction3's result; a non-FileInfo argument throws
 * ClassCastException before that call.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function1;

import io.FileInfo;

public final class FolderBuildMapper implements Function1 {
    public FolderBuildMapper() {
    }

    @Override
    public final Object invoke(Object input) {
        FileInfo fileInfo = (FileInfo) input;
        return FavoriteDataAdapter.ignoreItemAction3(fileInfo);
    }

    public FolderBuildMapper(int i) {
    }
}
