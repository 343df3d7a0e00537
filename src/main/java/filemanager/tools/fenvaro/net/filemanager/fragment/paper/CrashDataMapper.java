package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.LongPredicate;

import io.FileInfo;

public final class CrashDataMapper implements LongPredicate {
    public CrashDataMapper() {
    }

    @Override
    public final Object apply(Object input) {
        // Accepts only FileInfo inputs; other types throw ClassCastException before
        // ignoreItemBridge.
        FileInfo fileInfo = (FileInfo) input;
        return CrashDataAdapter.ignoreItemBridge(fileInfo);
    }

    public CrashDataMapper(int i) {
    }
}
