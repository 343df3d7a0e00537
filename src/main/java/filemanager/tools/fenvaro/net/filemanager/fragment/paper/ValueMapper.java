/*
 * Function1 that casts its argument to FileInfo and returns
 * PaperDataAdapter.bridgeIsNotSelectable's result; a non-FileInfo argument throws
 * ClassCastException before that call.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function1;

import io.FileInfo;

public final class ValueMapper implements Function1 {
    public ValueMapper() {
    }

    @Override
    public final Object invoke(Object input) {
        FileInfo fileInfo = (FileInfo) input;
        return PaperDataAdapter.bridgeIsNotSelectable(fileInfo);
    }

    public ValueMapper(int i) {
    }
}
