/*
 * Wraps CrashFragment2.isFalseItem as a Function1; invoke casts its argument to Long, so any other
 * type throws ClassCastException.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function1;

public final class CrashLongMapper implements Function1 {
    public CrashLongMapper() {
    }

    @Override
    public final Object invoke(Object input) {
        Long id = (Long) input;
        return CrashFragment2.isFalseItem(id);
    }

    public CrashLongMapper(int i) {
    }
}
