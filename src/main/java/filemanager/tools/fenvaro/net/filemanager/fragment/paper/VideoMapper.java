package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.LongPredicate;

import io.FileInfo;

public final class VideoMapper implements LongPredicate {
    public VideoMapper() {
    }

    @Override
    public final Object apply(Object input) {
        // Input must be a FileInfo; a null passes the cast to bridgeIgnoreItemUnit unchanged.
        FileInfo fileInfo = (FileInfo) input;
        return PaperDataAdapter.bridgeIgnoreItemUnit(fileInfo);
    }

    public VideoMapper(int i) {
    }
}
