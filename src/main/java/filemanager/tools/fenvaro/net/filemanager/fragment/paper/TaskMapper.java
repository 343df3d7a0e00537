/*
 * Function1 that casts its argument to FileInfo and returns MusicDataAdapter.runItemTask's result;
 * a non-FileInfo argument throws ClassCastException before that call.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function1;

import io.FileInfo;

public final class TaskMapper implements Function1 {
    public TaskMapper() {
    }

    @Override
    public final Object invoke(Object input) {
        FileInfo fileInfo = (FileInfo) input;
        return MusicDataAdapter.runItemTask(fileInfo);
    }

    public TaskMapper(int i) {
    }
}
