package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.LongPredicate;

public final class FavoriteLongMapper implements LongPredicate {
    public FavoriteLongMapper() {
    }

    @Override
    public final Object apply(Object input) {
        // Input must be a Long; other types throw ClassCastException before isIdEnabled.
        Long id = (Long) input;
        return FavoriteFragment2.isIdEnabled(id);
    }

    public FavoriteLongMapper(int i) {
    }
}
