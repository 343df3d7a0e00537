package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function1;

import io.reactivex.disposables.Disposable;

public final class DisposableMapper implements Function1 {
    public DisposableMapper() {
    }

    @Override
    public final Object invoke(Object input) {
        // Input must be a Disposable; anything else throws ClassCastException before DocDataAdapter runs.
        Disposable disposable = (Disposable) input;
        return DocDataAdapter.isDisposed(disposable);
    }

    public DisposableMapper(int i) {
    }
}
