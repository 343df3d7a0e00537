/*
 * Wraps RentFragment2.isIdChecked as a Function1; invoke casts its argument to Long, so any other
 * type throws ClassCastException.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function1;

public final class RentLongMapper implements Function1 {
    public RentLongMapper() {
    }

    @Override
    public final Object invoke(Object input) {
        Long id = (Long) input;
        return RentFragment2.isIdChecked(id);
    }

    public RentLongMapper(int i) {
    }
}
