package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.LongPredicate;

import io.FileInfo;

public final class ValueMapper implements LongPredicate {
    public ValueMapper() {
    }

    @Override
    public final Object apply(Object input) {
        // Input must be a FileInfo; other types throw before bridgeIsNotSelectable is reached.
        FileInfo fileInfo = (FileInfo) input;
        return PaperDataAdapter.bridgeIsNotSelectable(fileInfo);
    }

    public ValueMapper(int i) {
    }
}
