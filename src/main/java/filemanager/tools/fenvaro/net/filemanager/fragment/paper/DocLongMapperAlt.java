/*
 * Wraps DocFragment2.isFalseItem as a Function1; invoke casts its argument to Long first, so a
 * non-Long argument throws ClassCastException.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function1;

public final class DocLongMapperAlt implements Function1 {
    public DocLongMapperAlt() {
    }

    @Override
    public final Object invoke(Object input) {
        Long id = (Long) input;
        return DocFragment2.isFalseItem(id);
    }

    public DocLongMapperAlt(int i) {
    }
}
