package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.LongPredicate;

import io.FileInfo;

public final class SyncMapper implements LongPredicate {
    public SyncMapper() {
    }

    @Override
    public final Object apply(Object input) {
        // Input must be a FileInfo; a null passes the cast to bridgeIgnoreItem unchanged.
        FileInfo fileInfo = (FileInfo) input;
        return PaperDataAdapter.bridgeIgnoreItem(fileInfo);
    }

    public SyncMapper(int i) {
    }
}
