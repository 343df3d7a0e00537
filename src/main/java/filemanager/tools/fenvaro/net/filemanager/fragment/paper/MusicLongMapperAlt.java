package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.LongPredicate;

public final class MusicLongMapperAlt implements LongPredicate {
    public MusicLongMapperAlt() {
    }

    @Override
    public final Object apply(Object input) {
        // Differs from MusicLongMapper only by calling isExcludedId instead of isIgnoredId.
        Long id = (Long) input;
        return MusicFragment2.isExcludedId(id);
    }

    public MusicLongMapperAlt(int i) {
    }
}
