package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.LongPredicate;

import io.FileInfo;

public final class ComputeMapper implements LongPredicate {
    public ComputeMapper() {
    }

    @Override
    public final Object apply(Object input) {
        // Input must be a FileInfo; a mismatched type throws before computeItem runs.
        FileInfo fileInfo = (FileInfo) input;
        return MusicDataAdapter.computeItem(fileInfo);
    }

    public ComputeMapper(int i) {
    }
}
