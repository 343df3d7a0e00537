package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function1;

import io.reactivex.disposables.Disposable;

public final class DisposableMapperC implements Function1 {
    public DisposableMapperC() {
    }

    @Override
    public final Object invoke(Object input) {
        // Input must be a Disposable; other types throw before ApkDataAdapter.ignoreDisposable runs.
        Disposable disposable = (Disposable) input;
        return ApkDataAdapter.ignoreDisposable(disposable);
    }

    public DisposableMapperC(int i) {
    }
}
