package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.LongPredicate;

public final class ZipLongMapper implements LongPredicate {
    public ZipLongMapper() {
    }

    @Override
    public final Object apply(Object input) {
        // Input must be a boxed Long; other types throw ClassCastException here.
        Long id = (Long) input;
        return ZipFragment2.rejectSizeBound(id);
    }

    public ZipLongMapper(int i) {
    }
}
