package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.LongPredicate;

public final class CrashLongMapper implements LongPredicate {
    public CrashLongMapper() {
    }

    @Override
    public final Object apply(Object input) {
        // Input must be a Long; other types throw ClassCastException at this cast.
        Long id = (Long) input;
        return CrashFragment2.isFalseItem(id);
    }

    public CrashLongMapper(int i) {
    }
}
