package filemanager.tools.fenvaro.net.filemanager.fragment;

import app.function.LongPredicate;

public final class RecentAddNameMapper implements LongPredicate {
    public RecentAddNameMapper() {
    }

    @Override
    public final Object apply(Object input) {
        // Input must be a String; a null passes the cast and reaches isPathExcluded.
        String path = (String) input;
        return RecentAddFragment.isPathExcluded(path);
    }

    public RecentAddNameMapper(int i) {
    }
}
