package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function1;

import io.reactivex.disposables.Disposable;

public final class PathDisposableMapper implements Function1 {
    public PathDisposableMapper() {
    }

    @Override
    public final Object invoke(Object input) {
        // Input must be a Disposable; other types throw ClassCastException before
        // MusicDataAdapter.onPathSubscribe runs.
        Disposable disposable = (Disposable) input;
        return MusicDataAdapter.onPathSubscribe(disposable);
    }

    public PathDisposableMapper(int i) {
    }
}
