package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.LongPredicate;

import io.FileInfo;

public final class TaskMapper implements LongPredicate {
    public TaskMapper() {
    }

    @Override
    public final Object apply(Object input) {
        // Accepts only FileInfo inputs; other types throw ClassCastException here.
        FileInfo fileInfo = (FileInfo) input;
        return MusicDataAdapter.runItemTask(fileInfo);
    }

    public TaskMapper(int i) {
    }
}
