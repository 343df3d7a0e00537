/*
 * Wraps DocFragment2.isFalseLong as a Function1; invoke casts its argument to Long, so other types
 * throw ClassCastException.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function1;

public final class DocLongMapper implements Function1 {
    public DocLongMapper() {
    }

    @Override
    public final Object invoke(Object input) {
        Long id = (Long) input;
        return DocFragment2.isFalseLong(id);
    }

    public DocLongMapper(int i) {
    }
}
