package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.LongPredicate;

import io.reactivex.disposables.b_2;

public final class DisposableMapperC implements LongPredicate {
    public DisposableMapperC() {
    }

    @Override
    public final Object apply(Object input) {
        // Input must be a b_2; other types throw before ApkDataAdapter.ignoreDisposable runs.
        b_2 disposable = (b_2) input;
        return ApkDataAdapter.ignoreDisposable(disposable);
    }

    public DisposableMapperC(int i) {
    }
}
