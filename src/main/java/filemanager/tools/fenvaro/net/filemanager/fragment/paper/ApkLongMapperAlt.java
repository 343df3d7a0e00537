package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.LongPredicate;

public final class ApkLongMapperAlt implements LongPredicate {
    public ApkLongMapperAlt() {
    }

    @Override
    public final Object apply(Object input) {
        // Differs from ApkLongMapper only by calling isIdEnabled rather than isIdSelected.
        Long id = (Long) input;
        return ApkFragment2.isIdEnabled(id);
    }

    public ApkLongMapperAlt(int i) {
    }
}
