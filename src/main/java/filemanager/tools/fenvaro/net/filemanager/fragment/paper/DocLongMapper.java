package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.LongPredicate;

public final class DocLongMapper implements LongPredicate {
    public DocLongMapper() {
    }

    @Override
    public final Object apply(Object input) {
        // Input must be a Long; the cast rejects any other type.
        Long id = (Long) input;
        return DocFragment2.isFalseLong(id);
    }

    public DocLongMapper(int i) {
    }
}
