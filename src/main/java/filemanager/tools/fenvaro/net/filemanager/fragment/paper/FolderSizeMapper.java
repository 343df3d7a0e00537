package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.LongPredicate;

import io.FileInfo;

public final class FolderSizeMapper implements LongPredicate {
    public FolderSizeMapper() {
    }

    @Override
    public final Object apply(Object input) {
        // Input must be a FileInfo; other types throw before ignoreItemAction2 is reached.
        FileInfo fileInfo = (FileInfo) input;
        return FavoriteDataAdapter.ignoreItemAction2(fileInfo);
    }

    public FolderSizeMapper(int i) {
    }
}
