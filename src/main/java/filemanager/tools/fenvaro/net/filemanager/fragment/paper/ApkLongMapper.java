package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.LongPredicate;

public final class ApkLongMapper implements LongPredicate {
    public ApkLongMapper() {
    }

    @Override
    public final Object apply(Object input) {
        // Only Long inputs are valid; others throw ClassCastException here.
        Long id = (Long) input;
        return ApkFragment2.isIdSelected(id);
    }

    public ApkLongMapper(int i) {
    }
}
