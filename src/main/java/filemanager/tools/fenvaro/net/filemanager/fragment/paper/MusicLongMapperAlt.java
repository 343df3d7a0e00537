/*
 * Wraps MusicFragment2.isExcludedId as a Function1; invoke casts its argument to Long first, so a
 * non-Long argument throws ClassCastException.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function1;

public final class MusicLongMapperAlt implements Function1 {
    public MusicLongMapperAlt() {
    }

    @Override
    public final Object invoke(Object input) {
        Long id = (Long) input;
        return MusicFragment2.isExcludedId(id);
    }

    public MusicLongMapperAlt(int i) {
    }
}
