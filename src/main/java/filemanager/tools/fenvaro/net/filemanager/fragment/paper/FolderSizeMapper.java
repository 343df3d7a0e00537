/*
 * Function1 that casts its argument to FileInfo and returns
 * FavoriteDataAdapter.ignoreItemAction2's result; a non-FileInfo argument throws
 * ClassCastException before that call.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function1;

import io.FileInfo;

public final class FolderSizeMapper implements Function1 {
    public FolderSizeMapper() {
    }

    @Override
    public final Object invoke(Object input) {
        FileInfo fileInfo = (FileInfo) input;
        return FavoriteDataAdapter.ignoreItemAction2(fileInfo);
    }

    public FolderSizeMapper(int i) {
    }
}
