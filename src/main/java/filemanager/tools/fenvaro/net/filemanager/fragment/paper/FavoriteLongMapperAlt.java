package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.LongPredicate;

public final class FavoriteLongMapperAlt implements LongPredicate {
    public FavoriteLongMapperAlt() {
    }

    @Override
    public final Object apply(Object input) {
        Long id = (Long) input;
        // Differs from FavoriteLongMapper only by calling isIdVisible instead of isIdEnabled.
        return FavoriteFragment2.isIdVisible(id);
    }

    public FavoriteLongMapperAlt(int i) {
    }
}
