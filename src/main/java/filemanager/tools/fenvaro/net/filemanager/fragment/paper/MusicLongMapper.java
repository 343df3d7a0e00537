package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.LongPredicate;

public final class MusicLongMapper implements LongPredicate {
    public MusicLongMapper() {
    }

    @Override
    public final Object apply(Object input) {
        Long id = (Long) input;
        // Expects a boxed Long; a null passes the cast to isIgnoredId.
        return MusicFragment2.isIgnoredId(id);
    }

    public MusicLongMapper(int i) {
    }
}
