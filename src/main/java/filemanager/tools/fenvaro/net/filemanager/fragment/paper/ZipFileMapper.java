package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.LongPredicate;

public final class ZipFileMapper implements LongPredicate {
    public ZipFileMapper() {
    }

    @Override
    public final Object apply(Object input) {
        // Input must be a Long; a null passes the cast to rejectSize.
        Long size = (Long) input;
        return ZipFragment2.rejectSize(size);
    }

    public ZipFileMapper(int i) {
    }
}
