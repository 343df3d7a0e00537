/*
 * Wraps FavoriteFragment2.isIdEnabled as a Function1; invoke casts its argument to Long, so a
 * non-Long argument throws ClassCastException.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function1;

public final class FavoriteLongMapper implements Function1 {
    public FavoriteLongMapper() {
    }

    @Override
    public final Object invoke(Object input) {
        Long id = (Long) input;
        return FavoriteFragment2.isIdEnabled(id);
    }

    public FavoriteLongMapper(int i) {
    }
}
