package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.LongPredicate;

import io.FileInfo;

public final class FolderBuildMapper implements LongPredicate {
    public FolderBuildMapper() {
    }

    @Override
    public final Object apply(Object input) {
        // Input must be a FileInfo; a null passes the cast to ignoreItemAction3 unchanged.
        FileInfo fileInfo = (FileInfo) input;
        return FavoriteDataAdapter.ignoreItemAction3(fileInfo);
    }

    public FolderBuildMapper(int i) {
    }
}
