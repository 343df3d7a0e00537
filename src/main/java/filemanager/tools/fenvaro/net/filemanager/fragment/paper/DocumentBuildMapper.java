package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.LongPredicate;

import io.FileInfo;

public final class DocumentBuildMapper implements LongPredicate {
    public DocumentBuildMapper() {
    }

    @Override
    public final Object apply(Object input) {
        // Only FileInfo inputs are accepted; other types fail with ClassCastException here.
        FileInfo fileInfo = (FileInfo) input;
        return MusicDataAdapter.buildItem(fileInfo);
    }

    public DocumentBuildMapper(int i) {
    }
}
