package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.LongPredicate;

import io.reactivex.disposables.b_2;

public final class PathDisposableMapper implements LongPredicate {
    public PathDisposableMapper() {
    }

    @Override
    public final Object apply(Object input) {
        // Input must be a b_2; other types throw ClassCastException before
        // MusicDataAdapter.onPathSubscribe runs.
        b_2 disposable = (b_2) input;
        return MusicDataAdapter.onPathSubscribe(disposable);
    }

    public PathDisposableMapper(int i) {
    }
}
