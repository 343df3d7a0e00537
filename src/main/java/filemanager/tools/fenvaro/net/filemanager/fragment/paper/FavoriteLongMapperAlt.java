/*
 * Wraps FavoriteFragment2.isIdVisible as a Function1; invoke casts its argument to Long before the
 * call, so other types throw ClassCastException.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function1;

public final class FavoriteLongMapperAlt implements Function1 {
    public FavoriteLongMapperAlt() {
    }

    @Override
    public final Object invoke(Object input) {
        Long id = (Long) input;
        return FavoriteFragment2.isIdVisible(id);
    }

    public FavoriteLongMapperAlt(int i) {
    }
}
