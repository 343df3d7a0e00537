/*
 * Wraps MusicFragment2.isIgnoredId as a Function1; invoke casts its argument to Long, so any other
 * type throws ClassCastException.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function1;

public final class MusicLongMapper implements Function1 {
    public MusicLongMapper() {
    }

    @Override
    public final Object invoke(Object input) {
        Long id = (Long) input;
        return MusicFragment2.isIgnoredId(id);
    }

    public MusicLongMapper(int i) {
    }
}
