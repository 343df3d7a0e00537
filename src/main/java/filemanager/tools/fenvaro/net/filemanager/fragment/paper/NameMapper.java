package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.LongPredicate;

import io.FileInfo;

public final class NameMapper implements LongPredicate {
    public NameMapper() {
    }

    @Override
    public final Object apply(Object input) {
        // Input must be a FileInfo; a null reaches mapItemName unchanged.
        FileInfo fileInfo = (FileInfo) input;
        return MusicDataAdapter.mapItemName(fileInfo);
    }

    public NameMapper(int i) {
    }
}
