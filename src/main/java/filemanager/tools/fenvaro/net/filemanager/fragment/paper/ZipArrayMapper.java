package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.LongPredicate;

import io.FileInfo;

public final class ZipArrayMapper implements LongPredicate {
    public ZipArrayMapper() {
    }

    @Override
    public final Object apply(Object input) {
        // Input must be a FileInfo; a null passes the cast to noOpInfoAction unchanged.
        FileInfo fileInfo = (FileInfo) input;
        return ZipDataAdapter.noOpInfoAction(fileInfo);
    }

    public ZipArrayMapper(int i) {
    }
}
